package ru.cynetro.igooods.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app already holds the runtime permissions its photo features ask for. */
public final class PermissionChecks {

    private PermissionChecks() {
    }

    /** Reading the gallery's pictures. */
    public static boolean hasStoragePermission(Context context) {
        return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taking a photo with the camera app. */
    public static boolean hasCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
