/*
 * Shows the answer options of a word quiz and grades a pick. Each option carries a local status
 * (normal, right or wrong) that convert turns into an icon, colours and a background, while the
 * shared mIsAnswer flag decides whether head words show. selectOne and lookAnswer change statuses
 * and the flag, then refresh the whole list; reset only clears the flag and leaves option statuses
 * as they are.
 */
package com.rentavio.meowword.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.other.PublicUntils;

public class WordBookPhase01Adapter extends BaseQuickAdapter<WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean, BaseViewHolder> {
    /**
     * While false, every row hides its head word so only descriptions show; setAnswer, lookAnswer
     * and a wrong pick set it, and reset clears it.
     */
    private boolean mIsAnswer = false;

    public WordBookPhase01Adapter() {
        super(R.layout.item_word_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean item) {
        helper.setGone(R.id.tv_word, !mIsAnswer);
        // Full-width spaces are stripped before trimming, since trim only removes characters up to
        // the ASCII space.
        helper.setText(R.id.tv_word, item.getHeadWord().replace("　", "").trim());
        helper.setText(R.id.tv_desc, item.getDesc().replace("　", "").trim());

        // Any status other than right or wrong falls to the default branch and gets the plain
        // styling with the icon hidden.
        switch (item.getLocalStatus()) {
            case MeowConstants.PhaseNormal:
            default:
                helper.setVisible(R.id.iv_status, false);
                helper.setTextColorRes(R.id.tv_word, R.color.word_book_font);
                helper.setTextColorRes(R.id.tv_desc, R.color.word_book_font);
                helper.setBackgroundResource(R.id.scl_word_item, R.drawable.shape_word_book);
                break;

            case MeowConstants.PhaseRight:
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.mipmap.word_book_success_icon);
                helper.setTextColorRes(R.id.tv_word, R.color.word_book_success_error);
                helper.setTextColorRes(R.id.tv_desc, R.color.word_book_success_error);
                helper.setBackgroundResource(R.id.scl_word_item, R.drawable.shape_word_book_success);
                break;

            case MeowConstants.PhaseWrong:
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.mipmap.word_book_error_icon);
                helper.setTextColorRes(R.id.tv_word, R.color.word_book_success_error);
                helper.setTextColorRes(R.id.tv_desc, R.color.word_book_success_error);
                helper.setBackgroundResource(R.id.scl_word_item, R.drawable.shape_word_book_error);
                break;
        }

    }

    /**
     * Only sets the flag, so rows already drawn keep hiding head words until the next bind or
     * refresh.
     */
    public void setAnswer() {
        mIsAnswer = true;
    }

    //查看答案
    public void lookAnswer(String correntAnswer) {
        // Reveals head words and marks the first option whose head word equals the given answer as
        // right; if none matches, only the reveal takes effect.
        mIsAnswer = true;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getHeadWord().equals(correntAnswer)) {
                getData().get(i).setLocalStatus(MeowConstants.PhaseRight);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true once any option is right or wrong, as after selectOne or lookAnswer; an empty
     * list gives false.
     */
    public boolean isSelect() {
        boolean is = false;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getLocalStatus() != MeowConstants.PhaseNormal) {
                is = true;
                break;
            }
        }
        return is;
    }

    private String getOptionValue(int phase, WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean optionABean) {
        return phase == MeowConstants.Phase_看义选英 ? optionABean.getHeadWord() : optionABean.getHeadWord();
    }

    public void selectOne(int phase, PhaseDetailsBean details, int position) {
        // PublicUntils supplies the correct answer for this phase and the word's rank, and it is
        // compared with the picked option's head word; position must be a valid index into the
        // data.
        String correct = PublicUntils.get().getAnswer(phase, details.getWordConfigBean().getWordRank(), getData());
        WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean optionABean = getData().get(position);
        if (getOptionValue(phase, optionABean).equals(correct)) {
            //回答正确
            details.setPageState(PhaseDetailsBean.答对_KEY).setStarProgress(1);
            optionABean.setLocalStatus(MeowConstants.PhaseRight);
        } else {
            //回答错误
            mIsAnswer = true;
            // A wrong pick sets page state 答错_KEY, marks that option wrong and the first matching
            // option correct.
            details.setPageState(PhaseDetailsBean.答错_KEY);
            optionABean.setLocalStatus(MeowConstants.PhaseWrong);
            for (int i = 0; i < getData().size(); i++) {
                WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean bean = getData().get(i);
                if (getOptionValue(phase, bean).equals(correct)) {
                    bean.setLocalStatus(MeowConstants.PhaseRight);
                    break;
                }
            }
        }
        // Every row is refreshed because a wrong pick can change two options at once.
        notifyDataSetChanged();
    }

    public void reset() {
        mIsAnswer = false;
        notifyDataSetChanged();
    }
}
