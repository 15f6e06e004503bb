/*
 * String keys under which the app's settings and state are stored in MMKV; interface fields are
 * implicitly static and final. Several stored strings differ from the constant names, e.g.
 * KEY_agreePrivacy is "agreePrivacy" and KEY_USER_INFO is "USERINFO". Changing any value would
 * leave data saved under the old string unreachable.
 */
package com.rentavio.meowword.other;

public interface MMKVConstants {
    /**
     * 新手引导
     */
    public final String KEY_beginnerGuidance = "KEY_beginnerGuidance";

    /**
     * 是否同意隐私协议
     */
    public final String KEY_agreePrivacy = "agreePrivacy";

    /**
     * 用户信息
     */
    public final String KEY_USER_INFO = "USERINFO";

    /**
     * 是否自动播放单词发音
     */
    public final String KEY_AUDIO_WORD_AUTO = "KEY_AUDIO_WORD_AUTO";

    /**
     * 是否自动播放例句发音
     */
    public final String KEY_AUDIO_SENTENCE_AUTO = "KEY_AUDIO_SENTENCE_AUTO";

    /**
     * 模式信息
     */
    public final String KEY_AUDIO_MODE_INFO = "KEY_AUDIO_MODE_INFO";

    /**
     * 选中的单词本
     */
    public final String KEY_SELECT_BOOK = "KEY_SELECT_BOOK";

    /**
     * 书稀-key
     */
    public final String KEY_SHUXI_KEY = "KEY_SHUXI_KEY";

    /**
     * 答对1次
     */
    public final String KEY_答对1次 = "KEY_答对_01_KEY";

    /**
     * 答对2次
     */
    public final String KEY_答对2次 = "KEY_答对_02_KEY";

    /**
     * 答对3次
     */
    public final String KEY_答对3次 = "KEY_答对_03_KEY";

    /**
     * 学习总时长
     */
    public final String KEY_LEARNING_KEY_学习总时长 = "KEY_LEARNING_KEY";

    /**
     * 开始学习时长
     */
    public final String KEY_LEARNING_START_KEY_开始学习时长 = "KEY_LEARNING_START_KEY";

    /**
     * 隐藏、显示配置
     */
    public final String KEY_APP_HIDE_CONFIG = "KEY_APP_HIDE_CONFIG";


}
