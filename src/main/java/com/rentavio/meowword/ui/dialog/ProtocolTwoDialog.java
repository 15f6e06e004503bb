/*
 * Confirms that the user refuses the agreement. One button dismisses it and finishes the host
 * activity; the other only dismisses it, leaving the agreement prompt beneath.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeButton;
import com.rentavio.meowword.R;

/**
 * 取消协议
 *
 */
public final class ProtocolTwoDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private ShapeButton btnDisagree;
        private ShapeButton btnSave;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_protocol_two);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            // Gravity.FILL stretches the dialog window over both axes of the screen.
            setGravity(Gravity.FILL);
            initView();
        }

        private void initView() {
            btnDisagree = findViewById(R.id.btn_disagree);
            btnSave = findViewById(R.id.btn_save);
            // Dismisses the dialog first, then finishes the activity that hosts both this dialog
            // and the agreement prompt.
            btnDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    getActivity().finish();
                }
            });

            // Only closes this dialog, so the ProtocolDialog shown earlier is the one the user
            // sees next.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


    }
}
