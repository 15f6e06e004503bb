/*
 * Base callback for XXPermissions requests. It supplies the denial handling and leaves onGranted
 * to subclasses, such as the anonymous one in FileUtils.saveImage. A permanent denial shows a
 * dialog on the top activity that leads to the system permission settings; any other denial shows
 * a toast. getPermissionHint builds the dialog text by turning the denied permission names into a
 * deduplicated, readable list of permission categories.
 */
package com.rentavio.meowword.other;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.R;
import com.rentavio.meowword.manager.ActivityManager;
import com.rentavio.meowword.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求实现类
 */
public abstract class PermissionCallback implements OnPermissionCallback {

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // never marks a permanent denial, so the user is sent to the settings page instead of
        // being asked again.
        if (never) {
            // 被永久拒绝时弹窗引导到应用权限设置页面
            showPermissionDialog(permissions);
        } else {
            // A lone background-location denial gets its own message; every other denial, single
            // or multiple, shares the generic one.
            if (permissions.size() == 1 && Permission.ACCESS_BACKGROUND_LOCATION.equals(permissions.get(0))) {
                // 只有后台定位权限被拒绝
                ToastUtils.show(R.string.common_permission_fail_4);
            } else {
                ToastUtils.show(R.string.common_permission_fail_1);
            }
        }
    }

    /**
     * 显示权限申请弹窗
     */
    protected void showPermissionDialog(List<String> permissions) {
        // Without a live top activity the dialog has nothing to attach to, so a permanent denial
        // then gives no feedback at all.
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The confirm listener passes the same denied list to
        // XXPermissions.startPermissionActivity, which opens the settings page for those
        // permissions.
        new MessageDialog.Builder(activity)
                .setTitle(R.string.common_permission_alert)
                .setMessage(getPermissionHint(activity, permissions))
                .setConfirm(R.string.common_permission_goto)
                .setCancel(null)
                .setCancelable(false)
                .setListener(dialog -> XXPermissions.startPermissionActivity(activity, permissions))
                .show();
    }

    /**
     * 获取权限的提示
     */
    protected String getPermissionHint(Context context, List<String> permissions) {
        // Null or empty input falls back to the generic fail_2 text, the same result as a list
        // with no recognised permission.
        if (permissions == null || permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        // Each case adds its category label only if it is absent. Several permissions of one
        // group, e.g. READ_ and WRITE_EXTERNAL_STORAGE, therefore yield one label, and labels keep
        // the order in which their groups first appear.
        List<String> hintList = new ArrayList<>();
        for (String permission : permissions) {
            switch (permission) {
                case Permission.READ_EXTERNAL_STORAGE:
                case Permission.WRITE_EXTERNAL_STORAGE:
                case Permission.MANAGE_EXTERNAL_STORAGE:
                    String storage = context.getString(R.string.common_permission_storage);
                    if (!hintList.contains(storage)) {
                        hintList.add(storage);
                    }
                    break;
                case Permission.CAMERA:
                    String camera = context.getString(R.string.common_permission_camera);
                    if (!hintList.contains(camera)) {
                        hintList.add(camera);
                    }
                    break;
                case Permission.ACCESS_COARSE_LOCATION:
                case Permission.ACCESS_FINE_LOCATION:
                case Permission.ACCESS_BACKGROUND_LOCATION:
                    String location;
                    // The label is chosen from the whole list, not from the current entry. If fine
                    // or coarse location is present, every location entry maps to the general
                    // location label; only a list whose location entries are all background gets
                    // the background label.
                    if (permissions.contains(Permission.ACCESS_FINE_LOCATION) ||
                            permissions.contains(Permission.ACCESS_COARSE_LOCATION)) {
                        location = context.getString(R.string.common_permission_location);
                    } else {
                        location = context.getString(R.string.common_permission_location_background);
                    }
                    if (!hintList.contains(location)) {
                        hintList.add(location);
                    }
                    break;
                case Permission.READ_PHONE_STATE:
                case Permission.CALL_PHONE:
                case Permission.ADD_VOICEMAIL:
                case Permission.USE_SIP:
                case Permission.READ_PHONE_NUMBERS:
                case Permission.ANSWER_PHONE_CALLS:
                    String phone = context.getString(R.string.common_permission_phone);
                    if (!hintList.contains(phone)) {
                        hintList.add(phone);
                    }
                    break;
                case Permission.GET_ACCOUNTS:
                case Permission.READ_CONTACTS:
                case Permission.WRITE_CONTACTS:
                    String contacts = context.getString(R.string.common_permission_contacts);
                    if (!hintList.contains(contacts)) {
                        hintList.add(contacts);
                    }
                    break;
                case Permission.READ_CALL_LOG:
                case Permission.WRITE_CALL_LOG:
                case Permission.PROCESS_OUTGOING_CALLS:
                    // From Android 10 on, call-log permissions get their own label; on older
                    // releases they fall under the phone label and share its duplicate check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String callLog = context.getString(R.string.common_permission_call_log);
                        if (!hintList.contains(callLog)) {
                            hintList.add(callLog);
                        }
                    } else {
                        phone = context.getString(R.string.common_permission_phone);
                        if (!hintList.contains(phone)) {
                            hintList.add(phone);
                        }
                    }
                    break;
                case Permission.BODY_SENSORS:
                    String sensor = context.getString(R.string.common_permission_sensors);
                    if (!hintList.contains(sensor)) {
                        hintList.add(sensor);
                    }
                    break;
                case Permission.SEND_SMS:
                case Permission.RECEIVE_SMS:
                case Permission.READ_SMS:
                case Permission.RECEIVE_WAP_PUSH:
                case Permission.RECEIVE_MMS:
                    String sms = context.getString(R.string.common_permission_sms);
                    if (!hintList.contains(sms)) {
                        hintList.add(sms);
                    }
                    break;
                case Permission.REQUEST_INSTALL_PACKAGES:
                    String install = context.getString(R.string.common_permission_install);
                    if (!hintList.contains(install)) {
                        hintList.add(install);
                    }
                    break;
                case Permission.SYSTEM_ALERT_WINDOW:
                    String window = context.getString(R.string.common_permission_window);
                    if (!hintList.contains(window)) {
                        hintList.add(window);
                    }
                    break;
                case Permission.WRITE_SETTINGS:
                    String setting = context.getString(R.string.common_permission_setting);
                    if (!hintList.contains(setting)) {
                        hintList.add(setting);
                    }
                    break;
                case Permission.NOTIFICATION_SERVICE:
                    String notification = context.getString(R.string.common_permission_notification);
                    if (!hintList.contains(notification)) {
                        hintList.add(notification);
                    }
                    break;
                case Permission.ACTIVITY_RECOGNITION:
                    String activityRecognition = context.getString(R.string.common_permission_activity_recognition);
                    if (!hintList.contains(activityRecognition)) {
                        hintList.add(activityRecognition);
                    }
                    break;
                case Permission.RECORD_AUDIO:
                    String microphone = context.getString(R.string.common_permission_microphone);
                    if (!hintList.contains(microphone)) {
                        hintList.add(microphone);
                    }
                    break;
                // Unrecognised permissions add nothing; if none is recognised, the generic text is
                // returned below.
                default:
                    break;
            }
        }

        // Labels are joined with "、", and a trailing space is added before formatting. For
        // example, [CAMERA, READ_EXTERNAL_STORAGE] becomes "<camera>、<storage> " and is passed as
        // the argument of common_permission_fail_3.
        if (!hintList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String permissionName : hintList) {
                if (builder.length() == 0) {
                    builder.append(permissionName);
                } else {
                    builder.append("、").append(permissionName);
                }
            }
            return context.getString(R.string.common_permission_fail_3, builder.append(" ").toString());
        } else {
            return context.getString(R.string.common_permission_fail_2);
        }
    }
}
