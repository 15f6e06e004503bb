/*
 * Checks two things the app keeps across launches, using Robolectric. The first is the splash
 * screen's privacy consent: the test runs the splash screen twice, agrees on the first launch, and
 * on the second launch advances the main looper clock to pin the redirect to Home at the 2000 ms
 * mark. The second is a schema upgrade. The test writes a version-1 database by hand with raw SQL,
 * at the path DaoManager opens, and closes it. It then reads through DbOperationUtils, so the
 * app's own open of the file runs the upgrade.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.tool.DaoManager;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the app keeps on the device: MMKV settings and the word database. */
public class StorageTest extends AppTest {

    /** The privacy agreement is stored once; the next launch skips the prompt and opens Home after 2 s. */
    @Test
    public void privacyAgreementIsReadBackOnNextLaunch() {
        // First launch: the prompt is found by its disagree button, and the agreement is given
        // with its save button.
        Activity first = open(SplashActivity.class, null);
        Dialog prompt = waitForDialog(R.id.btn_disagree);
        click(prompt, R.id.btn_save);
        shadowOf(first).getNextStartedActivity();

        Activity second = open(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Still the first launch's prompt, so the second launch showed no new dialog.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        // The 1900 ms and 100 ms steps bracket the 2 s delay: nothing has started at 1.9 s, and
        // Home has started at 2.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(second).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    /** Opening a version-1 database upgrades it and keeps its word rows and study records. */
    @Test
    public void schemaUpgradeKeepsWords() {
        Application app = RuntimeEnvironment.getApplication();
        app.getDatabasePath(DaoManager.DB_NAME).getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DaoManager.DB_NAME), null);
        // The version-1 table has no familiar column, yet the word must read back with familiar 0
        // after the upgrade.
        old.execSQL("CREATE TABLE \"WORD_CONFIG_BEAN\" (\"_id\" INTEGER PRIMARY KEY ,\"WORD_RANK\" INTEGER NOT NULL ,"
                + "\"HEAD_WORD\" TEXT,\"BOOK_ID\" TEXT,\"TRAN_CN\" TEXT,\"CONTENT\" TEXT,\"SERVICE_WORD_ID\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO WORD_CONFIG_BEAN (WORD_RANK, HEAD_WORD, BOOK_ID, TRAN_CN, SERVICE_WORD_ID) VALUES (?, ?, ?, ?, ?)",
                new Object[]{7, "curriculum", "LiuXue_demo", "n. 课程", 42});
        old.execSQL("CREATE TABLE \"STUDY_TABLE\" (\"_id\" INTEGER PRIMARY KEY ,\"INTENT_TYPE\" INTEGER NOT NULL ,\"HEAD_WORD\" TEXT)");
        old.execSQL("INSERT INTO STUDY_TABLE (_id, INTENT_TYPE, HEAD_WORD) VALUES (?, ?, ?)", new Object[]{42, 0, "curriculum"});
        // Version 1 makes the app's helper find an older schema and upgrade it on its first open.
        // The file is closed so the app opens it itself.
        old.setVersion(1);
        old.close();

        // This first DbOperationUtils query is what opens, and so upgrades, the file.
        WordConfigBean word = new DbOperationUtils(app).queryBookIdWorkRank("LiuXue_demo", 7);
        assertNotNull(word);
        assertEquals("curriculum", word.getHeadWord());
        assertEquals(42, word.getServiceWordId());
        assertEquals(0, word.getFamiliar());
        assertEquals("curriculum", new DbOperationUtils(app).queryStudyById(42).getHeadWord());
    }
}
