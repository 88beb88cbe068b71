/*
 * Pairs two int resource ids, one for a title picture and one for an image, and builds a fixed
 * list of seven such pairs from the app's mipmap resources.
 */
package tai.mengzhu.circle.entity;

import com.yioiib.gaznda.pin.R;

import java.util.ArrayList;
import java.util.List;

public class GongJuModel {
    /**
     * Both fields hold mipmap resource ids, not text, so they must be resolved through resources
     * before display.
     */
    public int title;
    public int img;

    public GongJuModel() {
    }

    public GongJuModel(int title, int img) {
        this.title = title;
        this.img = img;
    }

    /**
     * Returns a new list on each call, ordered tab2_1 through tab2_7, so list index 0 matches the
     * numeral 1 in the resource names.
     */
    public static List<GongJuModel> getData() {

        List<GongJuModel> list = new ArrayList<>();

        list.add(new GongJuModel(R.mipmap.tab2_1_title, R.mipmap.tab2_1_img));
        list.add(new GongJuModel(R.mipmap.tab2_2_title, R.mipmap.tab2_2_img));
        list.add(new GongJuModel(R.mipmap.tab2_3_title, R.mipmap.tab2_3_img));
        list.add(new GongJuModel(R.mipmap.tab2_4_title, R.mipmap.tab2_4_img));
        list.add(new GongJuModel(R.mipmap.tab2_5_title, R.mipmap.tab2_5_img));
        list.add(new GongJuModel(R.mipmap.tab2_6_title, R.mipmap.tab2_6_img));
        list.add(new GongJuModel(R.mipmap.tab2_7_title, R.mipmap.tab2_7_img));


        return list;
    }

}
