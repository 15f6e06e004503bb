/*
 * Shows the activity_wrong_word layout with no data loading or widget setup, since both initData
 * and initWidget are empty.
 */
package com.rentavio.meowword.ui.activity;

import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;

public class WrongWordActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_word;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {

    }


}
