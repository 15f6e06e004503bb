/*
 * Reads the "agreePrivacy" flag from the default MMKV store on launch to decide how to reach
 * HomeActivity. If the flag is set, HomeActivity opens after a 2000 ms delay. Otherwise
 * ProtocolDialog is shown, and agreeing stores the flag, runs PrivacyUtils.appInit and opens
 * HomeActivity at once.
 */
package com.rentavio.meowword.ui.activity;

import android.view.View;

import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.other.PrivacyUtils;
import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.dialog.ProtocolDialog;
import com.tencent.mmkv.MMKV;

public class SplashActivity extends AppActivity {

    private MMKV mMmkv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void initData() {
        mMmkv = MMKV.defaultMMKV();
        // A missing key decodes as false, so a first launch always shows the dialog.
        boolean isAgress = mMmkv.decodeBool("agreePrivacy");
        if (isAgress) {
            postDelayed(() -> excuteContent(), 2000);
        } else {
            // 显示用户协议
            new ProtocolDialog.Builder(this)
                    .setOnAgreeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMmkv.encode("agreePrivacy", true);
                            //进行初始化动作
                            new PrivacyUtils(getApplication()).appInit();
                            excuteContent();
                        }
                    })
                    .show();

        }
    }

    private void excuteContent() {
        HomeActivity.startActivity(this, "");
        finish();
    }
}
