package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.ui.activity.LoadingActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookCompleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The word-book dashboard, its plan, and learning a group of new words. */
public class StudyTest extends SessionTest {

    /** The dashboard shows the book, its progress and today's counts from the server. */
    @Test
    public void dashboardShowsBookProgressAndTodaysCounts() throws Exception {
        loginWithBook("CET4_demo", 5);
        learned("CET4_demo", 1, 2);
        Activity dashboard = dashboard("CET4_demo", 5);
        run(() -> "四级核心词（演示）".equals(text(dashboard, R.id.tv_book_name)));
        assertEquals("已完成20%", text(dashboard, R.id.tv_complete_progress));
        assertEquals("2/5", text(dashboard, R.id.tv_new_word) + "/" + text(dashboard, R.id.tv_new_num));
        assertEquals("0/0", text(dashboard, R.id.tv_xfx_word) + "/" + text(dashboard, R.id.tv_xfx_num));
        assertEquals("开始学习", text(dashboard, R.id.tv_start_study));
    }

    /** A new daily plan chosen on the wheel is saved and shown; reopened, the dialog holds it, and confirming keeps it. */
    @Test
    public void changesTheDailyPlan() throws Exception {
        Activity dashboard = dashboard("CET4_demo", 5);
        run(() -> "5".equals(text(dashboard, R.id.tv_new_num)));
        click(dashboard, R.id.tv_modification);
        Dialog plan = waitForDialog(R.id.wheelview01);
        ((WheelView) plan.findViewById(R.id.wheelview01)).selectItem(2);
        click(plan, R.id.tv_confirm);
        run(() -> "15".equals(text(dashboard, R.id.tv_new_num)));
        assertEquals("设置成功", lastToast());
        assertFalse(plan.isShowing());
        JsonObject home = post("book/selectHome", "{}").getAsJsonObject();
        assertEquals("15/1", home.get("dailyWords").getAsString() + "/" + home.get("daysCompleted").getAsString());

        click(dashboard, R.id.tv_modification);
        Dialog again = waitForDialog(R.id.wheelview01);
        click(again, R.id.tv_confirm);
        run(() -> !again.isShowing());
        home = post("book/selectHome", "{}").getAsJsonObject();
        assertEquals("15/1", home.get("dailyWords").getAsString() + "/" + home.get("daysCompleted").getAsString());
    }

    /** Each word of the group goes through the three phases; the server records the group, and the next one follows. */
    @Test
    public void learnsAGroupOfNewWords() throws Exception {
        Activity dashboard = dashboard("CET4_demo", 5);
        FragmentActivity session = session(dashboard, R.id.tv_start_study);
        for (int rank = 1; rank <= 5; rank++) {
            pick(session, rank);
            for (int step = 0; step < 6; step++) {
                tap(session, R.id.tv_button_02);
                if (rank == 5 && step == 1) {
                    // phase 2 of accompany, which has no example sentence: none shows, not the last word's
                    assertEquals("", text(shown(session, R.id.tv_sentence_desc)));
                }
            }
        }
        Activity complete = next(session, WordBookCompleteActivity.class);
        run(() -> "5".equals(text(complete, R.id.tv_new_num)));
        assertEquals("5", post("book/selectHome", "{}").getAsJsonObject().get("wcWords").getAsString());

        click(complete, R.id.tv_button_01);
        FragmentActivity nextGroup = session(complete);
        run(() -> "achieve".equals(text(shown(nextGroup, R.id.tv_word))));
        assertEquals("进度 0/5", text(nextGroup, R.id.tv_progress));
    }

    /** LoadingActivity closes with a message when no server word is stored locally, and when none is left to learn. */
    @Test
    public void loadingClosesWhenThereIsNothingToStudy() throws Exception {
        loginWithBook("CET4_demo", 5);
        WordConfigBean stray = new WordConfigBean();
        stray.setBookId("CET4_demo");
        stray.setWordRank(99);
        new DbOperationUtils(App.mApplication).insertMultIdent(Collections.singletonList(stray));
        Activity dashboard = open(WordBookActivity.class, null);
        click(dashboard, R.id.tv_start_study);
        Activity loading = next(dashboard, LoadingActivity.class);
        run(loading::isFinishing);
        assertEquals("该词书本地暂无配对数据，请稍后重试", lastToast());

        learned("CET4_demo", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        click(dashboard, R.id.tv_start_study);
        Activity empty = next(dashboard, LoadingActivity.class);
        run(empty::isFinishing);
        assertEquals("该词书暂无数据.", lastToast());
    }

    /** Leaving LoadingActivity while it fetches the book's words: the fetch still stores them, and the gone screen is left alone. */
    @Test
    public void leavingWhileTheBookIsFetched() throws Exception {
        loginWithBook("CET4_demo", 5);
        Activity dashboard = open(WordBookActivity.class, null);
        click(dashboard, R.id.tv_start_study);
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        long end = System.currentTimeMillis() + 10_000;
        while (!"正在拉取词书中...".equals(lastToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        click(loading.get(), R.id.iv_back);
        loading.pause().stop().destroy();
        DbOperationUtils db = new DbOperationUtils(App.mApplication);
        run(() -> db.queryBookIdExist("CET4_demo"));
        run(() -> dialogWith(R.id.lottieView) == null);
    }
}
