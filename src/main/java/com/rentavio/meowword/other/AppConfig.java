/*
 * Supplies fixed app settings through static getters. The API host can be overridden with the
 * meowword.host system property, the version code comes from BuildConfig, and every other getter
 * returns a constant.
 */
package com.rentavio.meowword.other;

import com.rentavio.meowword.BuildConfig;

public final class AppConfig {

    /**
     * Reads the system property on every call rather than caching it, so a value set later is
     * picked up by the next call.
     */
    public static String getHostUrl() {
        // 域名配置
        return System.getProperty("meowword.host", "http://203.0.113.10:8080/api/");

    }


    /**
     * 是否是 Debug 模式
     */
    public static boolean isDebug() {
        return false;
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        return "com.rentavio.meowword";
    }

    /**
     * 获取版本名
     */
    public static String getVersionName() {
        return "1.0";
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        // Unlike the version name, this value comes from the generated build configuration.
        return BuildConfig.VERSION_CODE;
    }

    /**
     * 获取构建类型
     */
    public static String getBuildType() {
        return "release";
    }

    /**
     * 获取 Bugly Id
     */
    public static String getBuglyId() {
        return "YOUR_BUGLY_APP_ID";
    }

    /**
     * 是否使用日志框架打印
     */
    public static boolean isLogEnable() {
        return false;
    }
}
