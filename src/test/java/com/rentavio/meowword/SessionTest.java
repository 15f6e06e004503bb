/*
 * Base for session tests on a fixed 360×800 dp screen. dashboard() logs in with a book and opens
 * WordBookActivity, waiting until the book config is fetched; learned() records words as completed
 * on the server; session() follows LoadingActivity to MemorizeWordsActivity. Inside a session,
 * pick(), tap() and shown() look only at views that are VISIBLE inside visible fragments, so only
 * the page on show is touched.
 */
package com.rentavio.meowword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentavio.meowword.other.DataUntils;
import com.rentavio.meowword.other.DoubleClickHelper;
import com.rentavio.meowword.ui.activity.LoadingActivity;
import com.rentavio.meowword.ui.activity.wordbook.MemorizeWordsActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookActivity;
import com.rentavio.meowword.ui.adapter.WordBookPhase01Adapter;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

/** Base of the study-session tests: the word-book dashboard, the sessions it starts, and taps on the page on show. */
@Config(qualifiers = "w360dp-h800dp")
public abstract class SessionTest extends AppTest {

    /**
     * Registers one click with DoubleClickHelper and lets two seconds pass, so a test's first tap
     * is measured against that old click rather than one left by an earlier test.
     */
    @Before
    public void startClean() {
        DoubleClickHelper.isOnDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected Activity dashboard(String bookId, int dailyWords) throws IOException {
        loginWithBook(bookId, dailyWords);
        Activity dashboard = open(WordBookActivity.class, null);
        boolean[] stored = {false};
        // Fetches the book config itself and waits for its callback, so the words are stored
        // before a session is started.
        DataUntils.get().getBookConfig(bookId, x -> stored[0] = true);
        run(() -> stored[0]);
        return dashboard;
    }

    protected void learned(String bookId, int... ranks) throws IOException {
        StringBuilder words = new StringBuilder();
        for (int rank : ranks) {
            // A comma goes before every entry but the first: ranks 1, 2 give
            // {"wordRank":"1","errorNumber":0},{"wordRank":"2","errorNumber":0}, the rank written
            // as a string.
            words.append(words.length() == 0 ? "" : ",").append("{\"wordRank\":\"").append(rank).append("\",\"errorNumber\":0}");
        }
        post("learn/completeWord", "{\"bookId\":\"" + bookId + "\",\"completeWord\":[" + words + "]}");
    }

    protected FragmentActivity session(Activity dashboard, int button) {
        click(dashboard, button);
        return session(dashboard);
    }

    /** The session that a screen has started, after its LoadingActivity. */
    protected FragmentActivity session(Activity from) {
        // Started screens are taken in order: first LoadingActivity, then the
        // MemorizeWordsActivity it starts.
        return (FragmentActivity) next(next(from, LoadingActivity.class), MemorizeWordsActivity.class);
    }

    protected static void pick(FragmentActivity session, int rank) {
        // Waits until the options list is on show with all four options laid out, which needs the
        // fixed screen size.
        run(() -> shown(session, R.id.rv_phase01) != null && ((RecyclerView) shown(session, R.id.rv_phase01)).getChildCount() == 4);
        RecyclerView options = (RecyclerView) shown(session, R.id.rv_phase01);
        WordBookPhase01Adapter adapter = (WordBookPhase01Adapter) options.getAdapter();
        for (int i = 0; i < 4; i++) {
            // Option ids are word ranks, so the option with the given rank is the right answer; if
            // none matches, nothing is clicked.
            if (adapter.getData().get(i).getId() == rank) {
                options.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    protected static void tap(FragmentActivity session, int id) {
        // Waits for the view to appear on the page on show before clicking it.
        run(() -> shown(session, id) != null);
        shown(session, id).performClick();
        run(() -> true);
    }

    protected static View shown(FragmentActivity session, int id) {
        for (Fragment page : session.getSupportFragmentManager().getFragments()) {
            // Only visible fragments are searched and a found view must itself be VISIBLE; the
            // first match wins, and null means none.
            View view = page.isVisible() ? page.getView().findViewById(id) : null;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                return view;
            }
        }
        return null;
    }
}
