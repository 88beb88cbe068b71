// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker): a named area.
package com.github.gzuliyujiang.wheelpicker.entity;

public class ProvinceEntity {
    private final String name;

    public ProvinceEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
