/*
 * Shows one agreement text chosen by an integer type passed in the launch intent. initView sets
 * the page title from that type, and initData posts the same type to the agreement API and fills
 * the heading and body views from the response.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.AgreementApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;

public class AgreementActivity extends AppActivity {

    /**
     * Intent extra key that carries the agreement type from startActivity to the getInt reads.
     */
    private static final String Intent_Type = "Intent_Type";
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAgreementTitle;
    private TextView tvAgreementContent;


    /**
     * Launches the page for the given type, stored under Intent_Type.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra(Intent_Type, type);
        context.startActivity(intent);
    }


    @Override
    protected void initWidget() {
        initView();
    }

    @Override
    protected void initData() {
        requestAgreement(getInt(Intent_Type));
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        View mView = findViewById(R.id.include_title);
        ImmersionBar.setTitleBar(getActivity(), mView);
        ivBack.setOnClickListener(v -> finish());
        int type = getInt(Intent_Type);
        // Any type other than 1, 2 or 3 keeps this default, so the page is titled privacy
        // agreement; type 3, for example, becomes children's agreement.
        String str = "隐私协议";

        switch (type) {
            case 1:
                str = "服务协议";
                break;
            case 2:
                str = "隐私协议";
                break;
            case 3:
                str = "儿童协议";
                break;
        }
        tvTitle.setText(str);
        tvAgreementTitle = findViewById(R.id.tv_agreement_title);
        tvAgreementContent = findViewById(R.id.tv_agreement_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    /**
     * 请求协议内容
     *
     * @param type 类型：1服务协议；2隐私协议；3儿童协议
     */
    private void requestAgreement(int type) {
        // Posts with this activity as lifecycle owner, passing the type straight to the API.
        EasyHttp.post(this)
                .api(new AgreementApi().setType(type))
                .request(new HttpMeowCallback<HttpData<AgreementApi.Bean>>() {
                    @Override
                    public void onSuccess(HttpData<AgreementApi.Bean> data) {
                        // Fills heading and body from the response data; the toolbar title set in
                        // initView stays unchanged.
                        tvAgreementTitle.setText(data.getData().getTitle());
                        tvAgreementContent.setText(data.getData().getContent());
                    }
                });
    }

}
