/*
 * Lets the user pick a study phase from six labelled icons in a two-column grid. Tapping a cell
 * opens SelectBookActivity in plan mode, on the tab whose index equals that cell's position.
 * initWidget creates the adapter and the grid, and initData fills the adapter, so initData relies
 * on initWidget having run first. The back key is disabled, so the only way on from this screen is
 * to make a choice.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.ui.adapter.SelectStudyAdapter;
import com.rentavio.meowword.ui.adapter.SelectStudyAdapter.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class SelectStudyPhaseActivity extends AppActivity {
    private WrapRecyclerView rvStudy;
    private SelectStudyAdapter mSelectStudyAdapter;

    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, SelectStudyPhaseActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_study_phase;
    }

    @Override
    protected void initData() {
        // The order here sets grid positions 0 to 5, and that position is what the click listener
        // passes on as the starting tab.
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem("大学", getDrawable(R.mipmap.select_study_01)));
        menuItemList.add(new MenuItem("高中", getDrawable(R.mipmap.select_study_02)));
        menuItemList.add(new MenuItem("初中", getDrawable(R.mipmap.select_study_03)));
        menuItemList.add(new MenuItem("小学", getDrawable(R.mipmap.select_study_04)));
        menuItemList.add(new MenuItem("留学", getDrawable(R.mipmap.select_study_05)));
        menuItemList.add(new MenuItem("其他", getDrawable(R.mipmap.select_study_06)));
        mSelectStudyAdapter.setData(menuItemList);
    }

    @Override
    protected void initWidget() {
        mSelectStudyAdapter = new SelectStudyAdapter(getActivity());
        rvStudy = findViewById(R.id.rv_study);
        // Two columns, so the six items form three rows.
        rvStudy.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mSelectStudyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // This activity is not finished, so returning from SelectBookActivity lands back
                // on this grid.
                SelectBookActivity.startActivity(getActivity(), position, true);
            }
        });
        rvStudy.setAdapter(mSelectStudyAdapter);
    }

    /**
     * super is never called, so the back key has no effect at all on this screen.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
