package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.ui.activity.LoadingActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookCompleteActivity;

import org.junit.Test;

import java.util.Collections;

/** The word-book dashboard, its plan, and learning a group of new words. */
public class StudyTest extends SessionTest {

    /** Job 8: the dashboard shows the book, its progress and today's counts from the server. */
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

    /** Job 9: a new daily plan chosen on the wheel is saved and shown. */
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
    }

    /** Job 10: each word of the group goes through the three phases; the server records the group, and the next one follows. */
    @Test
    public void learnsAGroupOfNewWords() throws Exception {
        Activity dashboard = dashboard("CET4_demo", 5);
        FragmentActivity session = session(dashboard, R.id.tv_start_study);
        for (int rank = 1; rank <= 5; rank++) {
            pick(session, rank);
            for (int step = 0; step < 6; step++) {
                tap(session, R.id.tv_button_02);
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
}
