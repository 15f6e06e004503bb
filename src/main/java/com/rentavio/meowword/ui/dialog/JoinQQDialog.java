/*
 * Centered dialog with two actions: saving a bundled QR code image through FileUtils, or closing.
 * Both views are registered with the builder's click handling, and onClick dispatches on the view
 * id.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeButton;
import com.rentavio.meowword.R;
import com.rentavio.meowword.other.FileUtils;

public final class JoinQQDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private ShapeButton btnSaveQr;
        private ImageView ivClose;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_join_qq);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            initView();
        }

        private void initView() {

            btnSaveQr = findViewById(R.id.btn_save);
            ivClose = findViewById(R.id.iv_close);
            setOnClickListener(btnSaveQr, ivClose);
        }


        @Override
        public void onClick(View view) {
            super.onClick(view);

            // Saving dismisses as soon as the save call returns, whatever that call does. The
            // close icon only dismisses.
            if (view.getId() == R.id.btn_save) {
                FileUtils.getInstance().saveImage(getActivity(), R.mipmap.qr_join_qq_code);
                dismiss();
            } else if (view.getId() == R.id.iv_close) {
                dismiss();
            }

        }
    }
}
