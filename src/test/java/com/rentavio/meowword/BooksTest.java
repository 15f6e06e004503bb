/*
 * Tests the 我的词书 screen and the statistics screen, using the dashboard and learned helpers that
 * SessionTest provides. Most tests start with two books, GaoKao_demo added first and CET4_demo
 * current, then act through list rows and confirm dialogs and check both the rows' texts and the
 * figures from book/selectHome. myBooks opens the list and waits until both rows are bound; texts
 * reads one view from each visible row in order, so the assertions also check the order of the
 * rows.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.activity.StatisticsActivity;
import com.rentavio.meowword.ui.activity.wordbook.MyWordBookActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's books (我的词书: switch, delete, reset) and the statistics screen. */
public class BooksTest extends SessionTest {

    private static final String CET4 = "四级核心词（演示）";
    private static final String GAOKAO = "高考必备词（演示）";

    /** Tapping the current book does nothing; tapping another and confirming makes it current. */
    @Test
    public void switchMakesTheTappedBookCurrent() throws Exception {
        RecyclerView rv = myBooks(twoBooks());
        // Row 0 is the current book; tapping it opens no confirm dialog.
        rv.getChildAt(0).performClick();
        assertNull(dialogWith(R.id.btn_save));

        rv.getChildAt(1).performClick();
        click(waitForDialog(R.id.btn_save), R.id.btn_save);
        run(() -> "切换词书成功".equals(lastToast()));
        assertEquals("GaoKao_demo", App.getLoginInfo().getUser().getBookId());
        // After the switch the list puts the new current book first.
        run(() -> texts(rv, R.id.tv_book_name).equals(Arrays.asList(GAOKAO, CET4)));
    }

    /** Deleting the other book with its review plan dropped removes it; added again, it starts over. */
    @Test
    public void deleteRemovesTheBookAndDropsItsProgress() throws Exception {
        Activity dashboard = twoBooks();
        learned("GaoKao_demo", 1);
        RecyclerView rv = myBooks(dashboard);
        // The current book in row 0 shows no delete button.
        assertFalse(rv.getChildAt(0).findViewById(R.id.tv_delete).isShown());

        rv.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // The checkbox is left unticked, so the book's review plan is dropped with it.
        Dialog dialog = waitForDialog(R.id.checkbox);
        assertEquals("保留词书复习计划", text(dialog.findViewById(R.id.checkbox)));
        click(dialog, R.id.btn_save);
        run(() -> "删除成功".equals(lastToast()) && texts(rv, R.id.tv_book_name).equals(Arrays.asList(CET4)));

        // Adding the deleted book again through the server shows that its progress starts over at
        // 0.
        post("book/switchBook", "{\"bookId\":\"GaoKao_demo\"}");
        assertEquals(0, post("book/selectHome", "{\"bookId\":\"GaoKao_demo\"}").getAsJsonObject().get("progress").getAsInt());
    }

    /** Reset from the dashboard (plan dropped) and from 我的词书 (plan kept): progress 0, reviews as chosen. */
    @Test
    public void resetBringsProgressToZeroKeepingReviewsOnlyWhenChecked() throws Exception {
        loginWithBook("GaoKao_demo", 10);
        learned("GaoKao_demo", 1, 2);
        learned("CET4_demo", 1, 2, 3);
        Activity dashboard = dashboard("CET4_demo", 10);
        // Three of CET4_demo's ten words learned give 30%.
        run(() -> "已完成30%".equals(text(dashboard, R.id.tv_complete_progress)));
        click(dashboard, R.id.tv_home_reset);
        click(waitForDialog(R.id.checkbox), R.id.btn_save);
        run(() -> "已完成0%".equals(text(dashboard, R.id.tv_complete_progress)));
        assertEquals("重置成功", lastToast());

        RecyclerView rv = myBooks(dashboard);
        // The current book comes first at 0%, and GaoKao_demo keeps 2 of 10 words, 20%, until it
        // is reset below.
        run(() -> texts(rv, R.id.tv_book_num).equals(Arrays.asList("已完成0%", "已完成20%")));
        rv.getChildAt(1).findViewById(R.id.tv_reset).performClick();
        Dialog dialog = waitForDialog(R.id.checkbox);
        // Ticking the checkbox keeps the review plan through this reset.
        click(dialog, R.id.checkbox);
        click(dialog, R.id.btn_save);
        run(() -> texts(rv, R.id.tv_book_num).equals(Arrays.asList("已完成0%", "已完成0%")));

        // A day later only the book whose plan was kept has its 2 learned words due for review.
        server.passDays(1);
        assertEquals(0, reviews("CET4_demo"));
        assertEquals(2, reviews("GaoKao_demo"));
    }

    /** 统计 from Home shows the server's figures for today and in total. */
    @Test
    public void statisticsShowTodayAndTotals() throws Exception {
        loginWithBook("CET4_demo", 10);
        post("learn/completeWord", "{\"bookId\":\"CET4_demo\",\"longTime\":5,\"completeWord\":[{\"wordRank\":\"1\"},{\"wordRank\":\"2\"}]}");
        server.passDays(1);
        post("learn/completeWord", "{\"bookId\":\"CET4_demo\",\"longTime\":4,\"completeWord\":["
                + "{\"wordRank\":\"3\"},{\"wordRank\":\"4\"},{\"wordRank\":\"5\"}]}");

        Activity home = open(HomeActivity.class, null);
        click(home, R.id.iv_tab_statistics);
        Activity stats = next(home, StatisticsActivity.class);
        // Day one learned words 1 and 2 in time 5, and today words 3 to 5 in time 4, so today
        // shows 3 and 4, the totals show 5 and 9, and 5 of 10 words give 50%.
        run(() -> "3".equals(text(stats, R.id.tv_tody_study_num_value)));
        assertEquals("5", text(stats, R.id.tv_total_study_num_value));
        assertEquals("4", text(stats, R.id.tv_tody_time_num_value));
        assertEquals("9", text(stats, R.id.tv_total_num_value));
        assertEquals("已完成50%", text(stats, R.id.tv_complete_progress));
        assertEquals(CET4, text(stats, R.id.tv_book_name));
    }

    /** The dashboard of CET4_demo, with GaoKao_demo added before it. */
    private Activity twoBooks() throws Exception {
        loginWithBook("GaoKao_demo", 10);
        return dashboard("CET4_demo", 10);
    }

    private int reviews(String bookId) throws Exception {
        return post("book/selectHome", "{\"bookId\":\"" + bookId + "\"}").getAsJsonObject().get("reviewWords").getAsInt();
    }

    /** Opens 我的词书 from the dashboard and waits for both books. */
    private RecyclerView myBooks(Activity dashboard) {
        click(dashboard, R.id.tv_book_switch);
        RecyclerView rv = next(dashboard, MyWordBookActivity.class).findViewById(R.id.rv_content);
        // The list loads asynchronously; waiting for two rows keeps the checks from reading a
        // half-bound list.
        run(() -> texts(rv, R.id.tv_book_name).size() == 2);
        return rv;
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(text(rv.getChildAt(i).findViewById(id)));
        }
        return texts;
    }
}
