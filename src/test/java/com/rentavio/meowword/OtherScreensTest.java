/*
 * Opens activities and dialogs directly by class or builder and checks that each opens and that
 * its buttons do what they are wired to do: the plan wheel, a book fetch into the database, a
 * voice download played through PlayMgr, a WebView load, and the close and agree buttons of two
 * dialogs. The download test registers the target file with ShadowMediaPlayer before the click,
 * because the shadow player can only prepare data sources it has been given media info for.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.other.PlayMgr;
import com.rentavio.meowword.ui.activity.CopyActivity;
import com.rentavio.meowword.ui.activity.WebViewActivity;
import com.rentavio.meowword.ui.activity.WrongWordActivity;
import com.rentavio.meowword.ui.activity.common.ImageSelectActivity;
import com.rentavio.meowword.ui.activity.develop.DevelopJavaActivity;
import com.rentavio.meowword.ui.activity.develop.DevelopKotlinActivity;
import com.rentavio.meowword.ui.dialog.MeowDialog;
import com.rentavio.meowword.ui.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** Screens that no user path opens: the developer screens and the unused scaffolding. */
public class OtherScreensTest extends AppTest {

    /** The developer screens open; the plan wheel opens SetPlanDialog, the book fetch stores its words, and the sample voice downloads and plays. */
    @Test
    public void developerScreensFetchBookAndDownloadVoice() throws Exception {
        login("13800002222");
        // The Kotlin screen is only opened, to check that it starts.
        open(DevelopKotlinActivity.class, null);
        Activity develop = open(DevelopJavaActivity.class, null);
        DbOperationUtils db = new DbOperationUtils(develop);
        click(develop, R.id.btn_wheel);
        // The wheel dialog is recognised by its wheelview01 view.
        assertNotNull(waitForDialog(R.id.wheelview01));

        click(develop, R.id.btn_config);
        // Polls until all five words of PEPXiaoXue3_1 are stored, filtering out rows of any other
        // book.
        run(() -> db.queryAllIdent().stream().filter(word -> "PEPXiaoXue3_1".equals(word.getBookId())).count() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a further second, no dialog holding lottieView is left showing once the fetch is
        // done.
        assertNull(dialogWith(R.id.lottieView));

        File clip = new File(develop.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "abc.mp3");
        // Registers a 1000 ms clip with no preparation delay for this path, so the shadow player
        // can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(develop, R.id.btn_http);
        // The toast naming the file path marks the end of the download.
        waitFor(() -> ("下载完成：" + clip.getPath()).equals(lastToast()));
        assertTrue(clip.length() > 44);
        // The downloaded clip is then playing through PlayMgr's shared player.
        assertTrue(PlayMgr.getInstance().getMediaPlayer().isPlaying());
        assertFalse(develop.isFinishing());
    }

    /** The web page, copy, wrong-word and image-select screens and the update and two-button dialogs open. */
    @Test
    public void unusedScreensAndDialogsOpen() {
        Activity copy = open(CopyActivity.class, null);
        open(WrongWordActivity.class, null);
        open(ImageSelectActivity.class, null);

        // server.apiUrl() serves as a reachable URL for the WebView, whose shadow records the last
        // URL loaded.
        WebViewActivity.startActivity(copy, server.apiUrl());
        Activity web = next(copy, WebViewActivity.class);
        assertEquals(server.apiUrl(), shadowOf((WebView) web.findViewById(R.id.wv_browser_view)).getLastLoadedUrl());

        new UpdateDialog.Builder(copy).show();
        click(waitForDialog(R.id.iv_train_close), R.id.iv_train_close);
        // Tapping the close button dismisses the update dialog.
        assertNull(dialogWith(R.id.iv_train_close));

        // A one-slot array lets the listener lambda record the tap.
        boolean[] agreed = {false};
        new MeowDialog.Builder(copy).setContent("内容").setOnAgreeListener("好", v -> agreed[0] = true).show();
        // The agree listener is bound to the dialog's btn_save button.
        click(waitForDialog(R.id.btn_save), R.id.btn_save);
        assertTrue(agreed[0]);
    }
}
