/*
 * Runs study sessions against the test server. It checks the details dialog's four tabs, and the
 * more dialog's accent and auto-play settings, which are read back from MMKV. It also checks that
 * the familiar toggle goes mark, unmark, mark. familiarWords() joins the server's familiar head
 * words into one string, so one word reads "abandon" and none reads "". texts() flattens a view
 * tree's texts, one per line, so a dialog's content can be searched.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.ui.activity.wordbook.WordBookCompleteActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A word's details, its pronunciation settings, and marking it familiar, during a session. */
public class WordDetailsTest extends SessionTest {

    /** The details page opens the dialog whose four tabs show the word's sentences, phrases, synonyms and related words. */
    @Test
    public void moreDetailsShowTheWordsTabs() throws Exception {
        // A correct pick on rank 1 and a 继续 reach the details page, which holds the more-sentences
        // link.
        FragmentActivity session = session(dashboard("CET4_demo", 5), R.id.tv_start_study);
        pick(session, 1);
        tap(session, R.id.tv_button_02);
        tap(session, R.id.tv_more_example_sentence);
        View dialog = waitForDialog(R.id.fg_tablayout).getWindow().getDecorView();
        String[] shown = {"abandon", "例句", "短语", "同近义词", "同根词", "They had to abandon the car in the snow.",
                "abandon hope", "v.放弃", "desert", "abandonment"};
        // Waits for the last tab's content before the checks.
        run(() -> texts(dialog).contains("abandonment"));
        for (String s : shown) {
            // The trailing newline makes each string match a whole text. "abandon\n" does not
            // match inside "abandonment\n".
            assertTrue(s, texts(dialog).contains(s + "\n"));
        }
    }

    /** The more dialog switches the phonetics between US and UK and sets word and sentence auto-play. */
    @Test
    public void moreDialogSwitchesAccentAndAutoPlay() throws Exception {
        FragmentActivity session = session(dashboard("ZhongKao_demo", 5), R.id.tv_start_study);
        run(() -> "borrow".equals(text(shown(session, R.id.tv_word))));
        // ZhongKao_demo starts at borrow, with the US phonetic by default.
        assertEquals("美 /ˈbɑːroʊ/", text(shown(session, R.id.tv_audio)));
        click(session, R.id.iv_more);
        Dialog more = waitForDialog(R.id.ll_audio_mode);
        click(more, R.id.ll_audio_mode);
        assertEquals("英", text(more.findViewById(R.id.ll_audio_mode_name)));
        run(() -> "英 /ˈbɒrəʊ/".equals(text(shown(session, R.id.tv_audio))));
        click(more, R.id.cb_word_auto);
        click(more, R.id.cb_sentence_auto);
        MMKV kv = MMKV.defaultMMKV();
        // Each default is the opposite of the expected value, so a missing key fails. UK accent
        // and word auto-play are stored as false, and sentence auto-play as true.
        assertFalse(kv.decodeBool("KEY_AUDIO_MODE_INFO", true));
        assertFalse(kv.decodeBool("KEY_AUDIO_WORD_AUTO", true));
        assertTrue(kv.decodeBool("KEY_AUDIO_SENTENCE_AUTO", false));
    }

    /** The first tap explains and marks the word familiar; a word the server reports familiar is unmarked and stays, and a second tap marks it again. */
    @Test
    public void marksThenUnmarksAFamiliarWord() throws Exception {
        // A plan of 1 word: marking abandon familiar ends the group on the complete screen.
        FragmentActivity session = session(dashboard("CET4_demo", 1), R.id.tv_start_study);
        run(() -> "abandon".equals(text(shown(session, R.id.tv_word))));
        click(session, R.id.iv_shuxi);
        click(waitForDialog(R.id.btn_save), R.id.btn_save);
        Activity complete = next(session, WordBookCompleteActivity.class);
        assertEquals("操作成功", lastToast());
        assertEquals("abandon", familiarWords());

        click(complete, R.id.tv_button_01);
        FragmentActivity again = session(complete);
        run(() -> "abandon".equals(text(shown(again, R.id.tv_word))));
        // Lets the new session's delayed main-looper work run. Resetting the toasts means
        // lastToast sees only this tap's message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        // This tap unmarks abandon. The server list empties, the session stays on the word, and
        // the local study table is empty.
        click(again, R.id.iv_shuxi);
        waitFor(() -> "操作成功".equals(lastToast()));
        assertEquals("", familiarWords());
        assertFalse(again.isFinishing());
        assertEquals("abandon", text(shown(again, R.id.tv_word)));
        assertTrue(new DbOperationUtils(again).queryStudyAll().isEmpty());

        // A third tap marks abandon again, which ends the group.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(again, R.id.iv_shuxi);
        next(again, WordBookCompleteActivity.class);
        assertEquals("abandon", familiarWords());
    }

    private String familiarWords() throws Exception {
        StringBuilder words = new StringBuilder();
        post("queryWords/familiarWords", "{}").getAsJsonArray().forEach(w -> words.append(w.getAsJsonObject().get("headWord").getAsString()));
        return words.toString();
    }

    /**
     * Depth-first in child order; a view with empty text adds no line.
     */
    private static String texts(View view) {
        StringBuilder s = new StringBuilder(text(view).isEmpty() ? "" : text(view) + "\n");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }
}
