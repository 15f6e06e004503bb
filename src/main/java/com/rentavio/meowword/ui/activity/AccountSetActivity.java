/*
 * Shows the signed-in user's account details and lets the user bind a WeChat or QQ account.
 * initView reads the cached login user into mUser and fills the name, id, phone and binding
 * labels. Tapping an unbound WeChat or QQ row starts a third-party login through UmengClient with
 * this activity as listener. A successful login hands the returned id to bingInfo, which posts it
 * to the bind API and, on success, marks the row bound and saves the changed login info through
 * App.
 */
package com.rentavio.meowword.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ActivityLifecycle;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.http.api.bindLoginApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;

public class AccountSetActivity extends AppActivity implements UmengLogin.OnLoginListener {


    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llNickName;
    private LinearLayout llIdCard;
    private LinearLayout llPhoneNumber;
    private LinearLayout llWx;
    private LinearLayout llQq;
    private TextView tvUserName;
    private TextView tvUserid;
    private TextView tvWxShow;
    private TextView tvQqShow;
    private TextView tvCopyId;
    /**
     * Cached user read in initView; the click handler checks its WeChat and QQ codes to decide
     * whether to start a binding login or just report it as bound.
     */
    private LoginApi.User mUser;
    private TextView tvPhoneNum;


    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, AccountSetActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        initView();
    }

    private void initView() {
        View mView = findViewById(R.id.include_title);
        ImmersionBar.setTitleBar(getActivity(), mView);
        ivBack = findViewById(R.id.iv_back);
        llNickName = findViewById(R.id.ll_nick_name);
        llIdCard = findViewById(R.id.ll_id_card);
        llPhoneNumber = findViewById(R.id.ll_phone_number);
        llWx = findViewById(R.id.ll_wx);
        llQq = findViewById(R.id.ll_qq);
        tvTitle = findViewById(R.id.tv_title);
        tvCopyId = findViewById(R.id.tv_copy_id);
        tvTitle.setText("账号设置");
        setOnClickListener(ivBack, llNickName, llIdCard, llPhoneNumber, llWx, llQq, tvCopyId);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserid = findViewById(R.id.tv_userid);
        tvWxShow = findViewById(R.id.tv_wx_show);
        tvQqShow = findViewById(R.id.tv_qq_show);
        tvPhoneNum = findViewById(R.id.tv_phone_num);
        // Reads the cached user once. A successful bind updates the labels and the stored login.
        mUser = App.getLoginInfo().getUser();
        tvUserName.setText(mUser.getName());
        tvUserid.setText(mUser.getUserId());
        tvPhoneNum.setText(mUser.getPhone());
        // TextUtils.isEmpty treats null and "" alike, so a missing QQ code invites binding and any
        // non-empty code shows the row as bound.
        if (TextUtils.isEmpty(mUser.getQqCode())) {
            tvQqShow.setText("去绑定");
        } else {
            tvQqShow.setText("已绑定");
        }
        if (TextUtils.isEmpty(mUser.getVxCode())) {
            tvWxShow.setText("去绑定");
        } else {
            tvWxShow.setText("已绑定");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The nickname, ID-card and phone rows are registered as click targets but match no case
        // here, so tapping them only runs super.onClick.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wx:
                if (TextUtils.isEmpty(mUser.getVxCode())) {
                    UmengClient.login(getActivity(), Platform.WECHAT, this);
                } else {
                    ToastUtils.show("微信已绑定");
                }
                break;
            case R.id.ll_qq:
                if (TextUtils.isEmpty(mUser.getQqCode())) {
                    UmengClient.login(getActivity(), Platform.QQ, this);
                } else {
                    ToastUtils.show("QQ已绑定");
                }
                break;
            case R.id.tv_copy_id:
                onClickCopy(mUser.getUserId());
                break;
        }

    }


    /**
     * Puts the text on the system clipboard and confirms with a long toast; the click handler uses
     * it to copy the user id.
     */
    public void onClickCopy(String shareText) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        myClipboard.setText(shareText);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UmengClient so the SDK can finish the login flow it started.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // The login result can arrive after the user has left; returning here avoids starting a
        // request or touching views of a closing activity.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // The returned id goes into the slot for its platform with an empty phone, e.g. a WeChat
        // login with id abc calls bingInfo("", "abc", ""), which on success marks the WeChat row
        // bound.
        if (platform == Platform.QQ) {
            bingInfo("", "", data.getId());
        } else if (platform == Platform.WECHAT) {
            bingInfo("", data.getId(), "");
        }

    }

    @Override
    public void onError(Platform platform, Throwable t) {
        UmengLogin.OnLoginListener.super.onError(platform, t);
        ToastUtils.show("第三方登录出错：" + t.getMessage());
    }

    /**
     * Callers here put the platform id in either wxCode or qqCode and leave the rest empty; that
     * argument decides which label and which field of the stored user change on success.
     */
    private void bingInfo(String phone, String wxCode, String qqCode) {
        // ActivityLifecycle ties the request to this activity's lifecycle.
        EasyHttp.post(new ActivityLifecycle(getActivity()))
                .api(new bindLoginApi()
                        .setVxCode(wxCode)
                        .setQqCode(qqCode)
                        .setPhone(phone))
                .request(new HttpMeowCallback<HttpData<LoginApi.Bean>>() {
                    @Override
                    public void onSuccess(HttpData<LoginApi.Bean> data) {
                        // WeChat is checked first; if both codes were empty, no label changes but
                        // the login info is still saved again.
                        if (!TextUtils.isEmpty(wxCode)) {
                            tvWxShow.setText("已绑定");
                            App.getLoginInfo().getUser().setVxCode(wxCode);
                        } else if (!TextUtils.isEmpty(qqCode)) {
                            tvQqShow.setText("已绑定");
                            App.getLoginInfo().getUser().setQqCode(qqCode);
                        }
                        // Writes the updated login object back through App so the new code is
                        // stored with the login info.
                        App.setLoginInfo(App.getLoginInfo());
                    }
                });

    }

}
