// Stand-in for the media picker library (com.quexin.pickmedialib): the outcome of a pick.
package com.quexin.pickmedialib.data;

import com.quexin.pickmedialib.model.MediaModel;

import java.util.List;

public class MediaPickerResult {
    private final boolean success;
    private final int requestCode;
    private final List<MediaModel> resultList;
    private final String data;

    public MediaPickerResult(boolean success, int requestCode, List<MediaModel> resultList, String data) {
        this.success = success;
        this.requestCode = requestCode;
        this.resultList = resultList;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultList() {
        return resultList;
    }

    // The first new pick's Uri as a string, or null.
    public String getData() {
        return data;
    }
}
