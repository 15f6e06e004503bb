/*
 * Builds a centred dialog with three rows and a close icon for choosing a training session, and
 * each of the four closes the dialog on click. The Builder inflates dialog_train_select and binds
 * its views. The caller then passes a TrainSizeApi.Bean through setData and may also set a title
 * and a top-left image. setData has to run before either of the first two rows is clicked, because
 * onClick reads the stored bean to get the type and word count it passes to
 * LoadingActivity.startTrainActivity. A row whose done count equals its total is disabled, so
 * clicking it does nothing.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.R;
import com.rentavio.meowword.http.api.train.TrainSizeApi;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.ui.activity.LoadingActivity;

public final class TrainSelectDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Only these three rows and the close icon are registered for clicks. setData may disable
         * the first two.
         */
        private ShapeLinearLayout llJrxx;
        private ShapeLinearLayout llJrfx;
        private ShapeLinearLayout llCcb;

        private ShapeTextView tvJrxxTitle;
        private ShapeTextView tvJrxxValue;
        private ShapeTextView tvJrfxTitle;
        private ShapeTextView tvJrfxValue;
        private ShapeTextView tvCtbTitle;
        private ShapeTextView tvCtbValue;

        private ImageView ivTrainLeftTop;
        private ImageView ivTrainClose;
        private TextView tvTrainTitle;
        /**
         * Stays null until setData runs. onClick reads its local type and totals.
         */
        private TrainSizeApi.Bean mBean;

        /**
         * The content view has to be set before initView, because initView looks every view up in
         * that layout.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_train_select);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            initView();
        }

        private void initView() {
            llJrxx = findViewById(R.id.ll_jrxx);
            llJrfx = findViewById(R.id.ll_jrfx);
            llCcb = findViewById(R.id.ll_ccb);

            tvJrxxTitle = findViewById(R.id.tv_jrxx_title);
            tvJrxxValue = findViewById(R.id.tv_jrxx_value);
            tvJrfxTitle = findViewById(R.id.tv_jrfx_title);
            tvJrfxValue = findViewById(R.id.tv_jrfx_value);
            tvCtbTitle = findViewById(R.id.tv_ctb_title);
            tvCtbValue = findViewById(R.id.tv_ctb_value);

            ivTrainLeftTop = findViewById(R.id.iv_train_left_top);
            ivTrainClose = findViewById(R.id.iv_train_close);

            tvTrainTitle = findViewById(R.id.tv_train_title);
            // BaseDialog.Builder routes clicks on these views to onClick below. The title and
            // value texts are not registered.
            setOnClickListener(llJrxx, llJrfx, llCcb, ivTrainClose);
        }

        public Builder setTvTrainTitle(String trainTitle) {
            tvTrainTitle.setText(trainTitle);
            return this;
        }

        /**
         * Shows each pair as done/total. For example, num 3 and sum 10 display as "3/10". When the
         * two are equal, as in 10/10, the row and both of its texts are disabled so the row can no
         * longer start training. A later call with unfinished counts does not re-enable them.
         */
        public Builder setData(TrainSizeApi.Bean bean) {
            mBean = bean;

            tvJrxxValue.setText(String.format("%s/%s", bean.getNewLxNum(), bean.getNewLxSum()));
            tvJrfxValue.setText(String.format("%s/%s", bean.getFnewLxNum(), bean.getFnewLxSum()));

            if (bean.getNewLxNum() == bean.getNewLxSum()) {
                llJrxx.setEnabled(false);
                tvJrxxTitle.setEnabled(false);
                tvJrxxValue.setEnabled(false);
            }

            if (bean.getFnewLxNum() == bean.getFnewLxSum()) {
                llJrfx.setEnabled(false);
                tvJrfxTitle.setEnabled(false);
                tvJrfxValue.setEnabled(false);
            }

            return this;
        }

        /**
         * Sets the image as the view's background, not its source, so a background the layout
         * gives it is replaced.
         */
        public Builder setIvTrainLeftTop(int resId) {
            ivTrainLeftTop.setBackgroundResource(resId);

            return this;
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_jrxx:
                    ToastUtils.debugShow("今日新学");
                    // Passes the bean's local type, the Train_新学 constant and the total from
                    // getNewLxSum, then dismisses the dialog.
                    LoadingActivity.startTrainActivity(getActivity(), mBean.getLocal_type(), MeowConstants.Train_新学, mBean.getNewLxSum());
                    dismiss();
                    break;
                case R.id.ll_jrfx:
                    ToastUtils.debugShow("今日复习");
                    LoadingActivity.startTrainActivity(getActivity(), mBean.getLocal_type(), MeowConstants.Train_复习, mBean.getFnewLxSum());
                    dismiss();
                    break;
                // This row only closes the dialog and shows a debug toast. It launches nothing.
                case R.id.ll_ccb:
                    dismiss();
                    ToastUtils.debugShow("错词本");
                    break;
                case R.id.iv_train_close:
                    dismiss();
                    break;
                default:
                    break;
            }

        }
    }
}
