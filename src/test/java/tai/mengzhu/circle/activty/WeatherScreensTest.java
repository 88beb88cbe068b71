/*
 * Drives the humidity screen (ShiduActivity) and the temperature screen (SswdActivity) under
 * Robolectric against a local WeatherServer, whose url is stored under "weather_api" before each
 * test and which is stopped after it. A city is chosen by clicking the screen's city view and
 * tapping one row in each dialog that opens, province first and then city. After a pick the tests
 * wait for the screen text to change. They then check what was saved as province, city and city
 * code in the same preferences file.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.*;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.stub.WeatherServer;
import tai.mengzhu.circle.util.CityCodes;

@RunWith(RobolectricTestRunner.class)
public class WeatherScreensTest {
    /**
     * This one preferences file holds both the server url and the picked province, city and city
     * code that stored() reads back; Robolectric starts each test with empty preferences, which
     * pickRules relies on when it expects "".
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("weather_radar", 0);
    private WeatherServer server;

    @Before
    public void serve() throws Exception {
        server = WeatherServer.start(0);
        prefs.edit().putString("weather_api", server.url()).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Clicks the city view, then taps one row per dialog, in order: with rows 2, 0 and the
     * picker's table that is 广东, then 广州. The main looper is idled before each tap so the latest
     * dialog is the one just opened, and once more at the end so the pick's callback has run.
     */
    private void pick(View city, int... rows) {
        city.performClick();
        for (int row : rows) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String stored() {
        // Each part defaults to "", so nothing picked gives "" and a full pick gives e.g.
        // "广东广州101280101".
        return prefs.getString("weather_province", "") + prefs.getString("weather_city", "") + prefs.getString("weather_city_num", "");
    }

    /**
     * City, temperature and feels-like texts joined, then currentCount/maxCount read by reflection
     * from the R.id.wd view, e.g. "杭州18℃17℃38.0/60.0".
     */
    private String shown(SswdActivity activity) {
        String out = "";
        for (int id : new int[] {R.id.tv_city, R.id.tv_temperature, R.id.tv_feels_like}) {
            out += ((TextView) activity.findViewById(id)).getText();
        }
        View wd = activity.findViewById(R.id.wd);
        return out + ReflectionHelpers.getField(wd, "currentCount") + "/" + ReflectionHelpers.getField(wd, "maxCount");
    }

    @Test
    public void humidityOfStoredThenPickedCity() throws Exception {
        ShiduActivity activity = Robolectric.buildActivity(ShiduActivity.class).setup().get();
        // The first wait is for the reading of the city the screen starts with; after picking
        // 广东/广州 (rows 2, 0) the reading must change and the pick must be saved with its code.
        waitUntil(() -> activity.tv_shidu.getText().toString().equals("40%"));
        pick(activity.tv_main1_title, 2, 0);
        waitUntil(() -> activity.tv_shidu.getText().toString().equals("82%"));
        assertEquals("广东广州101280101", stored());
    }

    @Test
    public void temperatureOfHumidityCityThenPickedCity() throws Exception {
        // Picks 浙江/杭州 (rows 3, 0) on the humidity screen, so the temperature screen built next
        // starts from that saved city.
        pick(Robolectric.buildActivity(ShiduActivity.class).setup().get().tv_main1_title, 3, 0);
        SswdActivity activity = Robolectric.buildActivity(SswdActivity.class).setup().get();
        // 杭州's reply has no air-quality part.
        waitUntil(() -> shown(activity).equals("杭州18℃17℃38.0/60.0"));
        // Rows 4, 0 pick 四川/成都.
        pick(activity.findViewById(R.id.tv_city), 4, 0);
        waitUntil(() -> shown(activity).equals("成都8℃6℃28.0/60.0"));
        assertEquals("四川成都101270101", stored());
    }

    @Test
    public void humidityPickRules() throws Exception {
        pickRules(Robolectric.buildActivity(ShiduActivity.class).setup().get().tv_main1_title);
    }

    @Test
    public void temperaturePickRules() throws Exception {
        pickRules(Robolectric.buildActivity(SswdActivity.class).setup().get().findViewById(R.id.tv_city));
    }

    /**
     * Rows 2, 2 pick 东莞, which leaves nothing stored. Row 5 is 澳门, which has no city rows, so the
     * picker reports the province alone and a dialog saying the area is not supported must appear.
     */
    private void pickRules(View city) throws Exception {
        pick(city, 2, 2);
        assertEquals("", stored());
        pick(city, 5);
        assertTrue(dialogText().contains("暂不支持该地区查询"));
        // 深圳 has a code but no weather data.
        pick(city, 2, 1);
        // Waits for the error toast rather than reading it once, since the reply for 深圳 is not
        // there at once.
        waitUntil(() -> "天气查询错误！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cityCodesTakeTheNameWithShi() {
        assertEquals("101280601", CityCodes.getCityNum("深圳市"));
    }
}
