/*
 * Drives the training camp against the test server. Both tests start from
 * campWithTwoWordsLearnedToday, which posts two completed words (ability with one miss) and
 * reaches TrainHomeActivity through Home's word tab. The first test runs 看英选义 on today's new words
 * and reads the server's count afterwards. It also checks that the other two tiles launch
 * LoadingActivity with their own mode number. The second test opens TrainDialog directly with the
 * server's wrong words. answer() and word() hide how a choice is made and how the asked word is
 * read.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.rentavio.meowword.http.api.MyWordHaveApi;
import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.activity.LoadingActivity;
import com.rentavio.meowword.ui.activity.train.TrainHomeActivity;
import com.rentavio.meowword.ui.activity.wordbook.TrainCompleteActivity;
import com.rentavio.meowword.ui.adapter.WordBookPhase01Adapter;
import com.rentavio.meowword.ui.dialog.TrainDialog;

import org.junit.Test;

import java.util.List;

/** The training camp (训练营) on today's words, and the wrong-word training dialog. */
public class TrainingTest extends SessionTest {

    /** 看英选义 on today's 2 new words: a miss comes back at the end; done, the mode's row is used up; the other tiles start their own modes. */
    @Test
    public void seeWordPickMeaningRunsToTheEndAndOtherModesStartTheirOwn() throws Exception {
        Activity camp = campWithTwoWordsLearnedToday();
        click(camp, R.id.ll_train_kyxy);
        Dialog choice = waitForDialog(R.id.ll_jrxx);
        // Done over total for today's new words: 0 of the 2 posted ones before any practice.
        assertEquals("0/2", text(choice.findViewById(R.id.tv_jrxx_value)));
        assertFalse(choice.findViewById(R.id.ll_jrfx).isEnabled());
        click(choice, R.id.ll_jrxx);
        FragmentActivity session = session(camp);

        run(() -> "abandon".equals(word(session)));
        assertTrue(text(session, R.id.tv_progress).endsWith("/2"));
        // Missing abandon (rank 1) puts it back at the end. The order becomes abandon (wrong),
        // ability (right), abandon again (right): three answers for two words.
        answer(session, 1, false);
        run(() -> "ability".equals(word(session)));
        answer(session, 2, true);
        run(() -> "abandon".equals(word(session)));
        answer(session, 1, true);

        // The server's newLxNum for type 1 becomes 2. The reopened dialog shows this as 2/2 and
        // disables the option.
        Activity done = next(session, TrainCompleteActivity.class);
        run(() -> "看英选义2个".equals(text(done, R.id.tv_type_num)));
        assertEquals(2, post("training/selSize", "{\"bookId\":\"CET4_demo\",\"type\":1}").getAsJsonObject().get("newLxNum").getAsInt());
        click(camp, R.id.ll_train_kyxy);
        choice = waitForDialog(R.id.ll_jrxx);
        assertEquals("2/2", text(choice.findViewById(R.id.tv_jrxx_value)));
        assertFalse(choice.findViewById(R.id.ll_jrxx).isEnabled());
        // Closes the dialog before the loop taps the other tiles.
        click(choice, R.id.iv_train_close);

        // tiles[type - 2] pairs type 2 with ll_train_tyby and type 3 with ll_train_kyxy03.
        int[] tiles = {R.id.ll_train_tyby, R.id.ll_train_kyxy03};
        for (int type = 2; type <= 3; type++) {
            click(camp, tiles[type - 2]);
            click(waitForDialog(R.id.ll_jrxx), R.id.ll_jrxx);
            // Only the launch intent is checked, not a session. getIntExtra defaults to 0, so a
            // missing extra fails both checks.
            Intent loading = shadowOf(camp).getNextStartedActivity();
            assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
            assertEquals(type, loading.getIntExtra("INTENT_TYPE", 0));
            assertEquals(1, loading.getIntExtra("PRACTICE_TYPE", 0));
        }
    }

    /** TrainDialog (no screen opens it) with the wrong words: 看英选义 on them runs a session and records nothing. */
    @Test
    public void wrongWordTrainingRunsOnTheGivenWords() throws Exception {
        Activity camp = campWithTwoWordsLearnedToday();
        // Wrong words with choice 1, parsed with the app's own Gson into MyWordHaveApi.Bean. Only
        // ability has an error, hence the "/1" progress below.
        String rows = post("queryWords/errorWords", "{\"bookId\":\"CET4_demo\",\"choice\":\"1\"}").toString();
        List<MyWordHaveApi.Bean> wrong = GsonFactory.getSingletonGson().fromJson(rows, new TypeToken<List<MyWordHaveApi.Bean>>() {
        }.getType());
        new TrainDialog.Builder(camp).setWrongData(wrong).show();
        click(waitForDialog(R.id.tv_kyxy), R.id.tv_kyxy);
        FragmentActivity session = session(camp);

        run(() -> "ability".equals(word(session)));
        assertTrue(text(session, R.id.tv_progress).endsWith("/1"));
        answer(session, 2, true);
        Activity done = next(session, TrainCompleteActivity.class);
        run(() -> "看英选义1个".equals(text(done, R.id.tv_type_num)));
        // newLxNum stays 0: practice on wrong words adds nothing to today's new-word row.
        assertEquals(0, post("training/selSize", "{\"bookId\":\"CET4_demo\",\"type\":1}").getAsJsonObject().get("newLxNum").getAsInt());
    }

    /** CET4_demo downloaded, abandon and ability learned today (ability with a miss), and the camp opened from Home. */
    private Activity campWithTwoWordsLearnedToday() throws Exception {
        // A plan of 10 words; the posted ranks 1 and 2 have error counts 0 and 1.
        dashboard("CET4_demo", 10);
        post("learn/completeWord", "{\"bookId\":\"CET4_demo\",\"completeWord\":["
                + "{\"wordRank\":\"1\",\"errorNumber\":0},{\"wordRank\":\"2\",\"errorNumber\":1}]}");
        Activity home = open(HomeActivity.class, null);
        click(home, R.id.iv_tab_word);
        return next(home, TrainHomeActivity.class);
    }

    /** The word the session asks about. */
    private static String word(FragmentActivity session) {
        // Gives null while no head view is shown, so a polling run() keeps waiting instead of
        // throwing.
        View head = shown(session, R.id.widget_head_view);
        return head == null ? null : text(head.findViewById(R.id.tv_word));
    }

    /** Picks the word's own meaning (its rank) or another one, then 继续 and, on the details page, 下一词. */
    private static void answer(FragmentActivity session, int rank, boolean right) {
        if (right) {
            pick(session, rank);
        } else {
            // A wrong pick uses option ids, which match word ranks. It takes the first option
            // unless that is the word's own rank, else the second. For rank 1 with options [1, 5],
            // it picks 5.
            RecyclerView options = (RecyclerView) shown(session, R.id.rv_phase01);
            int other = ((WordBookPhase01Adapter) options.getAdapter()).getData().get(0).getId();
            pick(session, other != rank ? other : ((WordBookPhase01Adapter) options.getAdapter()).getData().get(1).getId());
        }
        // After a pick, the button reads 继续. It becomes 下一词 on the details page, which is waited
        // for before the second tap moves on.
        assertEquals("继续", text(shown(session, R.id.tv_button_02)));
        tap(session, R.id.tv_button_02);
        run(() -> "下一词".equals(text(shown(session, R.id.tv_button_02))));
        tap(session, R.id.tv_button_02);
    }
}
