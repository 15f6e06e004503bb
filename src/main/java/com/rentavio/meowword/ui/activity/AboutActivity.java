/*
 * Shows the about screen: it binds the title bar, version label and three agreement rows, then
 * sends row taps to the matching agreement page through PublicUntils and the back arrow to
 * finish(). All view setup runs from initWidget via initView; initData is empty, so the screen
 * makes no request of its own.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.other.AppConfig;
import com.rentavio.meowword.other.PublicUntils;

public class AboutActivity extends AppActivity {


    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llChildPrivacy;
    private LinearLayout llService;
    private LinearLayout llPrivacy;
    private TextView tvVersionName;

    /**
     * Launches the screen from any Context, attaching the given string under the key DATA.
     */
    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }


    @Override
    protected void initWidget() {
        initView();
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        llService = findViewById(R.id.ll_service);
        llPrivacy = findViewById(R.id.ll_privacy);
        tvVersionName = findViewById(R.id.tv_version_name);
        View mView = findViewById(R.id.include_title);
        // Lets ImmersionBar pad the included title bar so it sits below the status bar.
        ImmersionBar.setTitleBar(getActivity(), mView);
        // The version comes from AppConfig with a v prefix, so a version name of 1.2.0 shows as
        // v1.2.0.
        tvVersionName.setText("v" + AppConfig.getVersionName());
        tvTitle.setText("关于我们");
        llChildPrivacy = findViewById(R.id.ll_child_privacy);
        // Only these four views get this activity as click listener, and onClick below handles
        // exactly their ids.
        setOnClickListener(ivBack, llService, llPrivacy, llChildPrivacy);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_service:
                PublicUntils.get().goServiceAgreement(getActivity());
                break;
            case R.id.ll_privacy:
                PublicUntils.get().goPrivacyAgreement(getActivity());
                break;
            case R.id.ll_child_privacy:
                PublicUntils.get().goChildrenAgreement(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
