/*
 * Describes the request for one agreement's text: the type goes out as a request parameter, and
 * the response's data is read into Bean by Gson in RequestHandler.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：协议内容接口
 * type：1服务协议；2隐私协议；3儿童协议
 */
public final class AgreementApi implements IRequestApi {

    private int type;

    public AgreementApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        // A relative path; RequestServer puts its host in front of it.
        return "agreement/content";
    }

    /**
     * The agreement's title and its plain-text content.
     */
    public final static class Bean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
