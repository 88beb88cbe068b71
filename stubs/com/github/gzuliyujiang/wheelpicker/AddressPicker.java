// Stand-in for AndroidPicker's address picker (com.github.gzuliyujiang.wheelpicker): a province, then its city.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.Arrays;

public class AddressPicker {
    // Each row: a province, then its cities.
    private static final String[][] AREAS = {
            {"北京", "北京"}, {"上海", "上海"}, {"广东", "广州", "深圳", "东莞"},
            {"浙江", "杭州", "温州"}, {"四川", "成都"}, {"澳门"}
    };
    private final Activity activity;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    // Only province and city are offered, whatever the mode.
    public void setAddressMode(int mode) {
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows two plain list dialogs over this fixed table, one after the other. AndroidPicker's own
     * picker is a single wheel dialog over its bundled address data.
     */
    public void show() {
        String[] provinces = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = AREAS[i][0];
        }
        new AlertDialog.Builder(activity).setTitle("选择省份")
                .setItems(provinces, (dialog, which) -> showCities(AREAS[which])).show();
    }

    private void showCities(String[] area) {
        ProvinceEntity province = new ProvinceEntity(area[0]);
        if (area.length == 1) {
            listener.onAddressPicked(province, null, null);
            return;
        }
        String[] cities = Arrays.copyOfRange(area, 1, area.length);
        new AlertDialog.Builder(activity).setTitle("选择城市")
                .setItems(cities, (dialog, which) -> listener.onAddressPicked(province, new CityEntity(cities[which]), null))
                .show();
    }
}
