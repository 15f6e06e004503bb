/*
 * Lists the user's word books and lets them switch the book being studied, delete or reset a book,
 * or go add another. The list is fetched with HomeListApi on every resume and again after each
 * successful switch, delete or reset, so the adapter shows the server's latest copy. Row taps and
 * the adapter's delete and reset callbacks each open a confirmation dialog before any request is
 * sent. The book being studied is held in App's login info, and switching updates it there so
 * later taps compare against the new book.
 */
package com.rentavio.meowword.ui.activity.wordbook;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.DeleteBookApi;
import com.rentavio.meowword.http.api.HomeListApi;
import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.http.api.ResetBookApi;
import com.rentavio.meowword.http.api.SaveBookApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.ui.activity.SelectBookActivity;
import com.rentavio.meowword.ui.adapter.MyBookAdapter;
import com.rentavio.meowword.ui.dialog.MeowSimpleDialog;

import java.util.List;

public class MyWordBookActivity extends AppActivity {

    private RecyclerView rvContent;
    private ShapeTextView tvAddSave;
    private MyBookAdapter mMyBookAdapter;

    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, MyWordBookActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_work_book;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        rvContent = findViewById(R.id.rv_content);
        tvAddSave = findViewById(R.id.tv_add_save);

        mMyBookAdapter = new MyBookAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(mMyBookAdapter);

        // A tap acts only when the tapped book differs from the one stored as the user's current
        // book; tapping the current book shows no dialog.
        mMyBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LoginApi.Bean loginInfo = App.getLoginInfo();
                if (!loginInfo.getUser().getBookId().equals(mMyBookAdapter.getData().get(position).getBookId())) {
                    MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getActivity());
                    builder.setContent("确定要切换该词书为在学？")
                            .setOnAgreeListener(view1 -> {
                                builder.dismiss();
                                saveBook(mMyBookAdapter.getData().get(position).getBookId());
                            }).setOnDisAgreeListener(view1 -> builder.dismiss()).show();
                }
            }
        });

        // Delete and reset use the same dialog shape: a checkbox labelled to keep the book's
        // review plan, whose state is read only when Agree is pressed.
        mMyBookAdapter.setIStatusListener(new MyBookAdapter.IStatusListener() {
            @Override
            public void deleteBook(HomeListApi.Bean bean) {
                MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getContext());
                builder.setContent("确定要删除该词书？")
                        .setOnCheckedChangeListener("保留词书复习计划", (buttonView, isChecked) -> {
                        }).setOnAgreeListener("确定", view -> {
                    builder.dismiss();
                    // A checked box sends reviewPlan "0" and an unchecked one sends "1"; the
                    // checkbox listener itself does nothing.
                    requestDeleteBook(bean.getBookId(), builder.checkbox.isChecked() ? "0" : "1");
                })
                        .setOnDisAgreeListener("取消", view -> builder.dismiss()).show();
            }

            @Override
            public void resetBook(HomeListApi.Bean bean) {
                MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getContext());
                builder.setContent("确定要重置该词书？")
                        .setOnCheckedChangeListener("保留词书复习计划", (buttonView, isChecked) -> {
                        }).setOnAgreeListener("确定", view -> {
                    builder.dismiss();
                    requestResetBook(bean.getBookId(), builder.checkbox.isChecked() ? "0" : "1");
                })
                        .setOnDisAgreeListener("取消", view -> builder.dismiss()).show();
            }
        });

        // Only the add button goes through onClick; list rows are handled by the adapter listeners
        // above.
        setOnClickListener(tvAddSave);
    }

    /**
     * Makes bookId the user's current book on the server. On success it notifies HOME_REFRESH_KEY
     * listeners, stores the new id in App's login info and reloads this list so the rows reflect
     * the switch.
     */
    private void saveBook(String bookId) {
        EasyHttp.post(this)
                .api(new SaveBookApi().setBookId(bookId)
                        .setUeserId(App.getLoginInfo().getUser().getUserId()))
                .request(new HttpMeowCallback<HttpData<SaveBookApi.Bean>>(this) {
                    @Override
                    public void onSuccess(HttpData<SaveBookApi.Bean> data) {
                        LiveEventBus.get("HOME_REFRESH_KEY")
                                .post(true);

                        // Saving the id back through App.setLoginInfo makes the next row tap
                        // compare against the new book, and WordBookActivity's next request uses
                        // it too.
                        LoginApi.Bean loginInfo = App.getLoginInfo();
                        loginInfo.getUser().setBookId(bookId);
                        App.setLoginInfo(loginInfo);

                        LiveEventBus.get("HOME_REFRESH_KEY")
                                .post(true);

                        ToastUtils.show("切换词书成功");
                        getData();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up a book added in SelectBookActivity once the user
        // comes back.
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new HomeListApi())
                .request(new HttpMeowCallback<HttpData<List<HomeListApi.Bean>>>(this) {
                    @Override
                    public void onSuccess(HttpData<List<HomeListApi.Bean>> data) {
                        // Replaces the whole list with the server's copy; nothing is merged
                        // locally.
                        mMyBookAdapter.setNewData(data.getData());
                    }
                });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_add_save) {
            SelectBookActivity.startActivity(getActivity(), 0, true);
        }
    }

    /**
     * Deletes bookId on the server with the checkbox-derived reviewPlan, then reloads the list so
     * the removed row disappears.
     */
    private void requestDeleteBook(String bookId, String reviewPlan) {
        EasyHttp.post(this)
                .api(new DeleteBookApi()
                        .setBookId(bookId)
                        .setReviewPlan(reviewPlan))
                .request(new HttpMeowCallback<HttpData<List<DeleteBookApi.Bean>>>() {
                    @Override
                    public void onSuccess(HttpData<List<DeleteBookApi.Bean>> data) {
                        ToastUtils.show("删除成功");
                        getData();
                    }
                });
    }

    /**
     * Same flow as requestDeleteBook but through ResetBookApi; the list is reloaded afterwards to
     * show the reset book's new state.
     */
    private void requestResetBook(String bookId, String reviewPlan) {
        EasyHttp.post(this)
                .api(new ResetBookApi()
                        .setBookId(bookId)
                        .setReviewPlan(reviewPlan))
                .request(new HttpMeowCallback<HttpData<List<ResetBookApi.Bean>>>() {
                    @Override
                    public void onSuccess(HttpData<List<ResetBookApi.Bean>> data) {
                        ToastUtils.show("重置成功");
                        getData();
                    }
                });
    }
}
