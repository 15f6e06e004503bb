/*
 * Shows the three training modes and, on a tap, asks the server about the chosen mode for the
 * user's current book. It then opens a selection dialog for that mode. Each mode tile sends its
 * own type value to getData. The anonymous callback keeps both the tapped view and that type. When
 * the response arrives, it uses the view to choose the dialog's title and icon and stamps the type
 * onto the returned bean.
 */
package com.rentavio.meowword.ui.activity.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.train.TrainSizeApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.ui.dialog.TrainSelectDialog;

public class TrainHomeActivity extends AppActivity {
    /**
     * The type values that onClick passes to getData: 1 see English pick meaning, 2 listen pick
     * meaning, 3 see meaning pick English.
     */
    private static final int request_看义选英 = 3;

    private static final int request_听音辩义 = 2;

    private static final int request_看英选义 = 1;

    /**
     * Builds the launch intent from any Context and stores the string under the "DATA" extra.
     */
    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, TrainHomeActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    private ImageView ivBack;
    /**
     * Three mode tiles: see English pick meaning, listen pick meaning, and see meaning pick
     * English. onClick and the response callback both tell them apart by view identity.
     */
    private ShapeLinearLayout llTrainKyxy, llTrainTyby, llTrainKyxy03;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_home;
    }

    @Override
    protected void initWidget() {
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        llTrainKyxy = findViewById(R.id.ll_train_kyxy);
        llTrainTyby = findViewById(R.id.ll_train_tyby);
        llTrainKyxy03 = findViewById(R.id.ll_train_kyxy03);
        // The back arrow and all three tiles share this activity's onClick.
        setOnClickListener(ivBack, llTrainKyxy, llTrainTyby, llTrainKyxy03);

        // Lets the back-arrow view act as the title bar for ImmersionBar, so it sits clear of the
        // status bar.
        ImmersionBar.setTitleBar(getActivity(), ivBack);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Back finishes directly with no confirmation. The tile branches pass the clicked view on,
        // so the callback can tell which tile started the request.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_train_kyxy) {
            //看英选义
            getData(view, request_看英选义);

        } else if (id == R.id.ll_train_tyby) {
            //听音辨义

            getData(view, request_听音辩义);
        } else if (id == R.id.ll_train_kyxy03) {
            //看义选英
            getData(view, request_看义选英);
        }
    }

    /**
     * Posts a TrainSizeApi request for the logged-in user's current book id and the mode type. The
     * request is bound to this activity through EasyHttp. No dialog opens until onSuccess runs.
     */
    private void getData(View view, final int type) {
        EasyHttp.post(TrainHomeActivity.this)
                .api(new TrainSizeApi()
                        .setBookId(App.getLoginInfo().getUser().getBookId())
                        .setType(type)
                )
                .request(new HttpMeowCallback<HttpData<TrainSizeApi.Bean>>(this) {
                    @Override
                    public void onSuccess(HttpData<TrainSizeApi.Bean> data) {
                        TrainSizeApi.Bean bean = data.getData();
                        // Copies the requested mode onto the response bean, so the dialog receives
                        // the mode together with the server data.
                        bean.setLocal_type(type);

                        // Reference comparison against the tile fields. The three branches differ
                        // only in the title text and the top-left icon. A view that matches none
                        // of them shows no dialog.
                        if (view == llTrainKyxy) {
                            TrainSelectDialog.Builder builder = new TrainSelectDialog.Builder(getActivity())
                                    .setTvTrainTitle("请选择看英选义的内容")
                                    .setData(bean)
                                    .setIvTrainLeftTop(R.mipmap.train_home_kyxy);

                            builder.show();
                        } else if (view == llTrainTyby) {
                            TrainSelectDialog.Builder builder = new TrainSelectDialog.Builder(getActivity())
                                    .setTvTrainTitle("请选择听音辨义的内容")
                                    .setData(bean)
                                    .setIvTrainLeftTop(R.mipmap.train_home_tyby);

                            builder.show();
                        } else if (view == llTrainKyxy03) {
                            TrainSelectDialog.Builder builder = new TrainSelectDialog.Builder(getActivity())
                                    .setTvTrainTitle("请选择看义选英的内容")
                                    .setData(bean)
                                    .setIvTrainLeftTop(R.mipmap.train_home_kyxy_03);

                            builder.show();
                        }

                    }
                });
    }
}
