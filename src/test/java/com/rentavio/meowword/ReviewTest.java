/*
 * Records three CET4_demo words as learned on the server, advances the server by one day, and runs
 * the session started from tv_review, tapping through each due word in rank order before checking
 * the completion screen and the server's home counts.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.rentavio.meowword.ui.activity.wordbook.TrainCompleteActivity;

import org.junit.Test;

/** Reviewing the words that are due. */
public class ReviewTest extends SessionTest {

    /** Words learned yesterday are reviewed from phase 3 on, and the server records the review. */
    @Test
    public void reviewsTheWordsDueToday() throws Exception {
        loginWithBook("CET4_demo", 5);
        learned("CET4_demo", 1, 2, 3);
        // A day later the three learned words are due, which the dashboard count of 3 confirms.
        server.passDays(1);
        Activity dashboard = dashboard("CET4_demo", 5);
        run(() -> "3".equals(text(dashboard, R.id.tv_xfx_num)));
        FragmentActivity session = session(dashboard, R.id.tv_review);
        for (String word : new String[]{"abandon", "ability", "absorb"}) {
            run(() -> word.equals(text(shown(session, R.id.tv_word))));
            // Each word takes two taps of tv_button_02 before the next one is shown.
            tap(session, R.id.tv_button_02);
            tap(session, R.id.tv_button_02);
        }
        Activity complete = next(session, TrainCompleteActivity.class);
        run(() -> "复习3个".equals(text(complete, R.id.tv_type_num)));
        JsonObject home = post("book/selectHome", "{}").getAsJsonObject();
        // Both counts are joined into one string so a single assertion checks them: 3 words done,
        // 0 still due.
        assertEquals("3/0", home.get("wcFxWords").getAsString() + "/" + home.get("reviewWords").getAsString());
    }
}
