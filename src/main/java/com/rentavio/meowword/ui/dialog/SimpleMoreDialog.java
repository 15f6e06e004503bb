/*
 * Shows a word's headword, translation and phonetics at the bottom of the screen, and plays the
 * word's audio when the phonetics are tapped. The arrow closes it and opens PhaseMoreDetailsDialog
 * with the same bean on tab 0, so setData must run first for that dialog to get data. Tapping the
 * outer container only closes it.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.base.BaseDialog;
import com.rentavio.meowword.R;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.other.audio.AudioUtils;

public final class SimpleMoreDialog {


    public static final class Builder extends BaseDialog.Builder<Builder> {

        private TextView tvWordName, tvAudio, tvDesc;

        /**
         * Kept only to pass on to PhaseMoreDetailsDialog. If setData was never called it is null,
         * and that dialog then dismisses itself after a debug toast.
         */
        private PhaseDetailsBean mDetailsBean;


        private ImageView tvArrowDown;

        private ConstraintLayout clPhaseMore;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_book_word);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            initView();
        }

        private void initView() {
            tvWordName = findViewById(R.id.tv_word_name);
            tvAudio = findViewById(R.id.tv_audio);
            tvDesc = findViewById(R.id.tv_desc);
            tvArrowDown = findViewById(R.id.tv_arrow_down);
            tvArrowDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This dialog is dismissed before the detailed one is built with
                    // getActivity(), so the two are not shown together.
                    dismiss();
                    PhaseMoreDetailsDialog.Builder dialog =  new PhaseMoreDetailsDialog.Builder(getActivity())
                            .setData(mDetailsBean)
                            .setCurrent(0);
                    dialog.show();
                }
            });
            tvAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays whatever headword is shown, which may come from setData or
                    // setWorkName.
                    AudioUtils.get().startPlay(getActivity(),tvWordName.getText().toString());
                }
            });

            clPhaseMore = findViewById(R.id.cl_phase_more);
            clPhaseMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


        }

        /**
         * Needs a non-null bean whose word config and local object are both present, since all
         * three are read directly. The text is set through setWorkName and setWorkDesc.
         */
        public Builder setData(PhaseDetailsBean bean) {
            mDetailsBean = bean;
            setWorkName(bean.getWordConfigBean().getHeadWord());
            setWorkDesc(bean.getWordConfigBean().getTranCn());

            tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));
            return this;
        }

        /**
         * Changes only the headword text. mDetailsBean stays as it was, so the detailed dialog
         * still shows the word from the last setData.
         */
        public Builder setWorkName(String name) {
            tvWordName.setText(name);
            return this;
        }

        public Builder setWorkDesc(String desc) {
            tvDesc.setText(desc);
            return this;
        }

    }
}
