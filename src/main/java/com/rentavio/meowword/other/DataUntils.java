/*
 * Process-wide singleton that links the local word database with the server and drives one shared
 * wait dialog. getBookConfig downloads a word book only when the database lacks it and shows the
 * dialog on the top activity while the request runs. synStudyData reads the study rows not yet
 * marked familiar and picks an upload request from the first row's phase. On success it hands the
 * whole study table to the listener, then empties the table and clears the session timer kept by
 * DateUtils. A list of integers saved in MMKV decides what rjbHide returns.
 */
package com.rentavio.meowword.other;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyUtils;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.App;
import com.rentavio.meowword.db.bean.StudyTable;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.http.api.BookConfigApi;
import com.rentavio.meowword.http.api.CompleteApi;
import com.rentavio.meowword.http.api.ReViewCompleteApi;
import com.rentavio.meowword.http.api.train.TrainCompleteApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.manager.ActivityManager;
import com.rentavio.meowword.ui.dialog.WaitDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DataUntils {
    /**
     * The one wait dialog shared by all requests; showDialog rebuilds it when the top activity has
     * changed, and hideDialog sets it back to null after dismissing it.
     */
    private BaseDialog mDialog;


    /**
     * Created once in the constructor and used by every database read and write in this class.
     */
    private DbOperationUtils mDbOperationUtils = null;

    //当前的,应用轨迹
    private List<Integer> mAppHideConfigs = null;

    /**
     * Runs only when get() first loads SingletonHolder, so App.mApplication must already be set by
     * then.
     */
    private DataUntils() {
        mDbOperationUtils = new DbOperationUtils(App.mApplication);
    }

    //单例模式
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class on first access from get(), which gives lazy,
         * thread-safe creation without explicit locking.
         */
        private static final DataUntils INSTANCE = new DataUntils();
    }

    public static final DataUntils get() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * If the book is already stored, the listener runs at once on the caller's thread with no
     * request and no dialog. Otherwise the listener runs from onEnd, which follows both onSucceed
     * and onFail, so onSuccess(null) is reported after either outcome.
     */
    public void getBookConfig(String bookId, ICommonListener iCommonListener) {
        boolean bookIdExist = mDbOperationUtils.queryBookIdExist(bookId);
        LogCcUtils.i("jsc", "词书是否存在:" + bookIdExist + "-bookid:" + bookId);
        if (!bookIdExist) {
            // The same book id is passed as both the request's book id and its word value.
            EasyHttp.get(ApplicationLifecycle.getInstance()).api(new BookConfigApi().setRequestBookId(bookId).setRequestWord(bookId))
                    .request(new HttpCallback<List<WordConfigBean>>(null) {

                        @Override
                        public void onStart(Call call) {
                            super.onStart(call);
                            LogCcUtils.i("jsc", "DataUntils-onStart:");
                            // Posts the dialog with a 300 ms delay rather than showing it right
                            // away.
                            showDialog();
                        }

                        @Override
                        public void onSucceed(List<WordConfigBean> result) {
                            super.onSucceed(result);
                            ToastUtils.debugShow("词书拉取成功");
                            LogCcUtils.i("jsc", "DevelopJavaActivity-onSuccess:" + result.size());
                            // Stores the downloaded entries before onEnd runs, so the listener
                            // finds the book in the database.
                            insertMultIdent(result);
                            hideDialog();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            ToastUtils.show("词书拉取失败");
                            hideDialog();
                            // Logs whether the shared dialog was null when the failure arrived.
                            Log.e("jsc", (mDialog == null) + "DevelopJavaActivity-onFail:" + e.getMessage());
                        }

                        @Override
                        public void onEnd(Call call) {
                            super.onEnd(call);
                            LogCcUtils.i("jsc", "DataUntils-onEnd:  ");
                            // A hide may already be queued by onSucceed or onFail; when this
                            // second posted call runs, the dialog is already null and the call
                            // does nothing.
                            hideDialog();
                            if (iCommonListener != null) {
                                iCommonListener.onSuccess(null);
                            }
                        }
                    });
        } else if (iCommonListener != null) {
            // Book already stored: the listener still receives null, matching the download path.
            iCommonListener.onSuccess(null);
        }

    }


    /**
     * Inserts all entries in one call to the database helper; the boolean result is only logged
     * and is not passed back to getBookConfig.
     */
    private void insertMultIdent(List<WordConfigBean> t) {
        LogCcUtils.i("jsc", "DevelopJavaActivity-onClick:-开始");
        boolean isInsertMultIdent = mDbOperationUtils.insertMultIdent(t);
        LogCcUtils.i("jsc", "DevelopJavaActivity-onClick:" + isInsertMultIdent);
    }

    /**
     * 服务器同步学的单词
     */
    public void synStudyData(ICommonListener<List<StudyTable>> iCommonListener) {
        // Only the first row's intent type chooses the upload, and its book id and practice type
        // are sent for all rows. An intent type that matches none of the branches uploads nothing,
        // never calls the listener and leaves the rows in place.
        List<StudyTable> studyTables = mDbOperationUtils.queryStudyNotFamiliar();
        if (studyTables != null && studyTables.size() > 0) {
            StudyTable studyTable = studyTables.get(0);
            int intentType = studyTable.getIntentType();
            if (intentType == MeowConstants.Phase_背单词) {
                List<CompleteApi.CompleteWordBean> completeWordBeanList = new ArrayList<>();
                for (int i = 0; i < studyTables.size(); i++) {
                    StudyTable studyTable1 = studyTables.get(i);
                    // New-word uploads carry rank, head word, Chinese translation and error count
                    // per row.
                    completeWordBeanList.add(new CompleteApi.CompleteWordBean().
                            setWordRank(studyTable1.getWorkRank()).
                            setHeadWord(studyTable1.getHeadWord()).setTranCn(studyTable1.getTranCn()).setErrorNumber(studyTable1.getErrorNum()));
                }
                // getEndStudyTime stores the minutes under its own key, so a retry after a failed
                // upload sends the same value until clearRecordTime runs on success.
                int studyTotalTime = DateUtils.getInstance().getEndStudyTime();
                EasyHttp.post(ApplicationLifecycle.getInstance()).api(new CompleteApi()
                                .setBookId(studyTable.getBookId())
                                .setNewLearning(studyTables.size())
                                .setLongTime(studyTotalTime)
                                .setCompleteWord(completeWordBeanList))
                        .request(new HttpMeowCallback<HttpData<List<CompleteApi.Bean>>>() {

                            @Override
                            public void onSuccess(HttpData<List<CompleteApi.Bean>> data) {

                                if (iCommonListener != null) {
                                    // Only this branch reports the study time, and it does so
                                    // before onSuccess.
                                    iCommonListener.totalTime(studyTotalTime);
                                    // Passes the whole study table, including rows already marked
                                    // familiar, before deleteStudyAll empties it.
                                    iCommonListener.onSuccess(mDbOperationUtils.queryStudyAll());
                                }
                                // The rows and the timer are cleared only on success; after a
                                // failure they stay, so the next call uploads them again.
                                mDbOperationUtils.deleteStudyAll();
                                DateUtils.getInstance().clearRecordTime();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                ToastUtils.debugShow("onFail" + e.toString());
                            }
                        });
            } else if (intentType == MeowConstants.Phase_复习) {
                // Review uploads also send each row's server word id but omit the study time.
                List<ReViewCompleteApi.CompleteWordBean> completeWordBeanList = new ArrayList<>();
                for (int i = 0; i < studyTables.size(); i++) {
                    StudyTable studyTable1 = studyTables.get(i);
                    // intValue() needs every row to carry a server word id; a null id throws here
                    // before any request is sent.
                    int completeWordId = studyTable1.getServiceWordId().intValue();
                    completeWordBeanList.add(new ReViewCompleteApi.CompleteWordBean()
                            .setId(completeWordId)
                            .setWordRank(studyTable1.getWorkRank())
                            .setHeadWord(studyTable1.getHeadWord())
                            .setTranCn(studyTable1.getTranCn())
                            .setErrorNumber(studyTable1.getErrorNum()));
                }
                EasyHttp.post(ApplicationLifecycle.getInstance()).api(new ReViewCompleteApi()
                                .setBookId(studyTable.getBookId())
                                .setNewLearning(studyTables.size())
                                .setCompleteWord(completeWordBeanList))
                        .request(new HttpMeowCallback<HttpData<List<ReViewCompleteApi.Bean>>>() {

                            @Override
                            public void onSuccess(HttpData<List<ReViewCompleteApi.Bean>> data) {
                                if (iCommonListener != null) {

                                    iCommonListener.onSuccess(mDbOperationUtils.queryStudyAll());
                                }
                                mDbOperationUtils.deleteStudyAll();
                                DateUtils.getInstance().clearRecordTime();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                ToastUtils.debugShow("onFail" + e.toString());
                            }
                        });
            } else if (intentType == MeowConstants.Phase_看英选义
                    || intentType == MeowConstants.Phase_听音辩义
                    || intentType == MeowConstants.Phase_看义选英) {
                // Training phases send only the server word ids, together with the first row's
                // intent type and practice type.
                List<TrainCompleteApi.XgwordsBean> trainCompleteWordsBeen = new ArrayList<>();
                for (int i = 0; i < studyTables.size(); i++) {
                    StudyTable studyTable1 = studyTables.get(i);
                    int completeWordId = studyTable1.getServiceWordId().intValue();
                    trainCompleteWordsBeen.add(new TrainCompleteApi.XgwordsBean()
                            .setId(completeWordId));
                }
                EasyHttp.post(ApplicationLifecycle.getInstance()).api(new TrainCompleteApi()
                                .setXgwords(trainCompleteWordsBeen)
                                .setType(studyTable.getIntentType())
                                .setPracticeType(studyTable.getPracticeType()))
                        .request(new HttpMeowCallback<HttpData<List<ReViewCompleteApi.Bean>>>() {

                            @Override
                            public void onSuccess(HttpData<List<ReViewCompleteApi.Bean>> data) {
                                if (iCommonListener != null) {

                                    iCommonListener.onSuccess(mDbOperationUtils.queryStudyAll());
                                }
                                mDbOperationUtils.deleteStudyAll();
                                DateUtils.getInstance().clearRecordTime();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                ToastUtils.debugShow("onFail" + e.toString());
                            }
                        });
            } else if (intentType == MeowConstants.Phase_错词本_看英选义
                    || intentType == MeowConstants.Phase_错词本_听音辩义
                    || intentType == MeowConstants.Phase_错词本_看义选英) {
                // Wrong-word-book phases upload nothing: the listener gets the table, which is
                // then emptied, and the timer is cleared at once.
                if (iCommonListener != null) {

                    iCommonListener.onSuccess(mDbOperationUtils.queryStudyAll());
                }
                mDbOperationUtils.deleteStudyAll();
                DateUtils.getInstance().clearRecordTime();
            }
        } else {
            // With no unsynced rows, the listener still receives the full table and the table is
            // emptied, but the session timer is left untouched.
            LogCcUtils.i("已学表中没有要同步的数据");
            if (iCommonListener != null) {
                iCommonListener.onSuccess(mDbOperationUtils.queryStudyAll());
            }
            mDbOperationUtils.deleteStudyAll();
        }
    }


    public void showDialog() {
        // Waits 300 ms before creating or showing the dialog.
        EasyUtils.postDelayed(() -> {
            // Rebuilds the dialog when none exists or when it belongs to a screen that is no
            // longer on top, so it always appears over the current activity.
            if (mDialog == null || mDialog.getActivity() != ActivityManager.getInstance().getTopActivity()) {
                mDialog = new WaitDialog.Builder(ActivityManager.getInstance().getTopActivity())
                        // 设置点击外部是否可以取消
                        .setCancelable(false)
                        .create();
            }
            // Skips show() when the dialog has no host activity or is already visible, so repeated
            // calls do not stack dialogs.
            if (mDialog.getActivity() != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }, 300);

    }

    public void hideDialog() {
        // Uses the same 300 ms delay as showDialog, so a hide queued after a show runs after that
        // show instead of before it.
        EasyUtils.postDelayed(() -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                // Releases the screen the dialog was made for; the next request makes a new one.
                mDialog = null;
            }
        }, 300);
    }


    private void synStudySuccess(ICommonListener<List<StudyTable>> iCommonListener) {

    }

    /**
     * Callback for both public flows; only onSuccess must be implemented. onError is never called
     * in this class, and the value returned by totalTime is ignored.
     */
    public interface ICommonListener<T> {

        void onSuccess(T t);

        default void onError() {
        }

        /**
         * Receives the session length in minutes from the new-word upload.
         */
        default int totalTime(int intValue) {

            return 0;
        }

    }

    /**
     * 配置轨迹的
     */
    public void saveAppHideConfig(List<Integer> value) {
        // Updates the in-memory copy and also saves it as JSON, so rjbHide can restore it after a
        // restart.
        mAppHideConfigs = value;
        MMKV.defaultMMKV().encode("KEY_APP_HIDE_CONFIG", GsonFactory.getSingletonGson().toJson(value));
    }

    /**
     * Loads the list from MMKV on the first call, then returns true only when its first element is
     * 0. Example: a saved [0, 1] gives true, [1] gives false, and nothing saved gives false
     * because Gson turns a null string into null. A saved empty list makes get(0) throw.
     */
    public boolean rjbHide() {

        if (mAppHideConfigs == null) {
            String appHideC = MMKV.defaultMMKV().decodeString("KEY_APP_HIDE_CONFIG");
            mAppHideConfigs = GsonFactory.getSingletonGson().fromJson(appHideC, new TypeToken<List<Integer>>() {
            }.getType());
        }

        if (mAppHideConfigs != null) {
            if (mAppHideConfigs.get(0) == 0) {
                //意思是隐藏,做点操作
                return true;
            }

        }
        return false;
    }
}
