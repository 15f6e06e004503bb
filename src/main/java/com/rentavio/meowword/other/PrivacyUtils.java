/*
 * Starts the YouDao, Umeng and Bugly SDKs only once the user's agreement to the privacy policy is
 * recorded under MMKVConstants.KEY_agreePrivacy.
 */
package com.rentavio.meowword.other;

import android.app.Application;

import com.hjq.umeng.UmengClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.youdao.sdk.app.YouDaoApplication;

public class PrivacyUtils {

    private final Application mApplication;

    public PrivacyUtils(Application application){
        mApplication = application;
    }

    public void appInit(){
        // decodeBool returns false for a key that was never written, so nothing starts before
        // consent is stored; appInit must run again after that for the SDKs to start.
        boolean agreePrivacy = MMKV.defaultMMKV().decodeBool(MMKVConstants.KEY_agreePrivacy);
        if (agreePrivacy){ // true-代表之前同意过
            LogCcUtils.i("jsc", "PrivacyUtils-appInit: start");
            YouDaoApplication.init(mApplication,"YOUR_YOUDAO_APP_KEY");
            UmengClient.init(mApplication, AppConfig.isLogEnable());
            CrashReport.initCrashReport(mApplication, AppConfig.getBuglyId(), AppConfig.isDebug());
            LogCcUtils.i("jsc", "PrivacyUtils-appInit: end");
        }
    }

}
