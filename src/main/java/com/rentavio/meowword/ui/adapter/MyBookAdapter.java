/*
 * Lists the user's word books with cover, name, percent done and a progress bar. The row at
 * position 0 gets the in-progress badge and no delete button. Every other row shows delete, and
 * also the finished badge once its progress reaches 100. Taps on delete and reset are passed with
 * the row's bean to the IStatusListener given through setIStatusListener; while none is set, these
 * taps do nothing.
 */
package com.rentavio.meowword.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.http.api.HomeListApi;
import com.rentavio.meowword.other.FileUtils;

/**
 *    desc   : 我的词库
 */
public class MyBookAdapter extends BaseQuickAdapter<HomeListApi.Bean, BaseViewHolder> {

    /**
     * Stays null until setIStatusListener is called; both click handlers check for null before
     * calling it.
     */
    private IStatusListener mIStatusListener;

    public MyBookAdapter() {
        super(R.layout.item_my_book);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeListApi.Bean bean) {
        // The first row is marked as the book in progress whatever its progress, and its delete
        // button is hidden.
        if (getItemPosition(bean) == 0) {
            baseViewHolder.setGone(R.id.iv_book_ing, false);
            baseViewHolder.setGone(R.id.iv_book_ed, true);
            baseViewHolder.setGone(R.id.tv_delete, true);
        } else {
            // For example, progress 100 shows the finished badge and delete; progress 60 shows
            // delete with neither badge.
            if (bean.getProgress() >= 100) {
                baseViewHolder.setGone(R.id.iv_book_ing, true);
                baseViewHolder.setGone(R.id.iv_book_ed, false);
                baseViewHolder.setGone(R.id.tv_delete, false);
            } else {
                baseViewHolder.setGone(R.id.iv_book_ing, true);
                baseViewHolder.setGone(R.id.iv_book_ed, true);
                baseViewHolder.setGone(R.id.tv_delete, false);
            }
        }
        baseViewHolder.setImageBitmap(R.id.iv_select_book, FileUtils.getInstance().getAssetsCover(bean.getBookId()));
        baseViewHolder.setText(R.id.tv_book_name, bean.getWordBookName());
        // The progress is formatted as an integer percent, so 45 shows as 已完成45%. The same value
        // drives the progress bar.
        baseViewHolder.setText(R.id.tv_book_num, String.format("已完成%d%%", bean.getProgress()));
        ProgressBar progressBar = baseViewHolder.getView(R.id.progress_bar);
        progressBar.setProgress(bean.getProgress());
        baseViewHolder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIStatusListener != null) mIStatusListener.deleteBook(bean);
            }
        });
        // Unlike delete, the reset handler is attached on every row, including the first.
        baseViewHolder.getView(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIStatusListener != null) {
                    mIStatusListener.resetBook(bean);
                }
            }
        });
    }

    public void setIStatusListener(IStatusListener iStatusListener) {
        mIStatusListener = iStatusListener;
    }

    /**
     * Callbacks receive the bean of the tapped row.
     */
    public interface IStatusListener {
        void deleteBook(HomeListApi.Bean bean);

        void resetBook(HomeListApi.Bean bean);
    }
}
