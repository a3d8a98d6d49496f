/*
 * Checks whether the app holds a set of runtime permissions, and opens the system settings where
 * the user can change notification access. Both checks go through granted, which requires every
 * listed permission. The settings screen depends on the Android version.
 */
package com.shopping.core.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and the system settings page for notifications.
 */
public class AppPermissions {

    /**
     * Storage read/write plus camera; the camera comes last (callers check the last grant result).
     */
    public static final String[] OPEN_ALUMB_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * True only when storage read, storage write and camera are all granted.
     */
    public static boolean haveOpenAlbumPerm(Context context) {
        return granted(context, OPEN_ALUMB_PERMISSIONS);
    }

    /**
     * Same check without the camera, for callers that only read or write files.
     */
    public static boolean haveRWPerm(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Opens the app's notification settings (the app details page before Android 8.0).
     */
    public static void openNotitycationPush(Activity activity) {
        Intent intent;
        // Android 8.0 and later have a per-app notification settings screen keyed by package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Older versions get the general app details page, addressed by a package: uri built
            // from the app's own package name.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * Stops at the first permission not granted; an empty list counts as granted.
     */
    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
