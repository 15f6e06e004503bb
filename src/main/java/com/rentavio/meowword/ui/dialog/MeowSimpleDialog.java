/*
 * Centered dialog with an optional title, content text, checkbox and top icon, plus two buttons
 * whose labels and actions are set through chained builder calls. It can also run a logout
 * countdown that keeps the disagree button disabled until a one-second timer reaches zero.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeButton;
import com.rentavio.meowword.R;

public final class MeowSimpleDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private ShapeButton btnDisagree;
        private ShapeButton btnAgree;
        private TextView tvContent;
        private TextView tvTitle;
        public CheckBox checkbox;
        private ImageView ivTopIcon;


        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_meow_simple);
            setAnimStyle(BaseDialog.ANIM_DEFAULT);
            setGravity(Gravity.CENTER);

            initView();
        }

        /**
         * The text is always set, but an empty or null title hides the view. A later non-empty
         * title does not make it visible again.
         */
        public Builder setTitle(String title) {

            tvTitle.setText(title);
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * Takes a boxed Boolean, so passing null throws when it is unboxed.
         */
        public Builder setChcekBoxShow(Boolean show) {

            checkbox.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setContent(String content) {
            tvContent.setText(content);
            return this;
        }

        /**
         * Showing, labelling and wiring the checkbox happen together, so callers need not call
         * setChcekBoxShow separately.
         */
        public Builder setOnCheckedChangeListener(String text, CompoundButton.OnCheckedChangeListener listener) {
            setChcekBoxShow(true);
            checkbox.setText(text);
            checkbox.setOnCheckedChangeListener(listener);
            return this;
        }

        /**
         * Replaces the click listener that initView registered on this button, so the builder's
         * onClick no longer sees its clicks.
         */
        public Builder setOnAgreeListener(View.OnClickListener agreeClickListener) {
            btnAgree.setOnClickListener(agreeClickListener);
            return this;
        }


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

        /**
         * Seconds left on the logout countdown. It starts at 3 and is never reset, so the
         * countdown can run down only once per builder.
         */
        int mSecondsLeft = 3;

        /**
         * Disables the disagree button and labels it with the remaining seconds, then starts
         * countDown before attaching the listener.
         */
        public Builder setLogout(String text, View.OnClickListener disagreeClickListener) {
            btnDisagree.setEnabled(false);
            btnDisagree.setText(String.format("注销（%s）", mSecondsLeft));
            countDown();
            return setOnDisAgreeListener(disagreeClickListener);
        }


        /**
         * Reschedules itself every 1000 ms. Starting from 3, the label shows 2, then 1, then 0. On
         * the call after that, the button is enabled and relabelled, about three seconds after
         * setLogout.
         */
        private void countDown() {
            if (mSecondsLeft <= 0) {
                btnDisagree.setEnabled(true);
                btnDisagree.setText("注销");
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSecondsLeft--;
                        btnDisagree.setText(String.format("注销（%s）", mSecondsLeft));
                        countDown();
                    }
                }, 1000);
            }
        }


        /**
         * The icon becomes visible only through this call. Otherwise the layout's visibility
         * stands.
         */
        public Builder setTopIcon(@DrawableRes int resId) {
            ivTopIcon.setVisibility(View.VISIBLE);
            ivTopIcon.setImageResource(resId);
            return this;
        }

        private void initView() {

            btnDisagree = findViewById(R.id.btn_disagree);
            btnAgree = findViewById(R.id.btn_save);
            // These registrations are replaced by any later setOnAgreeListener or
            // setOnDisAgreeListener call on the same button.
            setOnClickListener(btnDisagree, btnAgree);
            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);
            checkbox = findViewById(R.id.checkbox);
            ivTopIcon = findViewById(R.id.iv_top_icon);

        }


        @Override
        public void onClick(View view) {
            super.onClick(view);


        }
    }
}
