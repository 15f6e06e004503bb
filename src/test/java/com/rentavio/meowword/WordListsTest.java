/*
 * Checks the familiar, wrong and my-word lists reached from the dashboard, with their data posted
 * to the test server first. page(), words() and row() read whichever list the ViewPager shows.
 * page() waits until the adapter's current fragment is the one at the pager's position. words()
 * waits for the SmartRefreshLayout to go idle, lays the list out, and collects the visible rows'
 * head words. row() forces a measure and layout at the current size, so rows bound since the last
 * frame exist as children.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentavio.meowword.ui.activity.FamiliarWordsActivity;
import com.rentavio.meowword.ui.activity.MyWordListActivity;
import com.rentavio.meowword.ui.activity.MyWrongWordListActivity;
import com.rentavio.meowword.ui.adapter.BaseFragmentPagerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The word lists opened from the book dashboard: familiar (熟词本), wrong (错词本), learned and not learned. */
public class WordListsTest extends SessionTest {

    /** 熟词本: the familiar words, meanings behind the eye, and multi-select delete of some, then of all. */
    @Test
    public void familiarListTogglesMeaningsAndDeletesSelected() throws Exception {
        Activity dashboard = dashboard("CET4_demo", 10);
        for (int rank = 1; rank <= 3; rank++) {
            post("learn/familiar", "{\"bookId\":\"CET4_demo\",\"wordRank\":\"" + rank + "\",\"addFamiliar\":1}");
        }
        click(dashboard, R.id.tv_scb);
        Activity list = next(dashboard, FamiliarWordsActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_my_word);
        run(() -> words(rv).size() == 3);
        // Newest first: the ranks posted as 1, 2, 3 come back as 3, 2, 1.
        assertEquals(Arrays.asList("absorb", "ability", "abandon"), words(rv));
        assertFalse(row(rv, 0).findViewById(R.id.tv_desc).isShown());

        click(list, R.id.tv_eye);
        assertTrue(row(rv, 0).findViewById(R.id.tv_desc).isShown());
        assertEquals("v. 吸收；吸引", text(row(rv, 0).findViewById(R.id.tv_desc)));

        // The check icon starts multi-select. Rows 0 and 2 are absorb and abandon, so two are
        // selected.
        click(list, R.id.iv_check_icon);
        row(rv, 0).performClick();
        row(rv, 2).performClick();
        assertEquals("已选：2", text(list, R.id.tv_selected));
        click(list, R.id.tv_delete);
        click(waitForDialog(R.id.btn_save), R.id.btn_save);
        // Only ability is left. The hidden bottom bar shows multi-select has ended, and the server
        // agrees with one word.
        run(() -> words(rv).equals(Arrays.asList("ability")));
        assertFalse(list.findViewById(R.id.ll_botton_check).isShown());
        assertEquals(1, post("queryWords/familiarWords", "{}").getAsJsonArray().size());

        click(list, R.id.iv_check_icon);
        // Select-all with one row selects 1, and deleting it empties both the list and the server.
        click(list, R.id.ll_check_all);
        assertEquals("已选：1", text(list, R.id.tv_selected));
        click(list, R.id.tv_delete);
        click(waitForDialog(R.id.btn_save), R.id.btn_save);
        run(() -> words(rv).isEmpty());
        assertEquals(0, post("queryWords/familiarWords", "{}").getAsJsonArray().size());
    }

    /** 错词本: by day and by count, each word with its error tag; load-more asks for page 2, whose emptiness ends paging. */
    @Test
    public void wrongListShowsErrorCountsInBothTabsAndEndsPaging() throws Exception {
        Activity dashboard = dashboard("CET4_demo", 10);
        // Rank 2 has 0 errors, so only ranks 1 and 3 are listed.
        post("learn/completeWord", "{\"bookId\":\"CET4_demo\",\"completeWord\":[{\"wordRank\":\"1\",\"errorNumber\":1},"
                + "{\"wordRank\":\"2\",\"errorNumber\":0},{\"wordRank\":\"3\",\"errorNumber\":3}]}");
        click(dashboard, R.id.tv_ccb);
        Activity list = next(dashboard, MyWrongWordListActivity.class);
        RecyclerView byDay = page(list);
        run(() -> words(byDay).size() == 2);
        assertEquals(Arrays.asList("abandon", "absorb"), words(byDay));
        assertEquals("错误 x1", text(row(byDay, 0).findViewById(R.id.tv_wrong_tag)));
        assertEquals(LocalDate.now().toString(), text(row(byDay, 0).findViewById(R.id.tv_time_name)));
        // Only the first row of a day shows the date header; the second row, from the same day,
        // hides it.
        assertTrue(row(byDay, 0).findViewById(R.id.ll_time_content).isShown());
        assertFalse(row(byDay, 1).findViewById(R.id.ll_time_content).isShown());

        SmartRefreshLayout srl = (SmartRefreshLayout) byDay.getParent();
        // Load-more asks for page 2, which is empty. The footer then shows the refresh library's
        // nothing-more text, and the rows stay as they were.
        srl.autoLoadMore();
        String noMore = list.getString(R.string.srl_footer_nothing);
        run(() -> noMore.equals(text(srl.findViewById(R.id.srl_classics_title))));
        assertEquals(Arrays.asList("abandon", "absorb"), words(byDay));

        // The view with this id switches to the second tab.
        click(list, R.id.rv_unlearned);
        RecyclerView byCount = page(list);
        run(() -> words(byCount).size() == 2);
        // By count: absorb (3 errors) comes before abandon (1), with no day header.
        assertEquals(Arrays.asList("absorb", "abandon"), words(byCount));
        assertEquals("错误 x3", text(row(byCount, 0).findViewById(R.id.tv_wrong_tag)));
        assertFalse(row(byCount, 0).findViewById(R.id.ll_time_content).isShown());
    }

    /** 我的单词: learned words under their day, the rest in the other tab, meanings behind the eye. */
    @Test
    public void myWordListSplitsLearnedFromTheRest() throws Exception {
        Activity dashboard = dashboard("CET4_demo", 10);
        learned("CET4_demo", 2, 4);
        click(dashboard, R.id.tv_dcb);
        Activity list = next(dashboard, MyWordListActivity.class);
        RecyclerView learned = page(list);
        run(() -> words(learned).size() == 2);
        // The learned ranks 2 and 4 are ability and academic.
        assertEquals(Arrays.asList("ability", "academic"), words(learned));
        assertEquals(LocalDate.now().toString(), text(row(learned, 0).findViewById(R.id.tv_time_name)));
        assertFalse(row(learned, 0).findViewById(R.id.tv_wrong_tag).isShown());
        assertFalse(row(learned, 0).findViewById(R.id.tv_desc).isShown());

        click(list, R.id.tv_eye);
        assertTrue(row(learned, 0).findViewById(R.id.tv_desc).isShown());
        click(list, R.id.rv_unlearned);
        RecyclerView rest = page(list);
        // 10 words minus 2 learned leaves 8. The test waits on the adapter count, because words()
        // sees only rows laid out on screen.
        run(() -> rest.getAdapter().getItemCount() == 8);
        assertEquals(Arrays.asList("abandon", "absorb", "accompany"), words(rest).subList(0, 3));
        assertFalse(row(rest, 0).findViewById(R.id.ll_time_content).isShown());
        // The eye setting carries over to this tab: meanings are already shown.
        assertTrue(row(rest, 0).findViewById(R.id.tv_desc).isShown());
    }

    /** The list on the page the pager shows. */
    private static RecyclerView page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        BaseFragmentPagerAdapter<?> pages = (BaseFragmentPagerAdapter<?>) pager.getAdapter();
        // After a tab change, the fragment the adapter holds as current can lag behind the pager's
        // position.
        run(() -> pages.getCurrentFragment() == pages.getItem(pager.getCurrentItem()));
        return pages.getCurrentFragment().getView().findViewById(R.id.rv_my_word);
    }

    /** The head words on screen, once the list has stopped refreshing or loading. */
    private static List<String> words(RecyclerView rv) {
        run(() -> ((SmartRefreshLayout) rv.getParent()).getState() == RefreshState.None);
        // Lays out first, so the children reflect the adapter's latest data. Children without a
        // word view are skipped.
        row(rv, 0);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView word = rv.getChildAt(i).findViewById(R.id.tv_word_name);
            if (word != null) {
                words.add(word.getText().toString());
            }
        }
        return words;
    }

    /** A row of the list as laid out now. */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        // getChildAt gives null for a position beyond the rows laid out.
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.getChildAt(position);
    }
}
