/*
 * Lists the word books the user can choose, with name, short intro, word count and a cover loaded
 * from assets by book id.
 */
package com.rentavio.meowword.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.http.api.QueryBookApi;
import com.rentavio.meowword.other.FileUtils;

/**
 *   desc   : 选择词库
 */
public class SelectBookAdapter extends BaseQuickAdapter<QueryBookApi.Bean, BaseViewHolder> {

    public SelectBookAdapter() {
        super(R.layout.item_select_book);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QueryBookApi.Bean bean) {
        baseViewHolder.setText(R.id.tv_book_name, bean.getWordBookName());
        baseViewHolder.setText(R.id.tv_book_desc, bean.getBriefIntroduction());
        baseViewHolder.setText(R.id.tv_book_num, "单词数量：" + bean.getWordSize());
        baseViewHolder.setImageBitmap(R.id.iv_select_book, FileUtils.getInstance().getAssetsCover(bean.getWordBookId()));
        LinearLayout mLinearLayout = baseViewHolder.getView(R.id.ll_book_content);
        // An isLearn of 1 dims the row to half opacity, and any other value restores full opacity.
        // Setting alpha in both branches keeps a recycled row from keeping the previous item's
        // dimming.
        if (bean.getIsLearn() == 1) {
            mLinearLayout.setAlpha(0.5f);
        } else {
            mLinearLayout.setAlpha(1f);
        }
    }
}
