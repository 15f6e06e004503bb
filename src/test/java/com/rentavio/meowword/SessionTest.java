package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentavio.meowword.other.DataUntils;
import com.rentavio.meowword.other.DoubleClickHelper;
import com.rentavio.meowword.ui.activity.LoadingActivity;
import com.rentavio.meowword.ui.activity.wordbook.MemorizeWordsActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookActivity;
import com.rentavio.meowword.ui.adapter.WordBookPhase01Adapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Base of the study-session tests: the word-book dashboard, the screens it starts, and taps on the page on show. */
@Config(qualifiers = "w360dp-h800dp")
public abstract class SessionTest extends AppTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startClean() {
        DoubleClickHelper.isOnDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    protected Activity dashboard(String bookId, int dailyWords) throws IOException {
        loginWithBook(bookId, dailyWords);
        Activity dashboard = open(WordBookActivity.class, null);
        boolean[] stored = {false};
        DataUntils.get().getBookConfig(bookId, x -> stored[0] = true);
        run(() -> stored[0]);
        return dashboard;
    }

    protected void learned(String bookId, int... ranks) throws IOException {
        StringBuilder words = new StringBuilder();
        for (int rank : ranks) {
            words.append(words.length() == 0 ? "" : ",").append("{\"wordRank\":\"").append(rank).append("\",\"errorNumber\":0}");
        }
        post("learn/completeWord", "{\"bookId\":\"" + bookId + "\",\"completeWord\":[" + words + "]}");
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    protected Activity next(Activity from, Class<? extends Activity> type) {
        Intent[] started = {null};
        run(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            started[0] = intent != null && intent.getComponent() != null ? intent : started[0];
            return started[0] != null;
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        Activity next = open(type, started[0]);
        for (Iterator<ActivityController<?>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<?> screen = it.next();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                it.remove();
            }
        }
        return next;
    }

    protected FragmentActivity session(Activity dashboard, int button) {
        click(dashboard, button);
        return (FragmentActivity) next(next(dashboard, LoadingActivity.class), MemorizeWordsActivity.class);
    }

    protected static void pick(FragmentActivity session, int rank) {
        run(() -> shown(session, R.id.rv_phase01) != null && ((RecyclerView) shown(session, R.id.rv_phase01)).getChildCount() == 4);
        RecyclerView options = (RecyclerView) shown(session, R.id.rv_phase01);
        WordBookPhase01Adapter adapter = (WordBookPhase01Adapter) options.getAdapter();
        for (int i = 0; i < 4; i++) {
            if (adapter.getData().get(i).getId() == rank) {
                options.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    protected static void tap(FragmentActivity session, int id) {
        run(() -> shown(session, id) != null);
        shown(session, id).performClick();
        run(() -> true);
    }

    protected static View shown(FragmentActivity session, int id) {
        for (Fragment page : session.getSupportFragmentManager().getFragments()) {
            View view = page.isVisible() ? page.getView().findViewById(id) : null;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                return view;
            }
        }
        return null;
    }

    protected static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static void run(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
