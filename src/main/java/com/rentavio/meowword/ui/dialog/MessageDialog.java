/*
 * Builds a centred message dialog with a title, a message, and confirm and cancel buttons from the
 * message_dialog layout. The Builder looks up its four text views in its constructor, so the
 * setters can be chained straight after it, each returning the builder. Both buttons are routed to
 * onClick, which closes the dialog and passes confirm taps to the OnListener.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.rentavio.meowword.R;

/**
 *    desc   : 消息对话框（标题、内容、确定、取消）
 */
public final class MessageDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private OnListener mListener;

        private TextView tvTitle;
        private TextView tvMessage;
        private TextView tvConfirm;
        private TextView tvCancel;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.message_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            initView();
        }

        private void initView() {
            tvTitle = findViewById(R.id.tv_message_title);
            tvMessage = findViewById(R.id.tv_message_message);
            tvConfirm = findViewById(R.id.tv_message_confirm);
            tvCancel = findViewById(R.id.tv_message_cancel);
            // Registers both buttons with the base builder so that their taps reach onClick below.
            setOnClickListener(tvConfirm, tvCancel);
        }

        public Builder setTitle(@StringRes int id) {
            tvTitle.setText(id);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            tvMessage.setText(text);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            tvConfirm.setText(id);
            return this;
        }

        /**
         * An empty or null text hides the cancel button, leaving confirm as the only way out.
         */
        public Builder setCancel(CharSequence text) {
            tvCancel.setText(text);
            tvCancel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Either button closes the dialog; confirm also calls the listener.
         */
        @Override
        public void onClick(View view) {
            // A listener must be set before confirm can be tapped, because mListener is called
            // without a null check.
            super.onClick(view);
            // The dialog is dismissed first, so the listener receives a dialog that is already
            // closing.
            dismiss();
            if (view == tvConfirm) {
                mListener.onConfirm(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击了确定
         */
        void onConfirm(BaseDialog dialog);
    }
}
