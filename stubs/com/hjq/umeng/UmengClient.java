// Stand-in for the sign-in and device-id service: it reaches no service. Each platform gets an
// account id, and the device an OAID, made once and kept for this install, so the app's own code
// (sending the id to its server) runs.
package com.hjq.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class UmengClient {

    private static Application sApplication;

    private UmengClient() {}

    public static void init(Application application, boolean logEnable) {
        sApplication = application;
    }

    /** Signs in with the platform; the listener hears back on the main thread, as after the platform's own screen. */
    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        UmengLogin.LoginData data = new UmengLogin.LoginData(installId(activity, "login_" + platform.name()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onSucceed(platform, data));
    }

    /** No platform screen is started here, so there is no result to take. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    /** The device id for this install, or null before init. */
    public static String getDeviceOaid() {
        return sApplication == null ? null : installId(sApplication, "oaid");
    }

    private static synchronized String installId(Context context, String key) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("umeng_client", Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
