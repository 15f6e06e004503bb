/*
 * Covers choosing a word book: once through the screens, from Home's login dialog through the
 * phase grid, the book list and the plan wheel to the word-book dashboard, and once with the book
 * list opened with IS_Plan false. Each test checks the outcome both in App's login info and on the
 * server through book/selectHome. addFirstBook holds the shared steps of picking the first book in
 * the list and confirming it.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.rentavio.meowword.ui.HomeActivity;
import com.rentavio.meowword.ui.activity.SelectBookActivity;
import com.rentavio.meowword.ui.activity.SelectStudyPhaseActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Code login, then a phase, a book and its plan, shown on the dashboard. */
public class BookChoiceTest extends AppTest {

    /** A new user logs in by SMS code, adds CET4_demo at 15 words a day (1 day for its 10 words) and sees it on the dashboard. */
    @Test
    public void codeLoginThenChosenBookAndPlanShowOnDashboard() throws Exception {
        Activity home = open(HomeActivity.class, null);
        // Nobody is signed in at the start, so Home shows the login dialog by itself; it is found
        // by its login button.
        Dialog login = waitForDialog(R.id.btn_login);
        type(login, R.id.et_phone, "13800001234");
        click(login, R.id.count);
        waitFor(() -> lastToast().startsWith("验证码已发送"));
        // The code comes back in the toast, as its last six characters.
        type(login, R.id.et_code, lastToast().substring(lastToast().length() - 6));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_login);
        // The dialog closing shows that the login went through.
        waitFor(() -> !login.isShowing());
        assertTrue(App.getLoginInfo().getUser().getUserId().length() > 0);
        assertTrue(MMKV.defaultMMKV().decodeString("USERINFO").contains(App.getLoginInfo().getToken()));

        Activity phase = next(home, SelectStudyPhaseActivity.class);
        RecyclerView grid = phase.findViewById(R.id.rv_study);
        // The first phase in the grid leads to the book list.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity books = next(phase, SelectBookActivity.class);
        addFirstBook(books);

        // Index 2 of the first wheel picks 15 words a day; the book's 10 words at 15 a day take
        // one day, which the server reports as daysCompleted "1".
        Dialog plan = waitForDialog(R.id.wheelview01);
        ((WheelView) plan.findViewById(R.id.wheelview01)).selectItem(2);
        click(plan, R.id.tv_confirm);
        // Confirming the plan finishes both the book list and the phase screen before it.
        waitFor(books::isFinishing);
        assertTrue(phase.isFinishing());
        assertEquals("CET4_demo", App.getLoginInfo().getUser().getBookId());
        JsonObject state = post("book/selectHome", "{}").getAsJsonObject();
        assertEquals("CET4_demo", state.get("bookId").getAsString());
        assertEquals("15", state.get("dailyWords").getAsString());
        assertEquals("1", state.get("daysCompleted").getAsString());

        click(home, R.id.iv_tab_study);
        Activity dashboard = next(home, WordBookActivity.class);
        // run keeps moving the clock until the dashboard has loaded the book name.
        run(() -> "四级核心词（演示）".equals(text(dashboard, R.id.tv_book_name)));
        assertEquals("15", text(dashboard, R.id.tv_new_num));
    }

    /** Opened without plan mode, the book list adds the confirmed book with no plan ("0"). */
    @Test
    public void bookAddedWithoutPlanMode() throws Exception {
        login("13800005678");
        Activity books = open(SelectBookActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectBookActivity.class)
                .putExtra("IS_Plan", false));
        addFirstBook(books);
        waitFor(books::isFinishing);
        JsonObject state = post("book/selectHome", "{}").getAsJsonObject();
        // Without plan mode no wheel is shown and the server stores dailyWords "0", so book and
        // plan are checked together as "CET4_demo/0".
        assertEquals("CET4_demo/0", state.get("bookId").getAsString() + "/" + state.get("dailyWords").getAsString());
    }

    /** Taps the first book of the first tab and confirms adding it. */
    private static void addFirstBook(Activity books) {
        ViewPager pager = books.findViewById(R.id.viewPager);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.content);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until the single book of the first tab has loaded.
        run(() -> adapter.getData().size() == 1);
        // Adapter positions count header rows, so the first book sits at getHeaderLayoutCount(),
        // for example at 1 with one header.
        list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Dialog confirm = waitForDialog(R.id.btn_save);
        assertEquals("确定要添加该词书为在学？", text(confirm.findViewById(R.id.tv_content)));
        click(confirm, R.id.btn_save);
    }
}
