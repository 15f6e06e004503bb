/*
 * Exercises the privacy prompt on SplashActivity and the login dialog that HomeActivity shows to a
 * user without a login, checking toasts, button states, started activities and App's stored login
 * info. Agreement links are fired through their ClickableSpans; verification codes and sign-ins go
 * to the test server, and the sent code is read back from the toast. thirdPartyLogin runs one full
 * QQ or WeChat sign-in and returns the stored user, so the test that calls it twice clears the
 * login in between to get the dialog back.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.activity.AgreementActivity;
import com.rentavio.meowword.ui.activity.SelectStudyPhaseActivity;
import com.rentavio.meowword.ui.activity.SplashActivity;

import org.junit.Test;

/** The agreements, and the login dialog's rules and its QQ / WeChat sign-in. */
public class LoginTest extends AppTest {

    /** Each link of the privacy prompt opens its agreement with the server's text. */
    @Test
    public void agreementLinksShowServerText() {
        Activity splash = open(SplashActivity.class, null);
        // The prompt is recognised by its btn_disagree view; its tv_content text holds the
        // agreement links as spans.
        TextView prompt = waitForDialog(R.id.btn_disagree).findViewById(R.id.tv_content);
        // Each row: the link text in the prompt, the agreement screen's title, then the title
        // loaded from the server.
        String[][] cases = {{"《用户服务协议》", "服务协议", "用户协议"}, {"《隐私政策》", "隐私协议", "隐私政策"},
                {"《儿童隐私政策》", "儿童协议", "儿童隐私保护声明"}};
        for (String[] c : cases) {
            Spanned links = (Spanned) prompt.getText();
            int at = links.toString().indexOf(c[0]);
            // The span covering the first character of the link text is clicked directly, without
            // a touch event.
            links.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(prompt);
            Activity page = next(splash, AgreementActivity.class);
            // The agreement arrives from the server later, so the test waits for its title before
            // comparing.
            waitFor(() -> !text(page, R.id.tv_agreement_title).isEmpty());
            assertEquals(c[1], text(page, R.id.tv_title));
            assertEquals(c[2], text(page, R.id.tv_agreement_title));
            // More than 20 characters shows that agreement text was loaded, not only a title.
            assertTrue(text(page, R.id.tv_agreement_content).length() > 20);
        }
    }

    /** The login rules: a short phone, a missing code or agreement log no one in; a wrong code is refused. */
    @Test
    public void loginDialogRefusesBadInput() {
        open(HomeActivity.class, null);
        Dialog login = waitForDialog(R.id.btn_login);
        // Seven digits fail the phone check, and the send-code button stays enabled because no
        // countdown starts.
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.count);
        assertEquals("手机号输入不正确", lastToast());
        assertTrue(login.findViewById(R.id.count).isEnabled());

        type(login, R.id.et_phone, "13800001234");
        // With a valid phone but no code, the login button stays disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.count);
        waitFor(() -> lastToast().startsWith("验证码已发送"));
        // After a send, the count button stays disabled while its countdown runs.
        assertFalse(login.findViewById(R.id.count).isEnabled());
        // The code is taken as the toast's last six characters.
        String code = lastToast().substring(lastToast().length() - 6);

        type(login, R.id.et_code, code);
        click(login, R.id.btn_login);
        // The right code with the agreement box unchecked is still refused.
        assertEquals("请先阅读并勾选同意", lastToast());
        // Adds one to the first digit modulo 10 and keeps the rest, so 123456 becomes 223456 and
        // 923456 becomes 023456; the result always differs from the real code.
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        type(login, R.id.et_code, wrong);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(() -> lastToast().equals("验证码错误或已过期"));
        // A refused login leaves the stored user with an empty id and App not logged in.
        assertTrue(TextUtils.isEmpty(App.getLoginInfo().getUser().getUserId()));
        assertFalse(App.isLogin());
        assertTrue(login.isShowing());
    }

    /** QQ and WeChat sign-ins each send their own id and log in. */
    @Test
    public void qqAndWeChatLoginSendTheirIds() {
        LoginApi.User qq = thirdPartyLogin(R.id.iv_qq);
        assertFalse(TextUtils.isEmpty(qq.getQqCode()));
        assertTrue(TextUtils.isEmpty(qq.getVxCode()));
        // Clearing the login makes the next Home show the login dialog again for the WeChat
        // attempt.
        App.setLoginInfo(null);
        LoginApi.User wx = thirdPartyLogin(R.id.iv_wx);
        assertFalse(TextUtils.isEmpty(wx.getVxCode()));
        assertTrue(TextUtils.isEmpty(wx.getQqCode()));
    }

    private LoginApi.User thirdPartyLogin(int button) {
        Activity home = open(HomeActivity.class, null);
        Dialog login = waitForDialog(R.id.btn_login);
        click(login, button);
        // The first tap with the box unchecked only shows the toast; the second, after checking
        // it, signs in.
        assertEquals("请先阅读并勾选同意", lastToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, button);
        // Sign-in is done when the dialog closes, after which a user id is stored and
        // SelectStudyPhaseActivity has been started.
        waitFor(() -> !login.isShowing());
        assertFalse(TextUtils.isEmpty(App.getLoginInfo().getUser().getUserId()));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectStudyPhaseActivity.class.getName(), next.getComponent().getClassName());
        return App.getLoginInfo().getUser();
    }
}
