// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// turns a response into the callback's type and a failure into the exception shown to the user.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Runs on a background thread; throwing makes the request fail. */
    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    Exception requestFail(HttpRequest<?> httpRequest, Exception e);
}
