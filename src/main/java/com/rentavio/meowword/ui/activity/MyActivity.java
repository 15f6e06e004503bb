/*
 * Profile and settings screen: it shows the user's name and the cache size, toggles the preferred
 * pronunciation, clears caches, and offers sign-out and account removal. initView finds the views
 * and routes their clicks to onClick. initData then reads the accent flag from the default MMKV
 * store, which onClick also rewrites; setAudioMode depends on the label views that initView found.
 * Both account actions go through a confirm dialog. On a successful request each one closes the
 * screen, clears the stored login and posts true on HOME_LOGIN_KEY.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.RemAccountApi;
import com.rentavio.meowword.http.api.SignOutApi;
import com.rentavio.meowword.http.glide.GlideApp;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.manager.CacheDataManager;
import com.rentavio.meowword.manager.ThreadPoolManager;
import com.rentavio.meowword.ui.dialog.MeowSimpleDialog;
import com.tencent.mmkv.MMKV;

/**
 * 我的页面
 */
public class MyActivity extends AppActivity {
    private ImageView    ivBack;
    private LinearLayout llClearCache;
    private LinearLayout llAbount;
    private LinearLayout llUpdate;
    private TextView llExit;
    private TextView tvCacheValue;
    private TextView tvAccountClick;
    private TextView tvWriteOff;
    private TextView tvTitle;
    private LinearLayout llAudioMode;
    private TextView tvAudioModeName;
    private TextView tvAudioModeName2;
    /**
     * Default MMKV store; KEY_AUDIO_MODE_INFO is true, also when absent, for 美 first, and false
     * for 英 first.
     */
    private MMKV mMmkv;

    public static void startActivity(Context context, String string) {
        Intent intent = new Intent(context, MyActivity.class);
        intent.putExtra("DATA", string);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    protected void initWidget() {
        initView();
    }

    @Override
    protected void initData() {
        mMmkv = MMKV.defaultMMKV();
        boolean isMeiFirst = mMmkv.decodeBool("KEY_AUDIO_MODE_INFO", true);
        setAudioMode(isMeiFirst);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        View view = findViewById(R.id.include_title);
        // Pads the included title bar for the immersive status bar.
        ImmersionBar.setTitleBar(getActivity(),
                view);

        tvTitle = findViewById(R.id.tv_title);
        // The shared title text is hidden on this screen.
        tvTitle.setVisibility(View.GONE);

        llAbount = findViewById(R.id.ll_abount);
        llClearCache = findViewById(R.id.ll_clear_cache);
        llUpdate = findViewById(R.id.ll_update);
        llExit = findViewById(R.id.ll_exit);

        tvAccountClick = findViewById(R.id.tv_account_click);
        // Needs a logged-in user; the name is read once, when the view is built.
        tvAccountClick.setText(App.getLoginInfo().getUser().getName());

        tvWriteOff = findViewById(R.id.tv_writeOff);

        llAudioMode = findViewById(R.id.ll_audio_mode);
        // One handler, onClick, serves all eight views and switches on their ids.
        setOnClickListener(llAudioMode,ivBack, llAbount,llClearCache,llUpdate,llExit,tvAccountClick,tvWriteOff);

        tvCacheValue = findViewById(R.id.tv_cache_value);
        // Computed when the screen opens, and recomputed only after a cache clear.
        tvCacheValue.setText(CacheDataManager.getTotalCacheSize(getActivity()));

        tvAudioModeName=findViewById(R.id.tv_audio_mode_name);
        tvAudioModeName2=findViewById(R.id.tv_audio_mode_name2);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_abount:
                AboutActivity.startActivity(getActivity(), "");
                break;
            case R.id.ll_audio_mode:
                // Flips the stored flag and the labels together: a stored true becomes false and
                // the labels read 英 / 美.
                boolean isMeiFirst = mMmkv.decodeBool("KEY_AUDIO_MODE_INFO", true);
                mMmkv.encode("KEY_AUDIO_MODE_INFO",!isMeiFirst);
                setAudioMode(!isMeiFirst);
                //单纯的通知有感知
                LiveEventBus.get("switch_audio_mode_key").post(true);
                break;
            case R.id.ll_clear_cache:
                // Glide's memory cache is cleared on the main thread, while the cache folders and
                // Glide's disk cache are cleared on a pool thread, because Glide requires disk
                // clearing off the main thread.
                GlideApp.get(getActivity()).clearMemory();
                ThreadPoolManager.getInstance().execute(()-> {
                            //清除缓存目录
                            CacheDataManager.clearAllCache(this);
                            //清除磁盘
                            GlideApp.get(getActivity()).clearDiskCache();
                            //刷新tv
                            post(()->{
                                // Posted back to the UI thread, because views must not be updated
                                // from the pool thread.
                                tvCacheValue.setText(CacheDataManager.getTotalCacheSize(getActivity()));
                            });
                        }
                );
                break;
            case R.id.tv_account_click:
                AccountSetActivity.startActivity(getActivity(), "");
                break;
            case R.id.ll_update:
                // Shows a fixed toast; no version check is made.
                ToastUtils.show("当前已是最新版本");
                break;
            case R.id.ll_exit:
                //退出弹框
                exitMethod();
                break;
            case R.id.tv_writeOff:
                writeOffMethod();
                break;
        }
    }

    private void exitMethod() {
        // The confirm button uses the disagree slot; both buttons dismiss first, and only confirm
        // starts sign-out.
        MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getActivity());
        builder.setTopIcon(R.mipmap.dialog_exit_icon)
                .setContent("呜呜呜~\n确定要离开我们吗？")
                .setOnDisAgreeListener("确定离开", v -> {
                    builder.dismiss();
                    SignOutAccount();
                })
                .setOnAgreeListener("手滑了", v -> {
                    builder.dismiss();
                })
                .show();
    }

    private void writeOffMethod() {
        // Removal is confirmed through setLogout; the other button only dismisses.
        MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getActivity());
        builder
                .setContent("注销后数据会清空且不可恢复，留下来再考虑下吧~")
                .setLogout("注销", v -> {
                    builder.dismiss();
                    remAccount();
                })
                .setOnAgreeListener("手滑了", v -> {
                    builder.dismiss();
                })
                .show();
    }

    /*注销账号*/
    private void remAccount() {
        EasyHttp.post(this)
                .api(new RemAccountApi())
                .request(new HttpMeowCallback<HttpData<RemAccountApi.Bean>>(this) {
                    @Override
                    public void onSuccess(HttpData<RemAccountApi.Bean> data) {
                        // Shows the message field of the response even on success.
                        ToastUtils.show(data.getErrorMessage());
                        // Closes this screen, drops the stored login, then posts true on
                        // HOME_LOGIN_KEY for listeners elsewhere.
                        finish();
                        App.setLoginInfo(null);
                        LiveEventBus.get("HOME_LOGIN_KEY").post(true);
                    }
                });
    }
    /*退出登录*/
    private void SignOutAccount() {
        EasyHttp.post(this)
                .api(new SignOutApi())
                .request(new HttpMeowCallback<HttpData<RemAccountApi.Bean>>(this) {
                    @Override
                    public void onSuccess(HttpData<RemAccountApi.Bean> data) {
                        ToastUtils.show(data.getErrorMessage());
                        // Same success handling as account removal, so both actions leave the app
                        // logged out.
                        finish();
                        App.setLoginInfo(null);
                        LiveEventBus.get("HOME_LOGIN_KEY").post(true);
                    }
                });
    }

    private void setAudioMode(boolean isMeiFirst) {
        // true puts 美 first and 英 after the slash; false swaps them.
        if (isMeiFirst ){
            tvAudioModeName.setText("美");
            tvAudioModeName2.setText(" / 英");
        }else{
            tvAudioModeName.setText("英");
            tvAudioModeName2.setText(" / 美");
        }
    }

}
