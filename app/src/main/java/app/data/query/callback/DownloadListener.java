/*
 * Callback contract for a download: byte progress, the finished file path, or a failure.
 */
package app.data.query.callback;

public interface DownloadListener {
    void onProgress(long bytesSentSoFar, long bytesToSend);
    void onComplete(String path);
    void error();
}
