/*
 * Turns text into speech and plays it. startPlay asks for storage permission, and startAudio then
 * has the Youdao online synthesizer build and cache an audio file. The shared listener stores that
 * file's path, and star hands it to AudioMgr. The class is one lazily created instance, so the
 * audio listener, the synthesizer and the last path are shared by every caller. downFile is a
 * separate path that downloads one fixed clip over HTTP and plays it when the download completes.
 */
package com.rentavio.meowword.other.audio;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.base.action.HandlerAction;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.FileMD5Exception;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.App;
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.other.MD5Util;
import com.rentavio.meowword.other.PermissionCallback;
import com.tencent.mmkv.MMKV;
import com.youdao.sdk.app.Language;
import com.youdao.speechsynthesizer.online.TTSErrorCode;
import com.youdao.speechsynthesizer.online.TTSResult;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizer;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizerListener;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizerParameters;

import java.io.File;
import java.util.List;

public class AudioUtils implements HandlerAction {

    /**
     * Intent codes for the three-argument startPlay; any other value skips both preference checks
     * and plays directly.
     */
    public static final int INTENT_SENTENCE=19,INTENT_WORD=18;
    private AudioListener mAudioListener;
    /**
     * Called when playback ends, and also when word auto-play is turned off, so a caller waiting
     * on it can move on.
     */
    public interface AudioListener{
        void playover();
    }

    /**
     * Replaces any earlier listener, since every caller shares the instance; returns this so it
     * can be chained before startPlay.
     */
    public AudioUtils setAudioListener(AudioListener audioListener) {
        this.mAudioListener = audioListener;
        return this;
    }

    private AudioUtils() {
    }

    public static final AudioUtils get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created the first time get() touches this class, and class
     * initialization creates it only once.
     */
    private static class SingletonHolder {
        private static final AudioUtils INSTANCE = new AudioUtils();
    }

    String currentVoice = "1";
    String currentLang = "中文";   //中文
    YoudaoSpeechSynthesizer youdaoSpeechSynthesizer;
    private MMKV mMmkv = MMKV.defaultMMKV();

    /**
     * 开始播放
     * @param context
     */
    public void startPlay(Context context, String content) {
        // Synthesis starts only from onGranted, which captures content for startAudio.
        XXPermissions.with(context).permission(Permission.Group.STORAGE).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                startAudio(content);
            }
        });
    }

    /**
     * 开始播放
     * @param context
     */
    public void startPlay(Context context, String content, int intent) {
        // Word auto-play counts as on when its key has never been written; when it is off, the
        // listener is still told playback is over, so a chained flow keeps going without audio.
        if(intent == INTENT_WORD){  //单词的自动播放
            if(!mMmkv.decodeBool("KEY_AUDIO_WORD_AUTO",true)){
                if(mAudioListener!=null) {
                    mAudioListener.playover();
                }
                return;
            }
        }else if(intent == INTENT_SENTENCE){ //例句的自动播放
            // Sentence auto-play is read without an explicit default and, when off, returns
            // without notifying the listener.
            if(!mMmkv.decodeBool("KEY_AUDIO_SENTENCE_AUTO")){
                return;
            }
        }
        startPlay(context,content);
    }

    private void startAudio(String content) {
        // True, the default, selects voice "6" below and false selects "5".
        boolean audioMode = mMmkv.decodeBool("KEY_AUDIO_MODE_INFO",true);

        // Parameters are rebuilt on each call because the cache file name depends on the text: its
        // MD5 names the file under the external cache's youdao folder, so the same text always
        // gives the same file name.
        YoudaoSpeechSynthesizerParameters params = new YoudaoSpeechSynthesizerParameters.Builder()
                .source("youdaotts")
                .timeout(12000)
                .lanType((Language.getLanguageByName(currentLang)).getCode())  //设置语种
                .voice(audioMode?"6":"5")  //设置声音
                .speed(1.0f)  //设置语速
                .volume(1.0f)  //设置播放音量
                .filePath(App.mApplication.getExternalCacheDir() +"/youdao/")  //设置缓存文件存储路径
                .fileName(MD5Util.getMD5(content))  //设置缓存文件名
                .build();
        // The synthesizer is kept in the field; the result arrives later through listener, not
        // from this call.
        youdaoSpeechSynthesizer = YoudaoSpeechSynthesizer.getInstance(params);

        youdaoSpeechSynthesizer.synthesizeAndCache(content, listener, "requestid");
    }

    private String speakUrl = null;
    YoudaoSpeechSynthesizerListener listener = new YoudaoSpeechSynthesizerListener() {
        @Override
        public void onResult(TTSResult result, String requestID, int serialID, String reserved) {
            Log.e("####", "speech url:" + result.getSpeechUrl());
            speakUrl = "file://"+result.getSpeechFilePath();
            // Playback is posted through the HandlerAction handler with a time of 0 rather than
            // started inside the synthesizer callback.
            postAtTime(new Runnable() {
                @Override
                public void run() {
                    star();
                }
            },0);
        }

        @Override
        public void onError(TTSErrorCode errorCode, String requestID, int serialID, String reserved) {
            // On failure speakUrl keeps its previous value and mAudioListener is not called.
            ToastUtils.show("播报失败。" + errorCode.toString());
            LogCcUtils.i("jsc","DevelopJavaActivity-onError:合成失败"+errorCode.toString());
        }
    };



    //播放
    private void star() {
        LogCcUtils.i("jsc","AudioUtils-star:"+speakUrl);
        // An empty or null path means no synthesis has succeeded yet, so only a hint is shown.
        if(!TextUtils.isEmpty(speakUrl)) {
            AudioMgr.startPlayVoice(speakUrl, new AudioMgr.SuccessListener() {
                @Override
                public void success() {
                    LogCcUtils.i("jsc","AudioUtils-success:");
                }

                @Override
                public void playover() {
                    LogCcUtils.i("jsc","AudioUtils-playover:");
                    if(mAudioListener!=null) {
                        mAudioListener.playover();
                    }
                }
            });
        }else {
            ToastUtils.show("请先调用合成功能");
        }
    }




    public void downFile() {
        // Every call targets the same abc.mp3 in the app's downloads folder.
        File file = new File(App.mApplication.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) , "abc.mp3");
        // Tied to the application lifecycle rather than a screen; the meowword.voice.host system
        // property can replace the default host.
        EasyHttp.download(ApplicationLifecycle.getInstance())
                .method(HttpMethod.GET)
                .file(file)
                .url(System.getProperty("meowword.voice.host", "https://dict.youdao.com/") + "dictvoice?audio=I%E2%80%99m%20afraid%20I%E2%80%99ll%20have%20to%20cancel%20our%20meeting%20tomorrow&type=2")
                .listener(new OnDownloadListener() {

                    @Override
                    public void onStart(File file) {
                        // 下载开始
                        LogCcUtils.i("jsc","AudioUtils-onStart:"+file.getPath());
                    }

                    @Override
                    public void onProgress(File file, int progress) {
                        // 更新进度
                        LogCcUtils.i("jsc","AudioUtils-onProgress:"+progress);
                    }

                    @Override
                    public void onComplete(File file) {
                        // 下载完成
                        ToastUtils.show("下载完成："+file.getPath());
                        AudioMgr.startPlayVoice(file.getPath(), new AudioMgr.SuccessListener() {
                            @Override
                            public void success() {
                                LogCcUtils.i("jsc","AudioUtils-success:");
                            }

                            @Override
                            public void playover() {
                                LogCcUtils.i("jsc","AudioUtils-playover:");
                            }
                        });
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // 下载失败
                        ToastUtils.show(e.getMessage());

                        // An MD5 mismatch means the saved file is damaged, so it is deleted rather
                        // than kept for a later attempt.
                        if (e instanceof FileMD5Exception) {
                            // 删除损坏的文件
                            file.delete();
                        }
                    }

                    @Override
                    public void onEnd(File file) {
                    }
                })
                .start();
    }



}
