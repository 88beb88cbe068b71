// Stand-in for the media picker library (com.quexin.pickmedialib): one picked item.
package com.quexin.pickmedialib.model;

import android.net.Uri;

public class MediaModel {
    private final String path;
    private final Uri uri;

    public MediaModel(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}
