/*
 * Developer test screen that wires buttons and two number wheels to app features: audio download
 * and playback, a plan-setting dialog, book config loading and double-tap detection. initWidget
 * first runs initView, which looks up the views and attaches listeners, and only then styles the
 * wheels and fills each with three entries. Picking on the first wheel moves the second one to the
 * same index. Three buttons go through the shared onClick dispatch, while the others carry their
 * own anonymous listeners. A separate text-to-speech path builds synthesizer parameters,
 * synthesizes a word into a cache file, keeps that file's URL in speakUrl, and star() plays it.
 */
package com.rentavio.meowword.ui.activity.develop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.db.bean.WordTable;
import com.rentavio.meowword.other.DataUntils;
import com.rentavio.meowword.other.DensityUtil;
import com.rentavio.meowword.other.DoubleClickHelper;
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.other.audio.AudioMgr;
import com.rentavio.meowword.other.audio.AudioUtils;
import com.rentavio.meowword.ui.dialog.SetPlanDialog;
import com.youdao.sdk.app.Language;
import com.youdao.speechsynthesizer.online.TTSErrorCode;
import com.youdao.speechsynthesizer.online.TTSResult;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizer;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizerListener;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizerParameters;

import java.util.ArrayList;
import java.util.List;

public class DevelopJavaActivity extends AppActivity {

    /**
     * Starts this screen with the given string stored under the "DATA" extra, using the caller's
     * context to launch it.
     */
    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, DevelopJavaActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    private Button btnHttp;
    /**
     * Assigned by findViewById in initView, so these stay null until initWidget has run it.
     */
    private Button btnPlayAudio,btnWheel,btnDb,btnQuery,btnConfig,btnDouble;
    private WheelView wheelview,wheelview2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_develop_java;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWidget() {
        // Must come first, because the wheel fields are still null until initView looks them up,
        // and the wheel calls below would throw otherwise.
        initView();
        wheelview.setItemsVisibleCount(3);
        wheelview2.setItemsVisibleCount(3);
        // Three fixed choices; the second wheel also holds three items, so every index picked here
        // is valid for it too.
        final List<String> mOptionsItems = new ArrayList<>();;
        mOptionsItems.add("10");
        mOptionsItems.add("15");
        mOptionsItems.add("20");
        wheelview.setLabel("个");
        wheelview.setTypeface(Typeface.DEFAULT_BOLD);
        wheelview.setTextSize(26f);
        wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        // On a pick, mirrors the index onto the second wheel and toasts the chosen text; for
        // example, index 1 shows "15" and moves the second wheel to "2".
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheelview2.setCurrentItem(index);
                Toast.makeText(DevelopJavaActivity.this, ""+mOptionsItems.get(index), Toast.LENGTH_SHORT).show();
            }
        });

        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        wheelview2.setLabel("天");
        // Unlike the fixed 26f on the first wheel, this size comes from DensityUtil.dip2px applied
        // to 10.
        wheelview2.setTextSize(DensityUtil.dip2px(this,10));
        wheelview2.isCenterLabel(true);
        wheelview2.setAdapter(new ArrayWheelAdapter(list));
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons passed to setOnClickListener in initView reach this dispatch; the
        // other buttons have their own listeners, so their ids are not matched here.
        int id = v.getId();
        if (id == R.id.btn_http) {
            AudioUtils.get().downFile();
        } else if (id == R.id.btn_play_audio) {
            // Passes a long fixed English passage to AudioUtils for playback, using this activity
            // as the context.
            AudioUtils.get().startPlay(getActivity(),"I sprint through beetle mania into the longhallway that bisects the second floor, down the west staircase to the first floor, grateful to be in the pre-motion-detector era，I sprint through beetle mania into the longhallway that bisects the second floor, down the west staircase to the first floor, grateful to be in the pre-motion-detector era");
        } else if (id == R.id.btn_wheel) {
            // The cancel listener closes the dialog through the same builder, and the confirm
            // callback receives the chosen word count and day count as strings and shows them in a
            // debug toast.
            SetPlanDialog.Builder builder = new SetPlanDialog.Builder(this,1000);
            builder.setOnDisAgreeListener(view -> builder.dismiss())
                .setOnAgreeListener(new SetPlanDialog.Builder.IPlanClickListener() {
                    @Override
                    public void planCheck(String words, String days) {
                        ToastUtils.debugShow("单词:"+words + "-天数："+days);
                    }
                })
                .show();
        }
    }

    String currentVoice = "1";
    /**
     * Looked up by name in startAudio to get the language code that is sent to the synthesizer.
     */
    String currentLang = "中文";
    YoudaoSpeechSynthesizer youdaoSpeechSynthesizer;
    /**
     * Stays null until a synthesis result arrives; star() treats null or empty as nothing to play.
     */
    private String speakUrl = null;
    /**
     * 基础例子，开始合成并播放
     */
    private void startAudio() {
        // Uses a timeout of 12000, speed and volume of 1.0, and a hard-coded voice "1", and saves
        // the output as "abc" under a youdao folder in the external cache directory.
        YoudaoSpeechSynthesizerParameters youdaoSpeechSynthesizerParameters = new YoudaoSpeechSynthesizerParameters.Builder().source("youdaotts")
                .timeout(12000).lanType(Language.getLanguageByName(currentLang).getCode()).voice("1")
                .speed(1.0f).volume(1.0f).filePath(getExternalCacheDir() + "/youdao/").fileName("abc").build();

        youdaoSpeechSynthesizer = YoudaoSpeechSynthesizer.getInstance(youdaoSpeechSynthesizerParameters);

        // Synthesizes the fixed word "apple"; the outcome arrives later through listener rather
        // than as a return value.
        youdaoSpeechSynthesizer.synthesizeAndCache("apple", listener, "requestid");
    }

    YoudaoSpeechSynthesizerListener listener = new YoudaoSpeechSynthesizerListener() {
        @Override
        public void onResult(TTSResult result, String requestId, int errorCode, String extra) {
            Log.e("####", "speech url:" + result.getSpeechUrl());
            speakUrl = "file://" + result.getSpeechFilePath();

            // Playback is handed to postAtTime with a delay of 0 instead of being called directly
            // from the synthesizer callback.
            postAtTime(new Runnable() {
                @Override
                public void run() {
                    star();
                }
            },0);
        }

        @Override
        public void onError(final TTSErrorCode errorCode, final String requestId, int errorCode2, final String extra) {
            // Also runs star(). Because speakUrl is not reset on failure, this plays any earlier
            // result, or otherwise shows the prompt to synthesize first.
            postAtTime(new Runnable() {
                @Override
                public void run() {
                    star();
                }
            },0);
            LogCcUtils.i("dev","DevelopJavaActivity-onError:合成失败"+errorCode.toString());
        }
    };

    private void star() {
        // TextUtils.isEmpty covers both null and the empty string here, so a missing result leads
        // to the prompt branch.
        if (!TextUtils.isEmpty(speakUrl)) {
            ToastUtils.show("正在发音");
            // Both callbacks are empty, so nothing happens when playback starts or ends.
            AudioMgr.startPlayVoice(speakUrl, new AudioMgr.SuccessListener() {
                @Override
                public void success() {

                }

                @Override
                public void playover() {
                }
            });
        } else {
            ToastUtils.show("请先调用合成功能");
        }
    }

    private void initView() {
        List<WordTable> list = new ArrayList<>();
        // Builds 4000 unsynced rows in memory that share one fixed JSON sample. Each rank is
        // "1230" followed by the index; for example, i = 7 gives "12307" and i = 3999 gives
        // "12303999". Because the indices have no leading zeros, each rank is distinct.
        for (int i = 0; i < 4000; i++) {
            WordTable wordTable = new WordTable();
            wordTable.setWordRank("1230"+i);
            wordTable.setIsSync(false);
            wordTable.setJson("{\"wordRank\":144,\"headWord\":\"society\",\"content\":{\"word\":{\"wordHead\":\"society\",\"wordId\":\"BEC_3_144\",\"content\":{\"sentence\":{\"sentences\":[{\"sContent\":\"technology and its effects on modern society\",\"sCn\":\"科技及其对现代社会的影响\"},{\"sContent\":\"Children are the most vulnerable members of society .\",\"sCn\":\"儿童是最脆弱的社会成员。\"}],\"desc\":\"例句\"},\"usphone\":\"səˈsaɪətɪ\",\"syno\":{\"synos\":[{\"pos\":\"n\",\"tran\":\"社会；交往；社团；社交界\",\"hwds\":[{\"w\":\"relations\"},{\"w\":\"corporation\"},{\"w\":\"association\"},{\"w\":\"league\"},{\"w\":\"club\"}]}],\"desc\":\"同近\"},\"ukphone\":\"sə'saiəti\",\"ukspeech\":\"society&type=1\",\"phrase\":{\"phrases\":[{\"pContent\":\"human society\",\"pCn\":\"人类社会\"},{\"pContent\":\"modern society\",\"pCn\":\"现代社会\"},{\"pContent\":\"in society\",\"pCn\":\"在社会上；社会中的权力\"},{\"pContent\":\"information society\",\"pCn\":\"信息社会，资讯社会\"},{\"pContent\":\"civil society\",\"pCn\":\"公民社会；民间团体\"},{\"pContent\":\"international society\",\"pCn\":\"国际社会\"},{\"pContent\":\"feudal society\",\"pCn\":\"封建社会\"},{\"pContent\":\"harmonious socialist society\",\"pCn\":\"社会主义和谐社会\"},{\"pContent\":\"industrial society\",\"pCn\":\"工业社会\"},{\"pContent\":\"royal society\",\"pCn\":\"（英）皇家学会\"},{\"pContent\":\"wealth of society\",\"pCn\":\"社会财富\"},{\"pContent\":\"society at large\",\"pCn\":\"全社会\"},{\"pContent\":\"consumer society\",\"pCn\":\"消费合作社\"},{\"pContent\":\"law society\",\"pCn\":\"英国或苏格兰的律师协会\"},{\"pContent\":\"classification society\",\"pCn\":\"船级社；验船协会\"},{\"pContent\":\"red cross society\",\"pCn\":\"红十字会\"},{\"pContent\":\"research society\",\"pCn\":\"研究学会\"},{\"pContent\":\"affluent society\",\"pCn\":\"小康社会；富足社会\"},{\"pContent\":\"open society\",\"pCn\":\"n. 开放社会\"},{\"pContent\":\"high society\",\"pCn\":\"n. 上流社会\"}],\"desc\":\"短语\"},\"relWord\":{\"rels\":[{\"pos\":\"adj\",\"words\":[{\"hwd\":\"social\",\"tran\":\" 社会的，社交的；群居的\"},{\"hwd\":\"societal\",\"tran\":\" 社会的\"},{\"hwd\":\"socialist\",\"tran\":\" 社会主义的\"},{\"hwd\":\"socioeconomic\",\"tran\":\" 社会经济学的\"},{\"hwd\":\"sociological\",\"tran\":\" 社会的（等于sociologic）；社会学的；针对社会问题的\"},{\"hwd\":\"sociocultural\",\"tran\":\" 社会与文化的\"},{\"hwd\":\"socialized\",\"tran\":\" 社会化\"},{\"hwd\":\"socialistic\",\"tran\":\" 社会主义的\"}]},{\"pos\":\"adv\",\"words\":[{\"hwd\":\"socially\",\"tran\":\" 在社会上；在社交方面；善于交际地\"},{\"hwd\":\"sociologically\",\"tran\":\" 在社会学上地；社会上\"}]},{\"pos\":\"n\",\"words\":[{\"hwd\":\"social\",\"tran\":\" 联谊会；联欢会\"},{\"hwd\":\"sociology\",\"tran\":\" 社会学；群体生态学\"},{\"hwd\":\"socialism\",\"tran\":\" 社会主义\"},{\"hwd\":\"socialist\",\"tran\":\" 社会主义者；社会党党员\"},{\"hwd\":\"sociologist\",\"tran\":\" 社会学家\"},{\"hwd\":\"socialization\",\"tran\":\" 社会化，社会主义化\"},{\"hwd\":\"socialisation\",\"tran\":\" 社会化\"},{\"hwd\":\"sociality\",\"tran\":\" 社会性；社交；好交际\"},{\"hwd\":\"sociobiology\",\"tran\":\" 生物社会学\"},{\"hwd\":\"sociolinguistics\",\"tran\":\" 社会语言学\"},{\"hwd\":\"sociobiologist\",\"tran\":\" 社会生物学家\"},{\"hwd\":\"sociometry\",\"tran\":\" 社会人际学；计量社会学\"}]},{\"pos\":\"v\",\"words\":[{\"hwd\":\"socialized\",\"tran\":\" 使社会化（socialize的过去分词）；社交\"}]},{\"pos\":\"vi\",\"words\":[{\"hwd\":\"socialize\",\"tran\":\" 交际；参与社交\"},{\"hwd\":\"socialise\",\"tran\":\" 参加社交活动；发生社交往来（等于socialize）\"}]},{\"pos\":\"vt\",\"words\":[{\"hwd\":\"socialize\",\"tran\":\" 使社会化；使社会主义化；使适应社会生活\"},{\"hwd\":\"socialise\",\"tran\":\" 使社会化；使社会主义化\"}]}],\"desc\":\"同根\"},\"usspeech\":\"society&type=2\",\"trans\":[{\"tranCn\":\" 社会； 社会团体， 协会， 社； 上流社会， 社交界\",\"descOther\":\"英释\",\"pos\":\"n\",\"descCn\":\"中释\",\"tranOther\":\"people in general, considered in relation to the laws, organizations etc that make it possible for them to live together\"}]}}},\"bookId\":\"BEC_3\"}");
            list.add(wordTable);
        }
        btnHttp = findViewById(R.id.btn_http);
        btnPlayAudio = findViewById(R.id.btn_play_audio);
        btnWheel = findViewById(R.id.btn_wheel);
        // These three buttons are routed to the activity's shared onClick dispatch.
        setOnClickListener(btnHttp, btnPlayAudio,btnWheel);

        wheelview = findViewById(R.id.wheelview);
        wheelview2 = findViewById(R.id.wheelview2);

        btnDb = findViewById(R.id.btn_db);
        btnDb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnQuery = findViewById(R.id.btn_query);
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnConfig = findViewById(R.id.btn_config);
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the book config for a fixed book id, passing null as the second
                // argument.
                DataUntils.get().getBookConfig("PEPXiaoXue3_1", null);
            }
        });


        btnDouble = findViewById(R.id.btn_double);
        btnDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the helper reports a double click, its toast is shown and the return skips
                // the normal-path toast below.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    ToastUtils.show("双击了");
                    return;
                }

                ToastUtils.show("执行代码");
            }
        });
    }
}
