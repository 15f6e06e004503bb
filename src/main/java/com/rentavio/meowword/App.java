/*
 * Starts the app process: onCreate stores the application in a static field and runs initSdk,
 * which configures the title bar, pull-to-refresh, toast, crash, key-value storage, HTTP and JSON
 * libraries, then registers a network-loss callback. A cached login bean, backed by the "USERINFO"
 * key in default MMKV storage, is shared through static helpers. The HTTP interceptor reads that
 * bean on each request to add the token header and userId parameter. Memory callbacks forward to
 * Glide so image caches shrink when the system asks.
 */
package com.rentavio.meowword;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.bar.TitleBar;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;
import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.http.glide.GlideApp;
import com.rentavio.meowword.http.model.RequestHandler;
import com.rentavio.meowword.http.model.RequestServer;
import com.rentavio.meowword.manager.ActivityManager;
import com.rentavio.meowword.other.AppConfig;
import com.rentavio.meowword.other.CrashHandler;
import com.rentavio.meowword.other.DebugLoggerTree;
import com.rentavio.meowword.other.PrivacyUtils;
import com.rentavio.meowword.other.TitleBarStyle;
import com.rentavio.meowword.other.ToastLogInterceptor;
import com.rentavio.meowword.other.ToastStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 *    desc   : 应用初始化
 */
public final class App extends Application {
    /**
     * Static handle to the running application; it is null until onCreate runs.
     */
    public static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        initSdk(this);
    }

    /**
     * In-memory copy of the stored login. Null means either nothing is stored or it is not yet
     * loaded, so both readers retry the storage read while it stays null.
     */
    private static LoginApi.Bean loginInfo = null;
    /**
     * Lazily parses the JSON stored under "USERINFO". With no stored value the parse yields null,
     * so this returns false and repeats the read on the next call.
     */
    public static boolean isLogin(){
        if(loginInfo==null){
            String data = MMKV.defaultMMKV().decodeString("USERINFO");
            loginInfo = GsonFactory.getSingletonGson().fromJson(data,LoginApi.Bean.class);
        }
        return loginInfo != null;
    }
    /**
     * Returns the cached or stored login, or else a fresh placeholder bean, so callers such as the
     * request interceptor can chain getUser() without a null check.
     */
    public static LoginApi.Bean getLoginInfo(){
        if(loginInfo==null){
            String data = MMKV.defaultMMKV().decodeString("USERINFO");
            loginInfo = GsonFactory.getSingletonGson().fromJson(data,LoginApi.Bean.class);
        }
        if(loginInfo==null){
            // Not cached: isLogin stays false until a login is stored.
            return new LoginApi.Bean("",new LoginApi.User());
        }
        return loginInfo;
    }
    /**
     * Updates cache and storage together: a bean is written as JSON and null deletes the key, so
     * after setLoginInfo(null) isLogin finds nothing and returns false.
     */
    public static void setLoginInfo(LoginApi.Bean entity){
        App.loginInfo=entity;
        if(loginInfo!=null){
            MMKV.defaultMMKV().encode("USERINFO",GsonFactory.getSingletonGson().toJson(loginInfo));
        }else{
            MMKV.defaultMMKV().remove("USERINFO");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 内存低时清除图片缓存
        GlideApp.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // The trim level is passed through unchanged, so Glide decides how much to release for
        // each level.
        super.onTrimMemory(level);
        // 内存低时清除图片缓存
        GlideApp.get(this).onTrimMemory(level);
    }

    /**
     * The login helpers read through defaultMMKV, so MMKV.initialize below must have run before
     * any request reaches the interceptor or any login check is made.
     */
    public static void initSdk(Application application) {
        TitleBar.setDefaultStyle(new TitleBarStyle());
        // These factories ignore their context argument and build header and footer views with the
        // application context; the header is tinted with the accent colour.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new MaterialHeader(application).setColorSchemeColors(ContextCompat.getColor(application, R.color.common_accent_color)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(application));
        // 设置全局默认配置（優先級最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            // 刷新头部是否跟随内容偏移
            layout.setEnableHeaderTranslationContent(true)
                    // 刷新尾部是否跟随内容偏移
                    .setEnableFooterTranslationContent(true)
                    // 加载更多是否跟随内容偏移
                    .setEnableFooterFollowWhenNoMoreData(true)
                    // 内容不满一页时是否可以上拉加载更多
                    .setEnableLoadMoreWhenContentNotFull(false)
                    // 仿苹果越拉越难拉的阻尼效果
                    .setEnableOverScrollDrag(false);
        });
        // Toast 框架
        ToastUtils.init(application, new ToastStyle());
        ToastUtils.setDebugMode(AppConfig.isDebug());
        // Toast 异常捕捉
        ToastUtils.setInterceptor(new ToastLogInterceptor());
        // 本地异常捕捉
        CrashHandler.register(application);
        // Activity tracking starts here so the network callback at the end can look up the top
        // activity.
        ActivityManager.getInstance().init(application);
        // MMKV
        MMKV.initialize(application);
        new PrivacyUtils(application).appInit();
        // 网络请求框架
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // Global HTTP setup: one OkHttpClient with default settings, plus server, handler, a
        // single retry and an interceptor; into() applies the configuration.
        EasyConfig.with(okHttpClient)
                // 是否打印日志
                .setLogEnabled(AppConfig.isLogEnable())
                // 设置服务器配置
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(application))
                // 设置请求重试次数
                .setRetryCount(1)
                .setInterceptor(new IRequestInterceptor() {
                    @Override
                    public void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers) {
                        IRequestInterceptor.super.interceptArguments(httpRequest, params, headers);
                        // Runs for every request and reads the login at send time, so a new login
                        // applies to the next request, while logged-out requests carry the
                        // placeholder bean's token and userId.
                        headers.put("token", getLoginInfo().getUser().getToken());
                        headers.put("deviceOaid", UmengClient.getDeviceOaid());
                        headers.put("versionName", AppConfig.getVersionName());
                        headers.put("versionCode",String.valueOf(AppConfig.getVersionCode()));
                        params.put("userId", getLoginInfo().getUser().getUserId());
                    }

                    // The request and response hooks only delegate to the interface's default
                    // behaviour.
                    @Override
                    public Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
                        return IRequestInterceptor.super.interceptRequest(httpRequest, request);
                    }

                    @Override
                    public Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
                        return IRequestInterceptor.super.interceptResponse(httpRequest, response);
                    }
                })
                .into();
        // 设置全局的 Json 解析容错监听
        GsonFactory.setJsonCallback((typeToken, fieldName, jsonToken) -> {
            // 上报到 Bugly 错误列表
            CrashReport.postCatchedException(new IllegalArgumentException("类型解析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken));
        });
        // Timber drops log calls until a tree is planted, so with logging disabled nothing is
        // printed.
        if (AppConfig.isLogEnable()) {
            Timber.plant(new DebugLoggerTree());
        }

        // 注册网络监听
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager.class);

        // registerDefaultNetworkCallback needs API 24, so older devices never get the network-loss
        // toast.
        if (connectivityManager != null && Build.VERSION.SDK_INT >= 24) {

            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    // The toast shows only when the top activity is a LifecycleOwner in RESUMED
                    // state, so a connection lost while the app is in the background shows
                    // nothing.
                    Activity topActivity = ActivityManager.getInstance().getTopActivity();
                    if (!(topActivity instanceof LifecycleOwner)) {
                        return;
                    }
                    if (((LifecycleOwner) topActivity).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                        return;
                    }

                    ToastUtils.show(R.string.common_network_error);
                }
            });
        }
    }

}
