package com.rentavio.meowword.http.model;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.rentavio.meowword.other.AppConfig;

/**
 * desc   : 服务器配置
 * Every API path is appended to AppConfig.getHostUrl(). Parameters go as one JSON object,
 * because some requests send lists of beans.
 */
public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppConfig.getHostUrl();
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
