package com.rentavio.meowword.http.model;

/**
 * desc   : 统一接口数据结构
 * The envelope of every API response: {"code":200,"msg":"…","data":…}. Code 200 means success;
 * any other code is a failure whose msg is shown to the user.
 */
public class HttpData<T> {

    /** 成功的返回码 */
    public static final int CODE_SUCCESS = 200;

    /** 返回码 */
    private int code;
    /** 提示语 */
    private String msg;
    /** 数据 */
    private T data;

    public T getData() {
        return data;
    }

    /**
     * 是否请求成功
     */
    public boolean isRequestSucceed() {
        return code == CODE_SUCCESS;
    }

    /**
     * The server's message, shown after a failure and after some writes.
     */
    public String getErrorMessage() {
        return msg;
    }
}
