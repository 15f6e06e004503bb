/*
 * Builds a bottom-anchored sheet of audio preferences, all kept in the default MMKV store. The
 * constructor inflates the layout, and initView reads three stored flags to set the accent labels
 * and the two auto-play checkboxes. Checkbox changes are written straight back to storage. Tapping
 * the accent row flips the stored accent flag, relabels the row and broadcasts a switch event on
 * LiveEventBus.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.R;
import com.tencent.mmkv.MMKV;

public final class BookMoreDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {


        private LinearLayout llAudioMode;
        private TextView llAudioModeName;
        private TextView llAudioModeName2;
        private CheckBox cbWordAuto,cbSentenceAuto;
        private MMKV mMmkv;
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_book);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            initView();
        }

        private void initView() {
            llAudioMode = findViewById(R.id.ll_audio_mode);
            llAudioModeName = findViewById(R.id.ll_audio_mode_name);
            llAudioModeName2 = findViewById(R.id.ll_audio_mode_name2);
            cbWordAuto = findViewById(R.id.cb_word_auto);
            cbSentenceAuto = findViewById(R.id.cb_sentence_auto);


            setOnClickListener(llAudioMode);
            mMmkv = MMKV.defaultMMKV();
            // Each default applies only when its key was never written: the accent flag and word
            // auto-play default to true, and sentence auto-play defaults to false.
            setAudioMode(mMmkv.decodeBool("KEY_AUDIO_MODE_INFO",true));
            cbWordAuto.setChecked(mMmkv.decodeBool("KEY_AUDIO_WORD_AUTO",true));
            cbSentenceAuto.setChecked(mMmkv.decodeBool("KEY_AUDIO_SENTENCE_AUTO",false));


            // Listeners are attached only after the initial setChecked calls, so restoring the
            // saved state does not encode the same values again.
            cbWordAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mMmkv.encode("KEY_AUDIO_WORD_AUTO",b);
                }
            });
            cbSentenceAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mMmkv.encode("KEY_AUDIO_SENTENCE_AUTO",b);
                }
            });
        }



        /**
         * Only swaps the order of the two accent labels. It never touches storage, so callers must
         * encode the flag themselves.
         */
        private void setAudioMode(boolean isAmerican) {
            if (isAmerican) {
                llAudioModeName.setText("美");
                llAudioModeName2.setText(" / 英");
            } else {
                llAudioModeName.setText("英");
                llAudioModeName2.setText(" / 美");
            }
        }


        @Override
        public void onClick(View view) {
            super.onClick(view);

            if (view == llAudioMode) {
                // Reads the flag from storage rather than from the labels, so storage stays the
                // source of truth. A stored true becomes false, and the posted event carries true
                // in either direction.
                boolean isMeiFirst = mMmkv.decodeBool("KEY_AUDIO_MODE_INFO", true);
                mMmkv.encode("KEY_AUDIO_MODE_INFO", !isMeiFirst);
                setAudioMode(!isMeiFirst);
                LiveEventBus.get("switch_audio_mode_key").post(true);

            }
        }
    }
}
