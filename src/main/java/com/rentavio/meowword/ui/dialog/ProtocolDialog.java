/*
 * Shows an agreement prompt that cannot be cancelled, with three document titles in the body text
 * highlighted as tappable links. Each link opens its own agreement page through PublicUntils.
 * Agreeing starts HomeActivity with an empty string argument and finishes the current activity.
 * Disagreeing opens ProtocolTwoDialog on top, without dismissing this one. The public setters can
 * relabel the buttons or set new click listeners, and those take the place of the onClick routing
 * set up in initView.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.engineer.linktextview.internal.OnLinkClickListener;
import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeButton;
import com.rentavio.meowword.R;
import com.rentavio.meowword.other.PublicKtUntils;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示协议
 *
 */
public final class ProtocolDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private TextView btnDisagree;
        private ShapeButton btnAgree;

        private TextView tvTitle, tvContent;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_protocol);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.CENTER);
            // With this off, back press and touches outside leave the dialog open, so the user has
            // to pick one of the two buttons.
            setCancelable(false);
            initView();
        }


        public Builder setTitle(String title){
            tvTitle.setText(title);
            return this;
        }

        public Builder setContent(String content){
            tvContent.setText(content);
            return this;
        }

        /**
         * Replaces the listener registered in initView, so the built-in ProtocolTwoDialog step no
         * longer runs for this button.
         */
        public Builder setOnCancelListener(String text,View.OnClickListener listener){
            btnDisagree.setText(text);
            btnDisagree.setOnClickListener(listener);
            return this;
        }

        /**
         * Replaces the builder's own listener on the agree button, so the HomeActivity launch in
         * onClick is skipped.
         */
        public Builder setOnAgreeListener(String text,View.OnClickListener listener){
            btnAgree.setText(text);
            btnAgree.setOnClickListener(listener);
            return this;
        }
        /**
         * Same as the two-argument form, but the button keeps the label from the layout.
         */
        public Builder setOnAgreeListener(View.OnClickListener listener) {
            btnAgree.setOnClickListener(listener);
            return this;
        }

        private void initView() {
            btnDisagree = findViewById(R.id.btn_disagree);
            btnAgree = findViewById(R.id.btn_save);
            setOnClickListener(btnDisagree,btnAgree);

            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);

            String protocolDesc = this.getString(R.string.protocol_desc);
            // The click handler matches against the order of this list: index 0, 1 and 2 open the
            // service, privacy and children's agreement pages.
            final List<String> links=new ArrayList<>();
            links.add("《用户服务协议》");
            links.add("《隐私政策》");
            links.add("《儿童隐私政策》");

            int highColor = ContextCompat.getColor(getActivity(),R.color.common_primary_hight_color);
            PublicKtUntils.INSTANCE.setHighlight(protocolDesc,tvContent,links,highColor,new OnLinkClickListener(){

                @Override
                public void onClick(View widget, String content) {
                    // A clicked text that is not in the list gives indexOf -1 and matches no
                    // branch, so nothing opens.
                    if(links.indexOf(content) == 0){
                        PublicUntils.get().goServiceAgreement(getActivity());
                    }else if(links.indexOf(content) == 1){
                        PublicUntils.get().goPrivacyAgreement(getActivity());
                    }
                    else if(links.indexOf(content) == 2){
                        PublicUntils.get().goChildrenAgreement(getActivity());
                    }
                }
            });
        }


        @Override
        public void onClick(View view) {
            super.onClick(view);
            switch (view.getId()) {
                // This dialog is not dismissed here, so it stays open beneath ProtocolTwoDialog.
                case R.id.btn_disagree:
                    new ProtocolTwoDialog.Builder(getActivity())
                            .show();
                    break;
                case R.id.btn_save:
                    HomeActivity.startActivity(getActivity(),"");
                    getActivity().finish();
                    break;
            }
        }
    }
}
