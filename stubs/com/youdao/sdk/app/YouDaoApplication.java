// Stand-in for the online speech service's app registration: only init, which keeps the app key.
package com.youdao.sdk.app;

import android.content.Context;

public final class YouDaoApplication {

    private static Context sContext;
    private static String sAppKey;

    private YouDaoApplication() {}

    public static void init(Context context, String appKey) {
        sContext = context.getApplicationContext();
        sAppKey = appKey;
    }
}
