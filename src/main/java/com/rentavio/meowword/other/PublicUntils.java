/*
 * Holds app-wide state and helpers behind one lazily created instance reached through get(). The
 * first get() builds a fixed tree of StudyBean groups with their sub-items, and because initData
 * runs only from the private constructor, DataUntils.get().rjbHide() is read just that once. A
 * second piece of state is a word queue with a cursor: setWordConfigBeans fills it, getWordNext
 * advances the cursor, getWordCurrent reads at it, and trainError moves the current word to the
 * back. The remaining methods do not touch the queue; they build quiz options, phonetic labels and
 * TextView icons, and open agreement screens.
 */
package com.rentavio.meowword.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.rentavio.meowword.bean.StudyBean;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.ui.activity.AgreementActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublicUntils {

    /**
     * Field initializers, even though they are declared below, run before this body, so
     * mStudyBeans is already an empty list when initData fills it.
     */
    private PublicUntils() {
        initData();
    }

    private void initData() {
        if (mStudyBeans.size() == 0) {
            mStudyBeans.addAll(initStudyBean());
        }
    }

    /**
     * Holder idiom: the JVM initializes this class on the first get() call, and class
     * initialization is thread-safe, so exactly one instance is built without explicit locking.
     */
    private static class SingletonHolder {
        private static final PublicUntils INSTANCE = new PublicUntils();
    }

    public final static PublicUntils get() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Package-private and returned directly by getStudyBean, so every caller shares and can change
     * the same list, including the selected flags of its sub-items.
     */
    List<StudyBean> mStudyBeans = new ArrayList<>();
    /**
     * Ordered queue of words for the current session; mWordPosition indexes into it, and -1 means
     * no word has been taken yet.
     */
    private List<PhaseDetailsBean> mWordConfigBeans = new ArrayList<>();
    private int mWordPosition = -1;

    public List<StudyBean> getStudyBean() {
        return mStudyBeans;
    }

    /**
     * Builds six groups with ids "0" to "5". Each group's first sub-item has an empty id and
     * starts selected. The other sub-item ids are "group_index", such as "1_2". When rjbHide() is
     * true, the ids 1_1 and 2_1 are left out, so the high-school group has three sub-items instead
     * of four.
     */
    private List<StudyBean> initStudyBean() {
        List<StudyBean> studyBeanList = new ArrayList<>();
        StudyBean studyBean = new StudyBean();
        studyBean.setTitle("大学");
        studyBean.setId("0");
        List<StudyBean.SecondaryBean> secondaryBeans = new ArrayList<>();
        secondaryBeans.add(new StudyBean.SecondaryBean().setTitle("全部").setId("").setSelected(true));
        secondaryBeans.add(new StudyBean.SecondaryBean().setTitle("四级").setId("0_0"));
        secondaryBeans.add(new StudyBean.SecondaryBean().setTitle("六级").setId("0_1"));
        secondaryBeans.add(new StudyBean.SecondaryBean().setTitle("考研").setId("0_2"));
        secondaryBeans.add(new StudyBean.SecondaryBean().setTitle("英专").setId("0_3"));
        studyBean.setSecondary(secondaryBeans);
        studyBeanList.add(studyBean);

        StudyBean studyBean1 = new StudyBean();
        studyBean1.setTitle("高中");
        studyBean1.setId("1");
        List<StudyBean.SecondaryBean> secondaryBeans1 = new ArrayList<>();
        secondaryBeans1.add(new StudyBean.SecondaryBean().setTitle("全部").setId("").setSelected(true));
        secondaryBeans1.add(new StudyBean.SecondaryBean().setTitle("高考").setId("1_0"));
        if (!DataUntils.get().rjbHide())
            secondaryBeans1.add(new StudyBean.SecondaryBean().setTitle("人教版").setId("1_1"));
        secondaryBeans1.add(new StudyBean.SecondaryBean().setTitle("北师大版").setId("1_2"));
        studyBean1.setSecondary(secondaryBeans1);
        studyBeanList.add(studyBean1);

        StudyBean studyBean2 = new StudyBean();
        studyBean2.setTitle("初中");
        studyBean2.setId("2");
        List<StudyBean.SecondaryBean> secondaryBeans2 = new ArrayList<>();
        secondaryBeans2.add(new StudyBean.SecondaryBean().setTitle("全部").setId("").setSelected(true));
        secondaryBeans2.add(new StudyBean.SecondaryBean().setTitle("中考").setId("2_0"));
        if (!DataUntils.get().rjbHide())
            secondaryBeans2.add(new StudyBean.SecondaryBean().setTitle("人教版").setId("2_1"));
        secondaryBeans2.add(new StudyBean.SecondaryBean().setTitle("外研社班").setId("2_2"));
        studyBean2.setSecondary(secondaryBeans2);
        studyBeanList.add(studyBean2);

        StudyBean studyBean3 = new StudyBean();
        studyBean3.setTitle("小学");
        studyBean3.setId("3");
        List<StudyBean.SecondaryBean> secondaryBeans3 = new ArrayList<>();
        secondaryBeans3.add(new StudyBean.SecondaryBean().setTitle("全部").setId("").setSelected(true));
        studyBean3.setSecondary(secondaryBeans3);
        studyBeanList.add(studyBean3);

        StudyBean studyBean4 = new StudyBean();
        studyBean4.setTitle("留学");
        List<StudyBean.SecondaryBean> secondaryBeans4 = new ArrayList<>();
        secondaryBeans4.add(new StudyBean.SecondaryBean().setTitle("全部").setId("").setSelected(true));
        studyBean4.setSecondary(secondaryBeans4);
        studyBean4.setId("4");
        studyBeanList.add(studyBean4);

        StudyBean studyBean5 = new StudyBean();
        studyBean5.setTitle("其他");
        studyBean5.setId("5");
        List<StudyBean.SecondaryBean> secondaryBeans5 = new ArrayList<>();
        secondaryBeans5.add(new StudyBean.SecondaryBean().setTitle("全部").setId("").setSelected(true));
        studyBean5.setSecondary(secondaryBeans5);
        studyBeanList.add(studyBean5);
        return studyBeanList;
    }

    /**
     * 设置textview文字左图标方法
     *
     * @param context
     * @param view     textview控件
     * @param drawable drawable控件
     */
    public void drawLeft(Context context, TextView view, int drawable, int padding) {
        Drawable dra = context.getResources().getDrawable(drawable);
        // setCompoundDrawables draws the icon inside its current bounds, so they are set to the
        // drawable's minimum size first; without this the icon would have empty bounds.
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        // Passing null for the other sides clears any top, right or bottom icon already set on the
        // view.
        view.setCompoundDrawables(dra, null, null, null);
        // padding is given in dp and converted to pixels by DensityUtil before use.
        view.setCompoundDrawablePadding(DensityUtil.dip2px(context, padding));
    }

    /**
     * 设置textview文字右图标方法
     *
     * @param context
     * @param view     textview控件
     * @param drawable drawable控件
     */
    public void drawRight(Context context, TextView view, int drawable) {
        Drawable dra = context.getResources().getDrawable(drawable);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        view.setCompoundDrawables(null, null, dra, null);
        // The gap is a fixed 6 dp here, while drawLeft takes it as a parameter.
        view.setCompoundDrawablePadding(DensityUtil.dip2px(context, 6.0F));
    }

    /**
     * Returns the four options in random order. For phase 3 or 7, headWord and desc are swapped on
     * copies while each id is kept, so getAnswer still matches by id. In the other branch, B to D
     * are copied and A goes through setLocalStatus(PhaseNormal).
     */
    public List<WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean> convetOption(int phase, PhaseDetailsBean bean) {
        // All four options A to D must be present, since each branch below reads every one of them
        // through its getters.
        WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean optionsBean = bean.getWordConfigBean().getLocalObj().getOptions();
        List<WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean> options = new ArrayList<>();
        if (phase == MeowConstants.Phase_看义选英 || phase == MeowConstants.Phase_错词本_看义选英) {
            // 这两种题型中词义与单词互换
            options.add(new WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean()
                    .setId(optionsBean.getOptionA().getId()).setHeadWord(optionsBean.getOptionA().getDesc())
                    .setDesc(optionsBean.getOptionA().getHeadWord()));
            options.add(new WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean()
                    .setId(optionsBean.getOptionB().getId()).setHeadWord(optionsBean.getOptionB().getDesc())
                    .setDesc(optionsBean.getOptionB().getHeadWord()));
            options.add(new WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean()
                    .setId(optionsBean.getOptionC().getId()).setHeadWord(optionsBean.getOptionC().getDesc())
                    .setDesc(optionsBean.getOptionC().getHeadWord()));
            options.add(new WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean()
                    .setId(optionsBean.getOptionD().getId()).setHeadWord(optionsBean.getOptionD().getDesc())
                    .setDesc(optionsBean.getOptionD().getHeadWord()));
        } else {
            options.add(optionsBean.getOptionA().setLocalStatus(MeowConstants.PhaseNormal));
            options.add(new WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean()
                    .setId(optionsBean.getOptionB().getId()).setHeadWord(optionsBean.getOptionB().getHeadWord())
                    .setDesc(optionsBean.getOptionB().getDesc()));
            options.add(new WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean()
                    .setId(optionsBean.getOptionC().getId()).setHeadWord(optionsBean.getOptionC().getHeadWord())
                    .setDesc(optionsBean.getOptionC().getDesc()));
            options.add(new WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean()
                    .setId(optionsBean.getOptionD().getId()).setHeadWord(optionsBean.getOptionD().getHeadWord())
                    .setDesc(optionsBean.getOptionD().getDesc()));
        }
        //打乱顺序
        Collections.shuffle(options);
        return options;
    }

    /**
     * Looks up the option whose id equals answerId and returns its headWord. Returns "" when no option
     * matches. For phase 3 or 7 lists from convetOption, headWord holds the meaning.
     */
    public String getAnswer(int phase, int answerId, List<WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean> options) {
        // Stays empty when options is empty or no id matches.
        String answer = "";
        for (int i = 0; i < options.size(); i++) {
            // Ids are compared as ints and the first match ends the loop, so list order only
            // matters if ids repeat.
            if (answerId == options.get(i).getId()) {
                if (phase == MeowConstants.Phase_看义选英) {
                    answer = options.get(i).getHeadWord();
                } else {
                    answer = options.get(i).getHeadWord();
                }
                break;
            }
        }
        return answer;
    }

    public String setSoundmark(String ukSoundmark, String usSoundmark) {
        // Returns "" only when both marks are empty; if just one is present, the region chosen
        // below is still used.
        if (TextUtils.isEmpty(usSoundmark) && TextUtils.isEmpty(ukSoundmark)) return "";
        // The MMKV flag defaults to true, which picks the US mark with the 美 label; false picks
        // the UK one. For example, us "abc" gives "美 /abc/".
        boolean audioModeInfo = MMKV.defaultMMKV().decodeBool("KEY_AUDIO_MODE_INFO", true);

        return (audioModeInfo ? "美" : "英") + " /" + (audioModeInfo ? usSoundmark : ukSoundmark) + "/";
    }

    /**
     * Each of the three agreement methods opens AgreementActivity with its own integer code, 1, 2
     * or 3.
     */
    public void goServiceAgreement(Context context) {
        AgreementActivity.startActivity(context, 1);
    }


    public void goPrivacyAgreement(Context context) {
        AgreementActivity.startActivity(context, 2);
    }

    public void goChildrenAgreement(Context context) {
        AgreementActivity.startActivity(context, 3);
    }


    public List<PhaseDetailsBean> getWordConfigBeans() {
        return mWordConfigBeans;
    }

    public void setWordConfigBeans(int type, int subCategory, List<WordConfigBean> wordConfigBeans) {
        // When the queue is already empty, destoryWord is skipped, so mWordPosition keeps whatever
        // value it had.
        if (mWordConfigBeans.size() > 0) destoryWord();
        for (int i = 0; i < wordConfigBeans.size(); i++) {
            PhaseDetailsBean phaseDetailsBean = new PhaseDetailsBean().setWordConfigBean(wordConfigBeans.get(i));
            // Words are wrapped in the given order. Review sets star progress to 2, and the three
            // listed practice phases store subCategory as the practice type. Every other type,
            // including the memorizing phase, adds the bean unchanged.
            if (type != MeowConstants.Phase_背单词) {
                if (type == MeowConstants.Phase_复习) {
                    phaseDetailsBean.setStarProgress(2);
                } else if (type == MeowConstants.Phase_看英选义 || type == MeowConstants.Phase_听音辩义 || type == MeowConstants.Phase_看义选英) {
                    phaseDetailsBean.setPracticeType(subCategory);
                }
            }
            mWordConfigBeans.add(phaseDetailsBean);
        }
    }

    public int getWordPosition() {
        return mWordPosition;
    }

    public PhaseDetailsBean getWordCurrent() {
        // Valid only after getWordNext has returned non-null; at -1 or past the end, ArrayList.get
        // throws IndexOutOfBoundsException.
        return mWordConfigBeans.get(mWordPosition);
    }

    /**
     * True only for a non-empty string made wholly of digits: "12" passes, while "-1", "1.5" and
     * "" fail. Length is not limited, so a digit string too long for an int still passes.
     */
    public boolean canParseInt(String answer) {
        if (answer == null) return false;
        String reg = "\\d+";
        return answer.matches(reg);
    }

    public PhaseDetailsBean getWordNext() {
        // The cursor moves before the bounds check and is never clamped. With 3 words, calls
        // return indexes 0, 1 and 2, then null at 3, and still null at 4.
        mWordPosition++;

        if (mWordPosition > mWordConfigBeans.size() - 1)
            return null;

        return mWordConfigBeans.get(mWordPosition);
    }

    /**
     * Sends the current word to the back and steps the cursor back one, so the next getWordNext
     * returns the word that slid into its slot. Example: [a,b,c] at 0 becomes [b,c,a] at -1, and
     * the next call returns b. Words are never dropped, so a missed word comes round again.
     */
    public void trainError() {
        PhaseDetailsBean phaseDetailsBean = getWordCurrent();
        getWordConfigBeans().remove(mWordPosition);
        mWordPosition--;
        getWordConfigBeans().add(phaseDetailsBean);
    }

    /**
     * After this, getWordCurrent throws until getWordNext is called on a refilled queue.
     */
    public void destoryWord() {
        mWordConfigBeans.clear();
        mWordPosition = -1;
    }

    public static List<String[][]> strings = new ArrayList<>();

}
