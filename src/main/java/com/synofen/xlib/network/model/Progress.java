/*
 * Holds the counters of one transfer and throttles how often they are reported. changeProgress
 * adds each chunk and recomputes fraction. When a report is due, it also computes the speed over
 * the bytes gathered since the last report. The refresh clock starts when the object is created.
 */
package com.synofen.xlib.network.model;

import android.os.SystemClock;

/**
 * Progress of one upload or download; totalSize is -1 when the length is unknown.
 */
public class Progress {
    public String url;
    public Object tag;
    public String fileName;
    public String filePath;
    public int status;
    public long totalSize = -1;
    public long currentSize;
    public float fraction;
    /** bytes per second over the last report interval */
    public long speed;
    private long lastRefreshTime = SystemClock.elapsedRealtime();
    private long bytesSinceRefresh;

    /** Minimum time between two reports, in ms. */
    private static final long REFRESH_INTERVAL = 300;

    public interface ChangeListener {
        void onChanged(Progress progress);
    }

    /**
     * Adds writeSize bytes and tells the listener at most every 300 ms, and always at the end.
     */
    public static Progress changeProgress(Progress progress, long writeSize, ChangeListener listener) {
        progress.currentSize += writeSize;
        progress.bytesSinceRefresh += writeSize;
        // With an unknown or zero total, fraction stays 0. With a known total, for example 500 of
        // 2000 bytes, it gives 0.25.
        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1.0f / progress.totalSize : 0;
        long now = SystemClock.elapsedRealtime();
        boolean done = progress.totalSize > 0 && progress.currentSize >= progress.totalSize;
        if (now - progress.lastRefreshTime >= REFRESH_INTERVAL || done) {
            // Clamped to at least 1 ms, so a final report right after the previous one cannot
            // divide by zero. For example, 600 bytes over 300 ms gives a speed of 2000.
            long interval = Math.max(1, now - progress.lastRefreshTime);
            progress.speed = progress.bytesSinceRefresh * 1000 / interval;
            progress.lastRefreshTime = now;
            progress.bytesSinceRefresh = 0;
            if (listener != null) listener.onChanged(progress);
        }
        return progress;
    }
}
