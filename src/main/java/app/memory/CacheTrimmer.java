/*
 * Asks ActivityManager for current memory info and clears Glide's in-memory cache only when the
 * system flags memory as low.
 */
package app.memory;

import android.app.ActivityManager;

import app.dispatch.ContextHolder;

import com.bumptech.glide.Glide;

/**
 * Empties the in-memory image cache when the system reports that memory is low.
 */
public final class CacheTrimmer {
    public static void trim(ActivityManager activityManager) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (memoryInfo.lowMemory) {
            // ContextHolder must already hold the application context. clearMemory must run on the
            // main thread and leaves the disk cache untouched.
            Glide.get(ContextHolder.getApplicationContext()).clearMemory();
        }
    }
}
