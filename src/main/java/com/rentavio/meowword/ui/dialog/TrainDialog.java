/*
 * Offers three practice modes for a list of words, which setWrongData copies into
 * QueryLisLearntApi beans. Picking a mode starts LoadingActivity through startWrongActivity,
 * passing that mode's MeowConstants value, the list's size and the list as JSON from the shared
 * Gson, and then dismisses the dialog. The close icon only dismisses. setWrongData has to run
 * before any mode is tapped, because each mode reads mQueryListWord.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.base.BaseDialog;
import com.hjq.gson.factory.GsonFactory;
import com.rentavio.meowword.R;
import com.rentavio.meowword.http.api.MyWordHaveApi;
import com.rentavio.meowword.http.api.QueryLisLearntApi;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.ui.activity.LoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练营选择
 *
 */
public final class TrainDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private ImageView ivClose, tvKyxy, ivKyxy03, ivTyby;

        /**
         * Null until setWrongData runs; each of the three mode cases calls size() on it and
         * serializes it.
         */
        List<QueryLisLearntApi.Bean> mQueryListWord;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_train);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            initView();

        }

        private void initView() {
            ivClose = findViewById(R.id.iv_close);
            tvKyxy = findViewById(R.id.tv_kyxy);
            ivKyxy03 = findViewById(R.id.iv_kyxy03);
            ivTyby = findViewById(R.id.iv_tyby);
            setOnClickListener(ivClose, tvKyxy, ivKyxy03, ivTyby);

        }


        /**
         * The list is converted at call time into a new list, so later changes to the caller's
         * list are not seen.
         */
        public Builder setWrongData(List<MyWordHaveApi.Bean> list) {

            mQueryListWord = convetLoadingData(list);
            return this;
        }


        @Override
        public void onClick(View view) {
            super.onClick(view);
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.tv_kyxy:
                    // The three modes differ only in the constant passed; the count and the JSON
                    // come from the same converted list.
                    LoadingActivity.startWrongActivity(getContext(), MeowConstants.Phase_错词本_看英选义, mQueryListWord.size(), GsonFactory.getSingletonGson().toJson(mQueryListWord));
                    dismiss();

                    break;
                case R.id.iv_kyxy03:
                    LoadingActivity.startWrongActivity(getContext(), MeowConstants.Phase_错词本_看义选英, mQueryListWord.size(), GsonFactory.getSingletonGson().toJson(mQueryListWord));
                    dismiss();


                    break;
                case R.id.iv_tyby:
                    LoadingActivity.startWrongActivity(getContext(), MeowConstants.Phase_错词本_听音辩义, mQueryListWord.size(), GsonFactory.getSingletonGson().toJson(mQueryListWord));
                    dismiss();

                    break;
            }
        }

        /**
         * list must not be null; an empty list gives an empty result and a count of 0. For each
         * word, in order, it copies five fields into a new bean: id, book id, translation,
         * headword and rank. Other fields of the new bean are not set here.
         */
        private List<QueryLisLearntApi.Bean> convetLoadingData(List<MyWordHaveApi.Bean> list) {
            List<QueryLisLearntApi.Bean> wrongList = new ArrayList<QueryLisLearntApi.Bean>();

            for (int i = 0; i < list.size(); i++) {
                MyWordHaveApi.Bean bean = list.get(i);

                QueryLisLearntApi.Bean beanLoading = new QueryLisLearntApi.Bean();
                beanLoading.setId(bean.getId());
                beanLoading.setBookId(bean.getBookId());
                beanLoading.setTranCn(bean.getTranCn());
                beanLoading.setHeadWord(bean.getHeadWord());
                beanLoading.setWordRank(bean.getWordRank());

                wrongList.add(beanLoading);
            }
            return wrongList;
        }


    }
}
