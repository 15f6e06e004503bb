/*
 * Builds a dimmed wait dialog from wait_dialog with the default animation and keeps a reference to
 * its Lottie animation view.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.base.BaseDialog;
import com.rentavio.meowword.R;

/**
 *    desc   : 等待对话框
 */
public final class WaitDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {


        private LottieAnimationView lottieView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
            setAnimStyle(BaseDialog.ANIM_DEFAULT);
            setBackgroundDimEnabled(true);
            // Neither back press nor an outside touch closes this dialog, so whoever shows it must
            // dismiss it.
            setCancelable(false);
            initView();
        }

        private void initView() {
            lottieView=findViewById(R.id.lottieView);
        }
    }
}
