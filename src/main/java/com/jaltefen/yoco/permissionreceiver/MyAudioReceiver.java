/*
 * Receives the outcome of a runtime permission request and hands it to EasyPermissions, which
 * splits it into granted and denied callbacks on this same object. Only the denied path acts. When
 * any denied permission is permanently denied, it opens an app-settings dialog on the stored
 * activity and asks the user to grant recording access there.
 */
package com.jaltefen.yoco.permissionreceiver;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：处理录音权限请求的结果
 */
public class MyAudioReceiver implements EasyPermissions.PermissionCallbacks {
    private Activity activity;

    public MyAudioReceiver(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions parses the raw arrays and calls back into onPermissionsGranted or
        // onPermissionsDenied below, passing this receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {

        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {

        }

        // A permanently denied permission can no longer be requested through the system prompt, so
        // the settings screen is the only route left. This check runs for every denied list, not
        // just one that contains audio.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle("提示")
                    .setRationale("检测到没有录音权限，请到系统应用设置页面进行授权")
                    .setNegativeButton("取消")
                    .setPositiveButton("前往设置")
                    .build().show();
        }

    }


}
