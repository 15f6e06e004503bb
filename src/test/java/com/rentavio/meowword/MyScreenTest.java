/*
 * Opens MyActivity for a user logged in by phone and drives its rows, checking labels, toasts, the
 * USERINFO entry in MMKV, the activities started and what the server reports afterwards. my() logs
 * in before opening the screen; the sign-out test instead opens HomeActivity first so its login
 * dialog can be seen once MyActivity finishes. Account removal is checked through the server:
 * logging in again with the same phone must yield a new user id.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;

import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.activity.AboutActivity;
import com.rentavio.meowword.ui.activity.AgreementActivity;
import com.rentavio.meowword.ui.activity.MyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The "me" screen (MyActivity): cache, update check, sign out, account removal, about page. */
public class MyScreenTest extends AppTest {

    /** Clearing the cache empties the cache folder and relabels the size. */
    @Test
    public void clearCacheEmptiesFolderAndRelabels() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "junk.bin"))) {
            // 50,000 bytes make the cache size label differ from the zero-size label.
            out.write(new byte[50_000]);
        }
        Activity my = my();
        // The zero label is computed with Formatter in this context, so the test needs no
        // hard-coded unit text.
        String empty = Formatter.formatFileSize(my, 0);
        assertNotEquals(empty, text(my, R.id.tv_cache_value));

        click(my, R.id.ll_clear_cache);
        // Clearing finishes asynchronously, so the test waits for the label to change.
        waitFor(() -> empty.equals(text(my, R.id.tv_cache_value)));
        // The files themselves must be gone, not only the size text.
        assertEquals(0, cacheDir.listFiles().length);
    }

    /** The update check says the app is up to date. */
    @Test
    public void updateCheckSaysLatest() throws Exception {
        Activity my = my();
        click(my, R.id.ll_update);
        // The toast is expected right after the click, with no waiting.
        assertEquals("当前已是最新版本", lastToast());
    }

    /** Signing out drops the stored login and Home asks for a login again. */
    @Test
    public void signOutDropsLoginAndHomeShowsLoginDialog() throws Exception {
        login("13800001111");
        // Home is opened first so it is still there to show the login dialog once MyActivity
        // finishes.
        open(HomeActivity.class, null);
        Activity my = open(MyActivity.class, null);
        click(my, R.id.ll_exit);
        // The confirming button of the exit dialog is btn_disagree.
        click(waitForDialog(R.id.btn_disagree), R.id.btn_disagree);

        waitFor(my::isFinishing);
        assertEquals("已退出登录", lastToast());
        // decodeString returns null for a missing key, so this shows USERINFO was removed.
        assertNull(MMKV.defaultMMKV().decodeString("USERINFO"));
        assertNotNull(waitForDialog(R.id.btn_login));
    }

    /** Removing the account waits out the countdown, logs out, and the server forgets the user. */
    @Test
    public void removeAccountAfterCountdownForgetsUser() throws Exception {
        Activity my = my();
        String oldId = App.getLoginInfo().getUser().getUserId();
        click(my, R.id.tv_writeOff);
        Dialog dialog = waitForDialog(R.id.btn_disagree);
        // The confirm button starts disabled and is enabled within three seconds of main-looper
        // time.
        assertFalse(dialog.findViewById(R.id.btn_disagree).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dialog.findViewById(R.id.btn_disagree).isEnabled());

        click(dialog, R.id.btn_disagree);
        waitFor(my::isFinishing);
        assertNull(MMKV.defaultMMKV().decodeString("USERINFO"));
        // Logging in again with the same phone gives a different user id, showing the server no
        // longer holds the old account.
        assertNotEquals(oldId, login("13800001111").getUser().getUserId());
    }

    /** The about page shows the version and its rows open the agreements 1, 2 and 3. */
    @Test
    public void aboutShowsVersionAndOpensAgreements() throws Exception {
        Activity my = my();
        click(my, R.id.ll_abount);
        Activity about = next(my, AboutActivity.class);
        assertEquals("v1.0", text(about, R.id.tv_version_name));

        int[] rows = {R.id.ll_service, R.id.ll_privacy, R.id.ll_child_privacy};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            // getNextStartedActivity consumes the intent, so each pass sees only the intent from
            // its own click.
            Intent next = shadowOf(about).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
            // Rows map to Intent_Type 1, 2 and 3 in the order service, privacy, child privacy; 0
            // is the default if the extra were missing.
            assertEquals(i + 1, next.getIntExtra("Intent_Type", 0));
        }
    }

    /**
     * Logs in with a fixed phone before opening MyActivity, so every test using it starts logged
     * in.
     */
    private Activity my() throws Exception {
        login("13800001111");
        return open(MyActivity.class, null);
    }
}
