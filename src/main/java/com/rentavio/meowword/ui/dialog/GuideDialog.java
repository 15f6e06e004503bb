/*
 * Shows a centered guide dialog that steps through images on each tap and records in MMKV when the
 * guide is finished. One click listener on the whole content view advances a counter and swaps the
 * image.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.base.BaseDialog;
import com.rentavio.meowword.R;
import com.tencent.mmkv.MMKV;

public final class GuideDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private ImageView ivContent;
        /**
         * Counts taps on the content view. It only grows, so each tap moves one step forward.
         */
        private int index = 0;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_guide);
            setAnimStyle(BaseDialog.ANIM_DEFAULT);
            setGravity(Gravity.CENTER);

            initView();
            getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap gives 1 and shows guide_02, and the second gives 2 and shows
                    // guide_03. Any later tap stores false under the guidance key and dismisses.
                    index++;
                    if (index == 1) {
                        ivContent.setImageResource(R.mipmap.guide_02);
                    } else if (index == 2) {
                        ivContent.setImageResource(R.mipmap.guide_03);
                    } else {
                        MMKV.defaultMMKV().encode("KEY_beginnerGuidance", false);
                        dismiss();
                    }

                }
            });
        }

        private void initView() {
            ivContent = findViewById(R.id.iv_content);
        }
    }
}
