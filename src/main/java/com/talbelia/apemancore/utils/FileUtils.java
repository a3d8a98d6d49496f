package com.talbelia.apemancore.utils;

import android.os.Environment;

import com.talbelia.fastdev.ContextHolder;

/**
 * File-system locations used by the app.
 */
public class FileUtils {

    /**
     * Root of the shared external storage when it is mounted, otherwise the app's private files
     * directory. No trailing separator.
     */
    public static String getRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return ContextHolder.getContext().getFilesDir().getAbsolutePath();
    }
}
