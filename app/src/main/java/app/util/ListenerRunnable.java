/*
 * Packs one request's time taken, byte counts and cache flag so they can be passed to
 * AnalyticsListener.onReceived later, on whatever thread runs this. The fields are final, so the
 * report is fixed when the runnable is built.
 */
package app.util;

import com.androidnetworking.interfaces.AnalyticsListener;

/**
 * Delivers one analytics report to its listener on the executor it is posted to.
 */
public class ListenerRunnable implements Runnable {
    private final AnalyticsListener listener;
    private final long timeTakenInMillis;
    private final long bytesSent;
    private final long bytesReceived;
    private final boolean isFromCache;

    public ListenerRunnable(AnalyticsListener listener, long timeTakenInMillis, long bytesSent,
                            long bytesReceived, boolean isFromCache) {
        this.listener = listener;
        this.timeTakenInMillis = timeTakenInMillis;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.isFromCache = isFromCache;
    }

    @Override
    public void run() {
        // A null listener fails here, when the runnable runs, not at construction.
        listener.onReceived(timeTakenInMillis, bytesSent, bytesReceived, isFromCache);
    }
}
