/*
 * Activity that only supplies the activity_copy layout to its base class; its data and widget
 * setup hooks are empty.
 */
package com.rentavio.meowword.ui.activity;

import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;

public class CopyActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {

    }
}
