/*
 * Tests the day counter: two dates are chosen in date picker dialogs, the start button writes the
 * whole days between them into days, and list shows one row per constellation. span fills in both
 * dates and returns the shown count. pick opens the dialog from a label, sets the date and
 * confirms it.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.yioiib.gaznda.pin.R;
import java.time.LocalDate;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import tai.mengzhu.circle.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RiQiActivityTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own activity.
     */
    private final RiQiActivity activity = Robolectric.buildActivity(RiQiActivity.class).setup().get();

    private String span(String from, String to) {
        pick(activity.startDate, LocalDate.parse(from));
        pick(activity.endDate, LocalDate.parse(to));
        activity.start.performClick();
        return activity.days.getText().toString();
    }

    private void pick(TextView label, LocalDate date) {
        label.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero while LocalDate's run from 1 to 12.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the dialog's posted callbacks so the label is updated before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsTheDaysAndListsTheConstellations() {
        assertEquals("3", span("2024-03-01", "2024-03-04"));
        // An exact 9000-pixel size lets every row be laid out as a child, so all twelve can be
        // read.
        int size = View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY);
        activity.list.measure(size, size);
        activity.list.layout(0, 0, 9000, 9000);
        String names = "";
        for (int i = 0; i < activity.list.getChildCount(); i++) {
            names += ((TextView) activity.list.getChildAt(i).findViewById(R.id.tv_title3)).getText();
        }
        // Twelve names in order, joined without separators.
        assertEquals("水瓶座双鱼座白羊座金牛座双子座巨蟹座狮子座处女座天秤座天蝎座射手座摩羯座", names);
    }

    @Test
    public void equalDatesGiveZeroClockChangesLoseNoDay() {
        TimeZone zone = TimeZone.getDefault();
        // In this zone the clocks jump forward inside the second span, so it lasts 47 hours. The
        // count must still be 2, not 47/24 rounded down to 1.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            assertEquals("0", span("2024-03-04", "2024-03-04"));
            assertEquals("2", span("2024-03-30", "2024-04-01"));
        } finally {
            // The default zone applies to the whole process, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void startAfterEndGivesTheTipAndLeavesTheDays() {
        span("2024-03-01", "2024-03-04");
        // A start after the end keeps the previous count of 3 and shows a tip dialog instead.
        assertEquals("3", span("2024-03-05", "2024-03-04"));
        assertTrue(TestSupport.dialogText().contains("开始日期不能大于结束日期"));
    }
}
