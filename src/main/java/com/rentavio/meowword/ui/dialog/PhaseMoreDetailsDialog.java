/*
 * Shows a word's headword, Chinese translation and UK/US phonetic text in a centred dialog. It
 * also passes the same bean, and a tab index, to the TabLayoutFragment that the host activity
 * holds under R.id.fg_tablayout. Callers build it, then call setData and setCurrent before show,
 * as SimpleMoreDialog does. Dismissing removes that fragment from the activity's fragment manager
 * before the base dismissal runs. Tapping the phonetic text plays audio for the displayed
 * headword.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.base.BaseDialog;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.R;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.other.audio.AudioUtils;
import com.rentavio.meowword.ui.fragment.TabLayoutFragment;

public final class PhaseMoreDetailsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Set by setData. It stays null when setData receives null, and in that case the dialog is
         * dismissed at once.
         */
        private PhaseDetailsBean mDetailsBean;

        private TextView tvWordName, tvAudio, tvDesc;

        private ImageView tvArrowDown;

        private ConstraintLayout clPhaseMore;
        private ShapeLinearLayout llContentDialog;

        public Builder(Context context) {
            super(context);
            // The content view has to be set before initView, because every findViewById there
            // reads from this layout.
            setContentView(R.layout.dialog_phase_more);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(true);
            initView();
            observable();
        }

        private void initView() {
            tvArrowDown = findViewById(R.id.tv_arrow_down);
            clPhaseMore = findViewById(R.id.cl_phase_more);
            llContentDialog = findViewById(R.id.ll_content_dialog);
            tvWordName = findViewById(R.id.tv_word_name);
            tvAudio = findViewById(R.id.tv_audio);
            tvDesc = findViewById(R.id.tv_desc);
            // Sends clicks on these four views to onClick below. llContentDialog has no case
            // there, so a tap on it gets only the base handling.
            setOnClickListener(tvArrowDown, clPhaseMore, llContentDialog,tvAudio);
        }

        private void observable() {

        }

        /**
         * Fills the three text views from the bean's word config and forwards the bean to the tab
         * fragment. A null bean gives a debug toast and dismissal instead, and the builder is
         * still returned so chained calls go on.
         */
        public Builder setData(PhaseDetailsBean bean) {
            if(bean==null){
                ToastUtils.debugShow("异常-detailsBean==null");
                dismiss();
                return this;
            }
            mDetailsBean = bean;
            tvWordName.setText(mDetailsBean.getWordConfigBean().getHeadWord());
            tvDesc.setText(mDetailsBean.getWordConfigBean().getTranCn());
            // PublicUntils joins the UK and US phonetics into the one text shown. The same view
            // also acts as the play-audio button.
            tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));
            // The fragment is looked up only when the context is a FragmentActivity; with any
            // other context the tab fragment gets no data.
            if (getContext() instanceof FragmentActivity) {
                TabLayoutFragment mTabLayoutFg = (TabLayoutFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.fg_tablayout);
                mTabLayoutFg.setData(bean);
            }

            return this;
        }

        /**
         * Selects tab index current in the tab fragment; SimpleMoreDialog passes 0. Like setData,
         * it only acts when the context is a FragmentActivity.
         */
        public Builder setCurrent(int current) {
            if (getContext() instanceof FragmentActivity) {
                TabLayoutFragment mTabLayoutFg = (TabLayoutFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.fg_tablayout);
                mTabLayoutFg.setCurrent(current);
            }


            return this;
        }


        @Override
        public void dismiss() {
            // The fragment removal is committed before super.dismiss(). It therefore runs on every
            // path that calls this method, including the null-data case in setData.
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) getContext();
                TabLayoutFragment mTabLayoutFg = (TabLayoutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fg_tablayout);
                // The null check covers the case where no fragment with that id is attached, such
                // as a second dismiss after the first one has removed it.
                if(mTabLayoutFg!=null){
                    FragmentTransaction transaction =  activity.getSupportFragmentManager().beginTransaction();
                    transaction.remove(mTabLayoutFg).commit();
                }
            }

            super.dismiss();
        }


        @Override
        public void onClick(View view) {
            super.onClick(view);
            // The arrow and the outer container both close the dialog. Tapping the phonetic text
            // speaks the headword currently shown, so it follows the last setData.
            switch (view.getId()){
                case R.id.tv_arrow_down:
                case R.id.cl_phase_more:
                    dismiss();
                    break;
                case R.id.tv_audio:
                    AudioUtils.get().startPlay(view.getContext(),tvWordName.getText().toString());
                    break;
            }
        }

    }


}
