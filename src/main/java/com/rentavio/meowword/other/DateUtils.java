/*
 * Singleton that measures one study session in whole minutes and keeps the values in MMKV so they
 * survive a restart. startRecordTime stores the start time, getEndStudyTime turns it into minutes
 * once and keeps the result, and clearRecordTime removes both keys.
 */
package com.rentavio.meowword.other;

import com.tencent.mmkv.MMKV;

public class DateUtils {

    //单例模式
    private static class SingletonHolder{
        private static final DateUtils INSTANCE = new DateUtils();
    }

    private DateUtils (){ }

    public static final DateUtils getInstance(){
        return SingletonHolder.INSTANCE;
    }


    public void startRecordTime() {
        MMKV.defaultMMKV().encode("KEY_LEARNING_START_KEY",System.currentTimeMillis());
    }

    public void clearRecordTime(){
        MMKV.defaultMMKV().remove("KEY_LEARNING_START_KEY");
        MMKV.defaultMMKV().remove("KEY_LEARNING_KEY");
    }

    public boolean isExistStudyTotalTime(){
        return  MMKV.defaultMMKV().decodeInt("KEY_LEARNING_KEY")>0;
    }
    public int getEndStudyTime(){
        if(isExistStudyTotalTime()){
            return MMKV.defaultMMKV().decodeInt("KEY_LEARNING_KEY");
        }else{
            int differ = getMinuteDiffer(MMKV.defaultMMKV().decodeLong("KEY_LEARNING_START_KEY"), System.currentTimeMillis());
            recordStudyTotalTime(differ);
            return differ;
        }
    }

    private void recordStudyTotalTime(int differ) {
        MMKV.defaultMMKV().encode("KEY_LEARNING_KEY",differ);
    }

    /**
     * 计算两个时间差，返回分钟数
     */
    public int getMinuteDiffer(long startTime, long endime) {
        //返回分钟
        int mint = (int) ((endime - startTime) / 1000 / 60);

        // Example: 30 s gives 0, raised to 1; 2 h gives 120; more than 1000 minutes, as when no
        // start time was stored and it reads as 0, becomes 66.
        if (mint == 0) {
            mint =  1;
        }else if(mint>1000){
            mint = 66;
        }
        LogCcUtils.i("两个时间差为："+mint+"分钟");
        return mint;
    }

}
