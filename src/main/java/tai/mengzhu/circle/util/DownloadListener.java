/*
 * Callback pair for DownloadUtils: onSuccess receives the saved file's path, and onFailure covers
 * every kind of error.
 */
package tai.mengzhu.circle.util;

public interface DownloadListener {
    void onSuccess(String path);

    void onFailure();
}
