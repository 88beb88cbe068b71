// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker): a named area.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity {
    private final String name;

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
