/*
 * Home screen that routes the user into the right first step and then offers the main tabs.
 * Startup runs in two stages: initWidget sends the hidden-config request and binds views, then
 * initData subscribes to two LiveEventBus keys and runs loginDialog. loginDialog is the common
 * entry point. It runs at startup, on HOME_LOGIN_KEY, and after the guide shown for
 * HOME_REFRESH_KEY is dismissed or skipped. It chooses between the login dialog, study-phase
 * selection or loading the current book's config. Leaving by back needs two presses in quick
 * succession.
 */
package com.rentavio.meowword.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.umeng.UmengClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.HideConfigApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.manager.ActivityManager;
import com.rentavio.meowword.other.DataUntils;
import com.rentavio.meowword.other.DoubleClickHelper;
import com.rentavio.meowword.other.GlideLoad;
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.ui.activity.MyActivity;
import com.rentavio.meowword.ui.activity.SelectStudyPhaseActivity;
import com.rentavio.meowword.ui.activity.StatisticsActivity;
import com.rentavio.meowword.ui.activity.train.TrainHomeActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookActivity;
import com.rentavio.meowword.ui.dialog.GuideDialog;
import com.rentavio.meowword.ui.dialog.JoinQQDialog;
import com.rentavio.meowword.ui.dialog.LoginDialog;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class HomeActivity extends AppActivity {

    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initWidget() {
        // The config request goes out before any view work; its result is only stored, so it does
        // not depend on the views below.
        requestConfig();

        // ivHomeMeow must be found here, before GlideLoad starts its animation further down.
        initView();

        llSearch = findViewById(R.id.ll_search);
        ivTabStudy = findViewById(R.id.iv_tab_study);
        ivTabWord = findViewById(R.id.iv_tab_word);
        ivTabStatistics = findViewById(R.id.iv_tab_statistics);
        ivTabMe = findViewById(R.id.iv_tab_me);
        ivJoin = findViewById(R.id.iv_join);
        ivHomeJoinClose = findViewById(R.id.iv_home_join_close);
        // All seven views route to this activity's onClick; ll_search has no case there, so its
        // clicks reach only super.onClick.
        setOnClickListener(llSearch,ivTabStudy,ivTabWord,ivTabStatistics,ivTabMe,ivJoin,ivHomeJoinClose);

        // Adds a top margin of the status bar's height so the search bar sits below it.
        ImmersionBar.setTitleBarMarginTop(getActivity(), llSearch);
        GlideLoad.loadImageAsGif(ivHomeMeow, R.drawable.home_meow);
        GlideLoad.loadImageAsGif(ivJoin, R.drawable.home_join_me);
    }

    @Override
    protected void initData() {
        observable();

        // guideDialog reads this field; in this class it runs only when a HOME_REFRESH_KEY event
        // arrives.
        mMmkv = MMKV.defaultMMKV();
        loginDialog();
    }

    //监听通知刷新数据
    private void observable() {
        // Observers are bound to this activity's lifecycle, and their Boolean payloads are
        // ignored.
        LiveEventBus.get("HOME_REFRESH_KEY", Boolean.class).observe(this, refresh -> {
            LogCcUtils.i("jsc", "HomeActivity-observable:首页数据刷新");
            guideDialog();//新手引导
        });

        LiveEventBus.get("HOME_LOGIN_KEY", Boolean.class).observe(this, login -> {
            LogCcUtils.i("jsc", "HomeActivity-observable:首页唤起登录状态");
            loginDialog();
        });

    }

    private void loginDialog() {
        // An empty user id means not logged in; the dialog cannot be closed by back press or an
        // outside touch.
        if (TextUtils.isEmpty(App.getLoginInfo().getUser().getUserId())) {
            new LoginDialog.Builder(getActivity())
                    .setCancelable(false)
                    .show();
        } else {
            // A logged-in user without a chosen book is sent to pick a study phase first; only a
            // user with both gets a data refresh.
            if (!App.getLoginInfo().getUser().isSelectBook()) {
                SelectStudyPhaseActivity.startActivity(getActivity(), "");
            } else {
                refreshData();//数据刷新
            }
        }
    }

    //数据刷新
    private void refreshData() {
        // Loads the config for the logged-in user's current book, passing null as the second
        // argument.
        DataUntils.get().getBookConfig(App.getLoginInfo().getUser().getBookId(),null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_tab_study:
                WordBookActivity.startActivity(getActivity(), "");
                break;
            case R.id.iv_tab_word:
                TrainHomeActivity.startActivity(getActivity(), "");
                break;
            case R.id.iv_tab_statistics:
                StatisticsActivity.startActivity(getActivity(), "");
                break;
            case R.id.iv_tab_me:
                MyActivity.startActivity(getActivity(), "");
                break;
            case R.id.iv_join:
                new JoinQQDialog.Builder(this).show();
                break;
            case R.id.iv_home_join_close:
                // Hides the join banner and its close button together.
                ivJoin.setVisibility(View.GONE);
                ivHomeJoinClose.setVisibility(View.GONE);
                break;
        }
    }

    private void guideDialog() {
        // Guidance counts as on when its key was never written. Both branches end in loginDialog,
        // either after the guide is dismissed or at once, so the login checks always follow.
        if (mMmkv.decodeBool("KEY_beginnerGuidance",true)) {
            new GuideDialog.Builder(getActivity())
                    .addOnDismissListener(
                            dialog -> loginDialog())
                    .show();
        } else {
            loginDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // A single press, or one outside DoubleClickHelper's interval, only shows the exit hint.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint);
            return;
        }

        // 移动到上一个任务栈
        moveTaskToBack(false);

        // The task moves to the back first, and every activity is finished 300 ms later.
        postDelayed(() -> {
            // 销毁掉所有的界面
            ActivityManager.getInstance().finishAllActivities();
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results also go to UmengClient after the base class handles them.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private MMKV mMmkv;
    private ShapeLinearLayout llSearch;
    private ImageView ivTabStudy;
    private ImageView ivTabWord;
    private ImageView ivTabStatistics;
    private ImageView ivTabMe;
    private ImageView ivJoin;
    private ImageView ivHomeMeow;

    private void initView() {
        ivHomeMeow = findViewById(R.id.iv_home_meow);

    }
    private ImageView ivHomeJoinClose;

    /**
     * 请求隐藏配置
     */
    private void requestConfig() {
        // Bound to the application lifecycle rather than this activity, so leaving the screen does
        // not tie the request to it.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new HideConfigApi())
                .request(new HttpMeowCallback<HttpData<List<Integer>>>(this) {


                    @Override
                    public void onSuccess(HttpData<List<Integer>> data) {
                        LogCcUtils.i("jsc", "HomeActivity-onSuccess:" + String.valueOf(data.getData()));
                        // Stores the returned integer list through DataUntils as the app's hide
                        // config.
                        DataUntils.get().saveAppHideConfig(data.getData());//配置记录下来
                    }

                });

    }

}
