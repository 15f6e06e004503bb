/*
 * Builds a centred update dialog from dialog_update with the bottom animation. The builder binds
 * the version-name and version-content text views but never sets text on them. Only the button and
 * the close icon are wired to clicks. Each click first goes through BaseDialog.Builder's own
 * onClick via super. After that, the close icon dismisses the dialog, while the button shows a
 * debug toast and leaves the dialog open.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.R;

public final class UpdateDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private TextView tvVersionName;
        private TextView tvVersionContent;

        private ShapeTextView tvButton;
        private ImageView ivTrainClose;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_update);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.CENTER);
            initView();
        }

        /**
         * Views are looked up in the layout that the constructor set just before this call.
         */
        private void initView() {
            tvVersionName=findViewById(R.id.tv_version_name);
            tvVersionContent=findViewById(R.id.tv_version_content);
            tvButton=findViewById(R.id.tv_button);
            ivTrainClose=findViewById(R.id.iv_train_close);
            setOnClickListener(tvButton,ivTrainClose);
        }

        @Override
        public void onClick(View v) {
            // The base builder handles the click first, and the switch below adds per-view
            // behaviour.
            super.onClick(v);
            switch (v.getId()) {
                //立即更新
                case R.id.tv_button:
                    ToastUtils.debugShow("立即更新");
                    break;
                case R.id.iv_train_close:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
