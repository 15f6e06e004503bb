/*
 * Lets the user pick a daily word quota from a fixed list of 19 values. A second wheel, kept in
 * step, shows how many days the given word total then takes. Both wheels share one index, and
 * every path that changes it also updates mSelectIndex, mWord and mDay to the same row. The word
 * total goes to the constructor because initData computes all day counts once. setDailyWords and
 * setDaysCompleted can preselect a row afterwards, and the confirm listener reports the current
 * pair as strings.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeTextView;
import com.rentavio.meowword.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设定学习计划
 *
 */
public final class SetPlanDialog {


    public static final class Builder extends BaseDialog.Builder<Builder>{
        private TextView tvDesc;
        private ShapeTextView tvCancel;
        private ShapeTextView tvConfirm;

        private WheelView options1, options2;

        /**
         * Text of the selected row, sent unchanged by the confirm button. Both are set to row 0
         * when the dialog is built.
         */
        private String mWord, mDay;

        /**
         * These lists have equal length: entry i of mDayItems is the day count for the quota at
         * entry i of mMWordItems.
         */
        private List<String> mMWordItems;
        private List<String> mDayItems;


        private WheelView wheelview01, wheelview02;
        private int mWordTotal;
        /**
         * Row shared by both wheels. It stays 0 until the user scrolls or a setter finds a match.
         */
        private int mSelectIndex = 0;


        /**
         * Receives the quota and day count as displayed strings, e.g. "20" and "15" for a total of
         * 300 words.
         */
        public interface IPlanClickListener{
            void  planCheck(String words,String days);
        }

        /**
         * wordTotal has to be stored before initData, which divides it by each quota. A total of 0
         * gives 0 days for every quota.
         */
        public Builder(Context context,int wordTotal) {
            super(context);

            mWordTotal = wordTotal;
            setContentView(R.layout.dialog_set_plan);
            setAnimStyle(0);
            setGravity(Gravity.CENTER);
            initView();
            initData();

        }

        private void initView(){
            options1 = findViewById(R.id.options1);
            options2 = findViewById(R.id.options2);
            wheelview01 = findViewById(R.id.wheelview01);
            wheelview02 = findViewById(R.id.wheelview02);
            tvCancel = findViewById(R.id.tv_cancel);
            tvConfirm = findViewById(R.id.tv_confirm);
            tvDesc = findViewById(R.id.tv_desc);
        }

        public Builder setBookName(String book){
            tvDesc.setText(book);
            return this;
        }

        /**
         * A value not in the list gives index -1, which keeps the pair sent on confirm. Otherwise
         * both wheels move and mWord and mDay follow, as after a user's pick.
         */
        public Builder setDailyWords(String word){
            int index = mMWordItems.indexOf(word);
            wheelview01.setCurrentItem(index);
            select(index);

            return this;
        }

        /**
         * Looks the value up among day counts, which can repeat. With 100 words, 25 and 30 per day
         * both give 4: the entry already selected is kept when its day count matches, otherwise
         * indexOf picks the first match.
         */
        public Builder setDaysCompleted(String day){
            // mDay is never null here, since initData sets it during construction.
            int index = mDay.equals(day) ? mSelectIndex : mDayItems.indexOf(day);
            wheelview02.setCurrentItem(index);
            select(index);

            return this;
        }

        /**
         * Callers pass indexOf results, which are either -1 or a valid row, so the get calls below
         * stay in range.
         */
        private void select(int index){
            if (index < 0) {
                return;
            }
            // Both wheels are set, so they show the same row whichever setter called this.
            wheelview01.setCurrentItem(index);
            wheelview02.setCurrentItem(index);
            mSelectIndex = index;
            mWord = mMWordItems.get(mSelectIndex);
            mDay = mDayItems.get(mSelectIndex);
        }

        /**
         * 确定按钮监听
         *
         * @param listener  监听器对象
         */
        public SetPlanDialog.Builder setOnAgreeListener(final IPlanClickListener listener) {
            // Confirming does not dismiss the dialog; closing it, if wanted, is left to the
            // listener.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the user never scrolls and nothing was preselected, this sends the first
                    // entry, "5", with its day count.
                    listener.planCheck(mWord,mDay);
                }
            });
            return this;
        }

        /**
         * 取消按钮监听
         *
         * @param listener     监听器对象
         */
        public SetPlanDialog.Builder setOnDisAgreeListener(View.OnClickListener listener) {
            // The cancel button gets no listener anywhere else in this class, so without this call
            // tapping it does nothing here.
            tvCancel.setOnClickListener(listener);
            return this;
        }

        private void initData(){

        mMWordItems = new ArrayList<>();
        mDayItems = new ArrayList<>();

        // The quota list is fixed, and its order sets the row indexes: index 0 is "5" and index 18
        // is "200".
        mMWordItems.add("5");
        mMWordItems.add("10");
        mMWordItems.add("15");
        mMWordItems.add("20");
        mMWordItems.add("25");
        mMWordItems.add("30");
        mMWordItems.add("35");
        mMWordItems.add("40");
        mMWordItems.add("45");
        mMWordItems.add("50");
        mMWordItems.add("60");
        mMWordItems.add("70");
        mMWordItems.add("80");
        mMWordItems.add("90");
        mMWordItems.add("100");
        mMWordItems.add("125");
        mMWordItems.add("150");
        mMWordItems.add("175");
        mMWordItems.add("200");


        // Each quota is parsed back to an int to get its day count. With a total of 1234 words,
        // "5" gives 247 days and "200" gives 7.
        for (int i = 0; i < mMWordItems.size(); i++) {
            int selectWrod = Integer.valueOf(mMWordItems.get(i));

            int day = calculateDay(mWordTotal,selectWrod);

            mDayItems.add(String.valueOf(day));
        }


        wheelview01.setItemsVisibleCount(3);
        wheelview01.setLabel("个");
        wheelview01.isCenterLabel(false);
        wheelview01.setTextSize(26f);
        wheelview01.setAdapter(new ArrayWheelAdapter<String>(mMWordItems));


        // mSelectIndex is still 0 here, so the dialog opens on the first row, and mWord and mDay
        // are read straight from the lists to match it.
        wheelview01.setCurrentItem(mSelectIndex);
        wheelview02.setCurrentItem(mSelectIndex);
        mWord = mMWordItems.get(mSelectIndex);
        mDay = mDayItems.get(mSelectIndex);

        wheelview02.setItemsVisibleCount(3);
        wheelview02.setLabel("天");
        wheelview02.isCenterLabel(false);
        wheelview02.setTextSize(26f);
        wheelview02.setAdapter(new ArrayWheelAdapter<String> (mDayItems));


            // Each wheel's listener moves the other wheel to the same index and refreshes the
            // shared selection, so the pair stays matched.
            wheelview01.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    wheelview02.setCurrentItem(index);
                    mSelectIndex = index;
                    mWord = mMWordItems.get(mSelectIndex);
                    mDay = mDayItems.get(mSelectIndex);
                }
            });
            wheelview02.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    wheelview01.setCurrentItem(index);
                    mSelectIndex = index;
                    mWord = mMWordItems.get(mSelectIndex);
                    mDay = mDayItems.get(mSelectIndex);
                }
            });
        }


        /**
         * Ceiling division: 103 words at 10 a day gives quotient 10 and remainder 3, so 11 days,
         * while 100 at 10 gives exactly 10. The divisor is never zero, since the smallest quota is
         * 5.
         */
        private static int calculateDay(int wordTotal,int selectWrod){
            int amari = wordTotal % selectWrod;

            int shang = wordTotal / selectWrod;

            return amari != 0 ? (shang + 1) : (shang);
        }


    }

    }
