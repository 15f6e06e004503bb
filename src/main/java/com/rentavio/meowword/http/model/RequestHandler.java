/*
 * Turns each HTTP reply into a result or a user-facing HttpException. requestSuccess checks the
 * status, parses the body with the shared Gson into the callback's type, and rejects an empty or
 * failed envelope. requestFail maps every other error to a readable message, so each error it
 * handles comes out as an HttpException.
 */
package com.rentavio.meowword.http.model;

import android.app.Application;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.hjq.http.request.HttpRequest;
import com.rentavio.meowword.R;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * desc   : 请求处理类
 * Parses a response into the type the callback declares (an HttpData envelope, or the raw book
 * file JSON). An envelope whose code is not 200 becomes a failure carrying its msg; network
 * errors become a readable message.
 */
public final class RequestHandler implements IRequestHandler {

    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        // A non-2xx status, e.g. 503, fails here with that code in the message, before the body is
        // read.
        if (!response.isSuccessful()) {
            throw new HttpException("服务器请求异常（" + response.code() + "），请稍后再试");
        }
        ResponseBody body = response.body();
        // A missing body is parsed as an empty document, for which Gson returns null; the envelope
        // check below turns that into the empty-data message.
        String text = body == null ? "" : body.string();
        Object result;
        try {
            result = GsonFactory.getSingletonGson().fromJson(text, type);
        } catch (RuntimeException e) {
            throw new HttpException("数据解析异常，请稍后再试", e);
        }

        // Covers both a raw HttpData and HttpData<X>. The null test must come first: instanceof is
        // false for null, so a null envelope would otherwise pass as success.
        boolean envelope = type == HttpData.class || (type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == HttpData.class);
        if (envelope && result == null) {
            throw new HttpException("服务器返回数据为空，请稍后再试");
        }
        if (result instanceof HttpData && !((HttpData<?>) result).isRequestSucceed()) {
            // The server's own message is what the user sees.
            throw new HttpException(((HttpData<?>) result).getErrorMessage());
        }
        return result;
    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        // Errors raised in requestSuccess already carry their final message and are passed on
        // unchanged.
        if (e instanceof HttpException) {
            return e;
        }
        // Timeout, unknown host and refused connection are all IOExceptions, so these checks must
        // come before the generic IOException branch or they would never match.
        if (e instanceof SocketTimeoutException) {
            return new HttpException("服务器请求超时，请稍后再试", e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new HttpException(mApplication.getString(R.string.common_network_error), e);
        }
        if (e instanceof IOException) {
            return new HttpException("网络请求中断，请稍后再试", e);
        }
        return new HttpException("请求出错，请稍后再试", e);
    }
}
