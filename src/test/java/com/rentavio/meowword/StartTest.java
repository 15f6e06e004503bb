/*
 * Launches SplashActivity on a fresh install and drives the privacy prompt both ways, checking
 * that the activity finishes and what is stored in MMKV. With native graphics, save() renders the
 * activity and its dialog into one bitmap and writes it as a PNG under target/screens, giving an
 * image of each step on the accepting path.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.activity.SplashActivity;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: SplashActivity as Android launches it. A fresh install shows the privacy prompt; agreeing
 * opens Home with the login dialog. Screens are saved as PNG files under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /**
     * Agreeing via btn_save finishes the splash at once and starts Home, whose login dialog is
     * saved as the second screen.
     */
    @Test
    public void firstLaunchShowsPrivacyPromptThenHomeWithLogin() throws Exception {
        Activity splash = open(SplashActivity.class, null);
        Dialog prompt = waitForDialog(R.id.btn_disagree);
        save(splash, prompt, "1-splash-privacy");

        click(prompt, R.id.btn_save);
        assertTrue(splash.isFinishing());
        Activity home = next(splash, HomeActivity.class);
        save(home, waitForDialog(R.id.btn_login), "2-home-login");
    }

    /** Declining opens the second prompt; declining there too leaves the app with no consent stored. */
    @Test
    public void decliningTwiceLeavesWithoutConsent() {
        Activity splash = open(SplashActivity.class, null);
        Dialog prompt = waitForDialog(R.id.btn_disagree);
        click(prompt, R.id.btn_disagree);
        // The second prompt is the latest dialog and must be a new one, not the first prompt.
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, second);
        click(second, R.id.btn_disagree);
        assertTrue(splash.isFinishing());
        // decodeBool defaults to false here, so the check fails only if consent was stored as
        // true.
        assertFalse(MMKV.defaultMMKV().decodeBool("agreePrivacy"));
    }

    private static void save(Activity activity, Dialog dialog, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the size of the activity's decor view, which is drawn first as the
        // background.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        View window = dialog.getWindow().getDecorView();
        // Centres the dialog: a 360×640 screen and a 300×200 dialog give an offset of (30, 220).
        canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
        // Half-opaque black (alpha 0x80 of 0xFF) fills the whole clip regardless of the
        // translation, dimming the activity under the dialog.
        canvas.drawARGB(0x80, 0, 0, 0);
        window.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // Quality 100 is passed, though PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
