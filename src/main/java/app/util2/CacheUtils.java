/*
 * Measures and empties the app's internal and external cache dirs. getCacheSize adds up both dirs
 * through the recursive sizeOf and formats the byte total, and clearAllCache runs the recursive
 * deleteContents on each dir.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal cache dir (Glide's disk cache lives there) and its external one.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * The size is shown in KB below 1 MiB, so 1536 bytes gives "1.50KB" and an empty cache gives
     * "0.00KB". Locale.US keeps the decimal point a dot.
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024L * 1024L) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024L * 1024L) {
            // For example, 5,242,880 bytes reads "5.00MB".
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024.0 * 1024.0));
    }

    /**
     * Deletes everything inside the cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A null dir (getExternalCacheDir returns null when shared storage is unavailable) or a
        // missing one counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable dir, and such a dir adds nothing.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete removes a directory only when it is
            // empty. Plain files have no children and are simply deleted.
            deleteContents(child);
            child.delete();
        }
    }
}
