/*
 * Signs the user in either with a phone number plus an SMS code, or through QQ or WeChat via
 * UmengClient. Both paths end in requestLogin, which posts LoginApi with one identity filled in
 * and empty strings for the rest. Every login action first requires the agreement checkbox, and
 * the phone actions also require an 11-character number. After a successful login the result is
 * stored in App. Then either the home screen is told to refresh or the study-phase selection
 * screen opens, and the dialog dismisses.
 */
package com.rentavio.meowword.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ActivityLifecycle;
import com.hjq.shape.view.ShapeButton;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.http.api.SendCodeApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.manager.InputTextManager;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.activity.SelectStudyPhaseActivity;

public final class LoginDialog {

    /**
     * Implements the Umeng login callback, so third-party sign-in results come back to onSucceed
     * and onError here.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements UmengLogin.OnLoginListener {

        private ClearEditText etPhone;
        private EditText etCode;
        private CountdownView count;
        private ShapeButton btnLogin;
        private CheckBox checkbox;
        private TextView tvProtocol;
        private LinearLayout llProtocol;
        private ImageView ivQq;
        private ImageView ivWx;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_login);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.CENTER);

            initView();
        }

        private void initView() {

            etPhone = findViewById(R.id.et_phone);
            etCode = findViewById(R.id.et_code);
            count = findViewById(R.id.count);
            btnLogin = findViewById(R.id.btn_login);
            checkbox = findViewById(R.id.checkbox);
            tvProtocol = findViewById(R.id.tv_protocol);
            llProtocol = findViewById(R.id.ll_protocol);
            ivQq = findViewById(R.id.iv_qq);
            ivWx = findViewById(R.id.iv_wx);

            // Only these four views route through onClick below. The inputs and the checkbox are
            // read there when needed.
            setOnClickListener(count, btnLogin, ivQq, ivWx);

            // Links both inputs to the login button through InputTextManager, with the button set
            // as the main view.
            InputTextManager.with(getActivity()).
                    addView(etPhone).
                    addView(etCode).
                    setMain(btnLogin).
                    build();

            // Offsets count characters: the first bracketed title runs from 6 to 11 and the second
            // from 13 to 18. That is why the spans below end at 12 and 19.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("已阅读并同意《用户协议》和《隐私政策》");

            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //在这里处理点击服务协议事件
                    PublicUntils.get().goServiceAgreement(getActivity());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色并去除下划线
                    ds.setColor(Color.parseColor("#FF7E33"));
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //在这里处理点击隐私政策事件
                    PublicUntils.get().goPrivacyAgreement(getActivity());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色并去除下划线
                    ds.setColor(Color.parseColor("#FF7E33"));
                    ds.setUnderlineText(false);
                }
            };


            // With EXCLUSIVE_EXCLUSIVE, neither span grows when text is inserted at its edges.
            // Offset 12, the joining character, belongs to neither span.
            spannableString.setSpan(clickableSpan1, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // A TextView delivers taps to a ClickableSpan only with LinkMovementMethod set.
            // Without it the titles would be colored but not clickable.
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            tvProtocol.setText(spannableString);
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            switch (view.getId()) {
                case R.id.btn_login:
                    // The check is only that the text is exactly 11 characters long; its
                    // characters are not validated.
                    if (etPhone.getText().toString().length() != 11) {
                        etPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                        ToastUtils.show("手机号输入不正确");
                        return;
                    }
                    if (!checkbox.isChecked()) {
                        ToastUtils.show("请先阅读并勾选同意");
                        llProtocol.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                        return;
                    }
                    // Phone login sends empty strings for both third-party codes. The code field
                    // is not checked here.
                    requestLogin(etPhone.getText().toString(), etCode.getText().toString(), "", "");
                    break;

                case R.id.count: {

                    if (etPhone.getText().toString().length() != 11) {
                        etPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                        ToastUtils.show("手机号输入不正确");
                        return;
                    }

                    // The callback receives the HomeActivity only when the dialog was built from
                    // one, and null otherwise.
                    HomeActivity activity = getContext() instanceof HomeActivity ? (HomeActivity) getContext() : null;

                    EasyHttp.post(new ActivityLifecycle(getActivity()))
                            .api(new SendCodeApi().setPhone(etPhone.getText().toString()))
                            .request(new HttpMeowCallback<HttpData<String>>(activity) {

                                @Override
                                public void onSuccess(HttpData<String> result) {
                                    ToastUtils.show(result.getData());

                                    // The countdown starts only after the send request succeeds,
                                    // so a failed request never starts it.
                                    count.start();
                                }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


            }
            break;

            case R.id.iv_qq:
                // Third-party logins skip the phone check but still require the agreement box.
                if (!checkbox.isChecked()) {
                    ToastUtils.show("请先阅读并勾选同意");
                    llProtocol.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                    return;
                }
                UmengClient.login(getActivity(), Platform.QQ, this);
                break;

            case R.id.iv_wx:
                if (!checkbox.isChecked()) {
                    ToastUtils.show("请先阅读并勾选同意");
                    llProtocol.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                    return;
                }
                UmengClient.login(getActivity(), Platform.WECHAT, this);
                break;
        }
    }

    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // 判断 Activity 是否已经销毁
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {

            if (platform == Platform.QQ) {
                // The platform user id goes into the qqCode slot for QQ and the wxCode slot for
                // WeChat. Any other platform sends nothing.
                requestLogin("", "", "", data.getId());
            } else if (platform == Platform.WECHAT) {
                requestLogin("", "", data.getId(), "");
            }

        }
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        UmengLogin.OnLoginListener.super.onError(platform, t);
        // Shows the throwable's message after the interface's default handling has run.
        ToastUtils.show("第三方登录出错：" + t.getMessage());


    }

    /**
     * Arguments map by position to phone, code, wxCode and qqCode, with empty strings for unused
     * ones. For example, a QQ login calls it as ("", "", "", id).
     */
    private void requestLogin(String phone, String code, String wxCode, String qqCode) {


        EasyHttp.post(new ActivityLifecycle(getActivity())).api(new LoginApi().setPhone(phone).setCode(code).setWxCode(wxCode).setQqCode(qqCode))
                .request(new HttpMeowCallback<HttpData<LoginApi.Bean>>() {

                    @Override
                    public void onSuccess(HttpData<LoginApi.Bean> result) {
                        // Saves the returned login data first, then branches on whether the user
                        // has already selected a book.
                        App.setLoginInfo(result.getData());
                        if (result.getData().getUser().isSelectBook()) {
                            LiveEventBus.get("HOME_REFRESH_KEY").post(true);
                        } else {
                            //未选择词书时进入学段选择页
                            SelectStudyPhaseActivity.startActivity(getActivity(), "");


                        }
                        // Dismisses in both branches, after the refresh event is posted or the
                        // next screen is started.
                        dismiss();
                    }

                });
    }
}
}
