/*
 * Request for the login binding path. Its three identifiers are set by chained setters that each
 * return this, and the nested Bean is empty, so no response field is mapped through it.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

public final class bindLoginApi implements IRequestApi {
    private String vxCode;
    private String qqCode;
    private String phone;
    /**
     * 绑定登录接口
     */

    @Override
    public String getApi() {
        return "login/binding";
    }

    public bindLoginApi setVxCode(String vxCode) {
        this.vxCode = vxCode;
        return this;
    }

    public bindLoginApi setQqCode(String qqCode) {
        this.qqCode = qqCode;
        return this;
    }

    public bindLoginApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public static final class Bean {}
}
