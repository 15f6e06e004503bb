/*
 * Shared string keys and index constants that let senders and listeners of in-app messages agree
 * on events such as loading, home refresh, login and phase changes.
 */
package com.rentavio.meowword.other

/**
 * The name mentions phase01 but the value is complete_loading_key. Listeners match on the value.
 */
const val complete_phase01_loading_key="complete_loading_key"
const val parent_word_progress="parent_word_progress"//阶段前一半进度
const val loading_data="loading_data"//加载弹框
const val loading_finish="loading_finish"//加载完成，关闭加载框

const val phase01_data_key="phase01_data_key"//关卡1 预留数据key
const val phase02_data_key="phase02_data_key"//关卡2 预留数据key
const val phase03_data_key="phase03_data_key"//关卡3 预留数据key

const val HOME_REFRESH_KEY="HOME_REFRESH_KEY"//关卡全通关或学习模式，触发刷新主界面,true
const val HOME_LOGIN_KEY="HOME_LOGIN_KEY"//登录成功，刷新当前用户信息
//阶段key
const val phase_key="phase_key"
//阶段详情key
const val phase_details_key="phase_details_key"
//跳转到那个阶段的序号
const val phase_01_post=0
/**
 * The indexes run on from phase_01_post = 0, so phase n maps to index n − 1 and details comes
 * after the three phases at 3.
 */
const val phase_02_post=1
const val phase_03_post=2
const val phase_details_post=3


//监听dialog选择的阶段标签类型
const val dialog_phase_data_type_key="dialog_phase_data_type_key"
//切换音频模式监听key（x1和x2）
const val switch_audio_mode_key="switch_audio_mode_key"
