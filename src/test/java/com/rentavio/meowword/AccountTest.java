/*
 * Drives the account settings screen against the test server: sign in over HTTP, open the page
 * from MyActivity, check the shown name, id and phone, copy the id and bind both social accounts.
 * It then reads the login saved in MMKV under USERINFO, installs it again as the app's login and
 * reopens the page to check that the bindings persisted. Finally it signs in with each bound code
 * to show that the server links both to the same user.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.Gson;
import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.ui.activity.AccountSetActivity;
import com.rentavio.meowword.ui.activity.MyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

/** Account settings: the user's data, copying the id, binding WeChat and QQ. */
public class AccountTest extends AppTest {

    /** Shows name, id and phone, copies the id, binds both platforms on the server, and the binding outlives a restart. */
    @Test
    public void showsUserCopiesIdAndBindsBothPlatformsLastingARestart() throws Exception {
        LoginApi.User user = login("13800005678").getUser();
        Activity my = open(MyActivity.class, null);
        assertEquals(user.getName(), text(my, R.id.tv_account_click));
        click(my, R.id.tv_account_click);
        Activity page = next(my, AccountSetActivity.class);
        assertEquals(user.getName(), text(page, R.id.tv_user_name));
        assertEquals(user.getUserId(), text(page, R.id.tv_userid));
        assertEquals("13800005678", text(page, R.id.tv_phone_num));
        assertEquals("去绑定", text(page, R.id.tv_wx_show));
        assertEquals("去绑定", text(page, R.id.tv_qq_show));

        click(page, R.id.tv_copy_id);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the user id.
        assertEquals(user.getUserId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(page, R.id.ll_wx);
        waitFor(() -> "已绑定".equals(text(page, R.id.tv_wx_show)));
        click(page, R.id.ll_qq);
        waitFor(() -> "已绑定".equals(text(page, R.id.tv_qq_show)));
        // A second tap on a row that is already bound only shows a toast and does not bind again.
        click(page, R.id.ll_wx);
        assertEquals("微信已绑定", lastToast());
        click(page, R.id.ll_qq);
        assertEquals("QQ已绑定", lastToast());

        LoginApi.Bean stored = new Gson().fromJson(MMKV.defaultMMKV().decodeString("USERINFO"), LoginApi.Bean.class);
        String vx = stored.getUser().getVxCode(), qq = stored.getUser().getQqCode();
        assertFalse(vx.isEmpty() || qq.isEmpty());
        // Putting the stored login back into App stands for a restart, so the reopened page shows
        // what was saved.
        App.setLoginInfo(stored);
        Activity again = open(AccountSetActivity.class, null);
        assertEquals("已绑定", text(again, R.id.tv_wx_show));
        assertEquals("已绑定", text(again, R.id.tv_qq_show));

        assertEquals(user.getUserId(), userIdSigningInWith("vxCode", vx));
        assertEquals(user.getUserId(), userIdSigningInWith("qqCode", qq));
    }

    private String userIdSigningInWith(String key, String code) throws Exception {
        // Sends a one-field body such as {"vxCode":"abc"} and reads data.user.userId from the
        // reply; post fails the test on any code other than 200.
        return post("login/login_auth", "{\"" + key + "\":\"" + code + "\"}").getAsJsonObject()
                .getAsJsonObject("user").get("userId").getAsString();
    }
}
