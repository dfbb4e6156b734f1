/*
 * Checks one runtime permission, chosen by index into a fixed table, and either calls back at once
 * or asks the system. The activity receives the system's answer itself.
 */
package com.garterex.lidushangcheng.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限: 已授权直接回调, 否则向系统申请(requestCode 即下表的序号)
 */
public class PermissionUtils {

    /**
     * The index of each entry is the requestCode callers pass; any code outside 0 to 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,           // 0 录音
            Manifest.permission.GET_ACCOUNTS,           // 1
            Manifest.permission.READ_PHONE_STATE,       // 2
            Manifest.permission.CALL_PHONE,             // 3 打电话
            Manifest.permission.CAMERA,                 // 4 相机
            Manifest.permission.ACCESS_FINE_LOCATION,   // 5
            Manifest.permission.ACCESS_COARSE_LOCATION, // 6
            Manifest.permission.READ_EXTERNAL_STORAGE,  // 7 读存储(分享、选图)
            Manifest.permission.WRITE_EXTERNAL_STORAGE  // 8
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant) {
        String permission = PERMISSIONS[requestCode];
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // If the permission is already granted, the callback runs synchronously on the calling
            // thread.
            permissionGrant.onPermissionGranted(requestCode);
        } else {
            // If it is not granted, no callback happens here; the result arrives in the activity's
            // onRequestPermissionsResult with the same requestCode, so the activity must handle it
            // there.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
