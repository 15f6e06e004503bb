/*
 * Generic centered two-button dialog whose content, optional top icon, button labels and actions
 * are set through chained builder calls. initView runs in the constructor, before any setter can
 * run, because every setter writes into views it looks up.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeButton;
import com.rentavio.meowword.R;

public final class MeowDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private ShapeButton btnDisagree;
        private ShapeButton btnAgree;
        private TextView tvContent;
        private ImageView ivIcon;


        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_meow);
            setAnimStyle(BaseDialog.ANIM_DEFAULT);
            setGravity(Gravity.CENTER);

            initView();
        }


        /**
         * The icon becomes visible only through this call. Without it, the layout's own visibility
         * stands.
         */
        public Builder setTopIcon(@DrawableRes int resId) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(resId);
            return this;
        }

        public Builder setContent(String content) {
            tvContent.setText(content);
            return this;
        }


        /**
         * View.setOnClickListener replaces the listener that initView registered, so after this
         * call clicks on the agree button go to the given listener instead of the builder's
         * onClick.
         */
        public Builder setOnAgreeListener(View.OnClickListener agreeClickListener) {
            btnAgree.setOnClickListener(agreeClickListener);
            return this;
        }


        /**
         * Sets the label first and then delegates, so both overloads follow the same listener
         * rule.
         */
        public Builder setOnAgreeListener(String text, View.OnClickListener agreeClickListener) {
            btnAgree.setText(text);
            return setOnAgreeListener(agreeClickListener);
        }


        public Builder setOnDisAgreeListener(View.OnClickListener disagreeClickListener) {
            btnDisagree.setOnClickListener(disagreeClickListener);
            return this;
        }


        public Builder setOnDisAgreeListener(String text, View.OnClickListener disagreeClickListener) {
            btnDisagree.setText(text);
            return setOnDisAgreeListener(disagreeClickListener);
        }


        private void initView() {

            btnDisagree = findViewById(R.id.btn_disagree);
            // The agree button is looked up by the btn_save id.
            btnAgree = findViewById(R.id.btn_save);
            tvContent = findViewById(R.id.tv_content);
            ivIcon = findViewById(R.id.iv_icon);

            setOnClickListener(btnDisagree, btnAgree);
        }


        @Override
        public void onClick(View view) {
            super.onClick(view);


        }
    }
}
