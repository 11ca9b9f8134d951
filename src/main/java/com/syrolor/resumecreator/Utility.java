package com.syrolor.resumecreator;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks for the photo dialog. Each returns true when the permission is granted, and
 * otherwise asks for it under the request code that InitialPageActivity's
 * onRequestPermissionsResult resumes from: 122 for the camera, 123 for the gallery.
 */
public class Utility {

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 122;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    public static boolean checkPermissionCamara(final Context context) {
        return check(context, Manifest.permission.CAMERA, MY_PERMISSIONS_REQUEST_CAMERA);
    }

    public static boolean checkPermissionGalary(final Context context) {
        return check(context, Manifest.permission.READ_EXTERNAL_STORAGE, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
    }

    private static boolean check(Context context, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        return false;
    }
}
