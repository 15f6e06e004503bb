/*
 * Drives HomeActivity for a user logged in with the CET4_demo book and checks what ends up in
 * storage and on screen: downloaded words in the greenDAO database, the guide flag in MMKV, a
 * saved JPEG in DCIM, and the finishing state after back presses. Every test starts through
 * home(), which logs in with the book before opening the activity, so Home is only ever opened
 * after that login. Asynchronous work is awaited with waitFor or by idling the main looper before
 * each check.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.bean.WordConfigBean.ContentBeanX.WordBean.ContentBean;
import com.rentavio.meowword.db.bean.WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean;
import com.rentavio.meowword.db.greendao.WordConfigBeanDao;
import com.rentavio.meowword.db.tool.DaoManager;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.other.FileUtils;
import com.rentavio.meowword.ui.HomeActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Stream;

/** What Home does for a user who has a book. */
public class HomeTest extends AppTest {

    /** Home downloads the current book's word file into the local database, content and options included. */
    @Test
    public void homeDownloadsTheBookIntoTheDatabase() throws Exception {
        Activity home = home();
        DbOperationUtils db = new DbOperationUtils(home);
        // The download runs asynchronously, so the test polls until the book id is present before
        // it counts rows.
        waitFor(() -> db.queryBookIdExist("CET4_demo"));
        // Counting by BookId ignores rows of any other book, so 10 means this book's words and no
        // more.
        assertEquals(10, DaoManager.getInstance().getDaoSession().getWordConfigBeanDao().queryBuilder()
                .where(WordConfigBeanDao.Properties.BookId.eq("CET4_demo")).count());
        // Rank 3 of this book is absorb; its nested content bean carries the phonetic and the four
        // answer options.
        WordConfigBean word = db.queryBookIdWorkRank("CET4_demo", 3);
        assertEquals("absorb", word.getHeadWord());
        ContentBean content = word.getLocalObj();
        assertEquals("əbˈzɔːrb", content.getUsphone());
        OptionsBean o = content.getOptions();
        // The correct option is the one whose id equals the word's rank, 3 here; SessionTest.pick
        // relies on the same rule when it chooses an answer.
        assertEquals("absorb", Stream.of(o.getOptionA(), o.getOptionB(), o.getOptionC(), o.getOptionD())
                .filter(a -> a.getId() == 3).findFirst().get().getHeadWord());
    }

    /** After a refresh the guide shows on Home, is tapped through once, and does not show again. */
    @Test
    public void beginnerGuideShowsOnce() throws Exception {
        home();
        LiveEventBus.get("HOME_REFRESH_KEY").post(true);
        // The guide dialog is recognised by its iv_content view, and taps go to that view's
        // parent, the page container.
        Dialog guide = waitForDialog(R.id.iv_content);
        View page = (View) guide.findViewById(R.id.iv_content).getParent();
        page.performClick();
        page.performClick();
        // Two taps leave the guide open, so it takes a third tap to close it.
        assertTrue(guide.isShowing());
        page.performClick();
        // Idling the main looper runs pending main-thread work, so the dismissal takes effect
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShowing());
        // The default passed to decodeBool is true, so false here shows the flag was written as
        // false rather than left absent.
        assertFalse(MMKV.defaultMMKV().decodeBool("KEY_beginnerGuidance", true));
        LiveEventBus.get("HOME_REFRESH_KEY").post(true);
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag stored, a second refresh brings up no guide dialog.
        assertNull(dialogWith(R.id.iv_content));
    }

    /** The join dialog's save button writes the group QR code as a JPEG into DCIM, and its worker thread ends. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void joinDialogSavesQrImage() throws Exception {
        // Storage permissions are granted and external storage marked mounted before Home opens,
        // so the dialog's save can write to DCIM.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = home();
        click(home, R.id.iv_join);
        Dialog join = waitForDialog(R.id.btn_save);
        click(join, R.id.btn_save);
        // The dialog closes at once on save while the file is written in the background, hence the
        // wait for the toast below.
        assertFalse(join.isShowing());
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        waitFor(() -> "保存成功".equals(lastToast()));
        File[] saved = dcim.listFiles();
        // One save must produce exactly one file.
        assertEquals(1, saved.length);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // Native graphics mode makes bitmap encoding produce real bytes; 0xFF 0xD8 is the JPEG
            // start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // Waits until no live thread has a frame from FileUtils, nested classes included since the
        // match is by name prefix, so the save's worker thread has ended.
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(FileUtils.class.getName()))));
    }

    /** One back press only hints; a second within the window leaves. */
    @Test
    public void doubleBackLeavesHome() throws Exception {
        Activity home = home();
        // Moves the clock a day ahead so the first press lies far from any earlier press time and
        // counts as a first press.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + Duration.ofDays(1).toMillis());
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_hint), lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This press comes 2 seconds after the first, outside the window, so it only hints again.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(home.isFinishing());
        // This press comes 1 second after the previous one and finishes Home, which puts the exit
        // window between 1 and 2 seconds.
        home.onBackPressed();
        // The 400 ms idle lets any delayed finishing work run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(home.isFinishing());
    }

    /**
     * Logs in with the CET4_demo book and 10 as the second argument, then opens Home, so every
     * test here starts from a user who has that book.
     */
    private Activity home() throws Exception {
        loginWithBook("CET4_demo", 10);
        return open(HomeActivity.class, null);
    }
}
