// Stand-in for the media picker library (com.quexin.pickmedialib): what a pick asks for.
package com.quexin.pickmedialib.model;

import java.util.ArrayList;

public class MediaPickerParameter {
    private int requestCode;
    private int max = 1;
    private ArrayList<MediaModel> selectedList = new ArrayList<>();

    // Only images are offered, so this just reads well at the call site.
    public MediaPickerParameter image() {
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter selectedList(ArrayList<MediaModel> selectedList) {
        this.selectedList = selectedList;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getMax() {
        return max;
    }

    public ArrayList<MediaModel> getSelectedList() {
        return selectedList;
    }
}
