/*
 * Checks the fixed lists the entity models return. The twelve XingZuoModel title3 values must come
 * in the order shown, and the two DataModel2 lists must have 3 and 4 entries. Each of the seven
 * GongJuModel entries needs img and title values that both resolve to drawables in the test
 * application.
 */
package tai.mengzhu.circle.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void listsHoldTheirEntries() {
        StringBuilder names = new StringBuilder();
        for (XingZuoModel model : XingZuoModel.getData()) {
            names.append(model.title3);
        }
        assertEquals("水瓶座双鱼座白羊座金牛座双子座巨蟹座狮子座处女座天秤座天蝎座射手座摩羯座", names.toString());
        assertEquals(3, DataModel2.getData().size());
        assertEquals(4, DataModel2.getData1().size());
        Context app = RuntimeEnvironment.getApplication();
        List<GongJuModel> tools = GongJuModel.getData();
        assertEquals(7, tools.size());
        for (GongJuModel tool : tools) {
            assertNotNull(app.getDrawable(tool.img));
            // title is used here as a drawable resource id, not as text, so this fails if it holds
            // any other kind of value.
            assertNotNull(app.getDrawable(tool.title));
        }
    }
}
