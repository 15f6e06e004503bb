/*
 * Measures and empties the app's internal and external cache folders. Both trees are walked
 * recursively, and file lengths are summed and formatted for display; clearing deletes everything
 * beneath the two roots.
 */
package com.rentavio.meowword.manager;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 *    desc   : 应用缓存管理（内部和外部缓存目录）
 */
public final class CacheDataManager {

    private CacheDataManager() {}

    /**
     * 获取缓存大小，例如 "1.2 MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 清除缓存。Only the contents go; the cache folders themselves stay for later writes.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A missing folder (e.g. no external storage) counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then adds nothing; a folder adds
        // only the lengths of the files under it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // Children go first, because File.delete fails on a folder that is not empty; for a plain
        // file listFiles is null and the recursion stops at once. Delete results are ignored, so
        // anything left still counts toward the size.
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
