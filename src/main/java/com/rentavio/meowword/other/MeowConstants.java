package com.rentavio.meowword.other;

/**
 * Integer codes for learning phases, training types, phase transitions and word-book categories.
 * Groups reuse the same numbers, e.g. Phase_背单词, PhaseNormal, MyWordItem and MyWord_我的词本 are all
 * 0, so a value only has meaning inside the group it came from.
 */
public class MeowConstants {

    //学习阶段
    public static final int Phase_背单词 = 0;
    public static final int Phase_看英选义 = 1;
    public static final int Phase_听音辩义 = 2;
    public static final int Phase_看义选英 = 3;
    public static final int Phase_复习 = 4;
    public static final int Phase_错词本_看英选义 = 5;
    public static final int Phase_错词本_听音辩义 = 6;
    public static final int Phase_错词本_看义选英 = 7;

    //训练类型
    public static final int Train_新学 = 1;
    public static final int Train_复习 = 2;


    //学习阶段 中间链接
    public static final int PhaseNormal =0;
    public static final int PhaseRight=1;
    public static final int PhaseWrong =2;


    public static final int MyWordItem = 0;
    public static final int MyWordTime = 1;

    //我的单词本
    public static final int MyWord_我的词本=0;
    public static final int MyWord_错词本 = 1;
    public static final int MyWord_熟词本=2;
    public static final int MyWord_已学 = 18;
    public static final int MyWord_未学 = 19;
}
