// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// one request. The api object's fields become the parameters, the interceptor adds its own,
// OkHttp sends it in the background, and the handler's result reaches the listener on the main
// thread in the order onStart, onSucceed or onFail, onEnd.
package com.hjq.http.request;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    protected HttpRequest(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    /** Sets the api object of this request and returns this same request. */
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    /** The OkHttp request for this url and these parameters, without headers. */
    protected abstract Request.Builder createRequest(String url, Map<String, Object> params, BodyType bodyType);

    /** Sends the request; call on the main thread. */
    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        // An api that names its own server (the book files) overrides the global one.
        IRequestServer server = mRequestApi instanceof IRequestServer
                ? (IRequestServer) mRequestApi : config.getServer();
        IRequestInterceptor interceptor = config.getInterceptor();

        HttpParams params = new HttpParams();
        for (Map.Entry<String, Object> entry : EasyUtils.getFieldValues(mRequestApi).entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        HttpHeaders headers = new HttpHeaders();
        interceptor.interceptArguments(this, params, headers);

        Request.Builder builder = createRequest(server.getHost() + mRequestApi.getApi(),
                params.getParams(), server.getBodyType());
        for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = interceptor.interceptRequest(this, builder.build());
        if (config.isLogEnabled()) {
            Log.d("EasyHttp", request.method() + " " + request.url() + " " + params.getParams());
        }

        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        Type type = EasyUtils.getGenericType(listener);
        LifecycleBinding binding = new LifecycleBinding(mLifecycleOwner);
        binding.setCall(config.getClient().newCall(request));
        binding.deliver(() -> callback.onStart(binding.getCall()));
        enqueue(binding, callback, type, config.getRetryCount());
    }

    private void enqueue(LifecycleBinding binding, OnHttpListener<Object> listener, Type type, int retries) {
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        binding.getCall().enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && retries > 0 && !call.isCanceled()) {
                    binding.setCall(call.clone());
                    enqueue(binding, listener, type, retries - 1);
                    return;
                }
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response intercepted = EasyConfig.getInstance().getInterceptor()
                        .interceptResponse(HttpRequest.this, response)) {
                    Object result = handler.requestSuccess(HttpRequest.this, intercepted, type);
                    binding.finish(() -> {
                        listener.onSucceed(result);
                        listener.onEnd(call);
                    });
                } catch (Exception e) {
                    fail(e);
                }
            }

            private void fail(Exception e) {
                Exception error = handler.requestFail(HttpRequest.this, e);
                binding.finish(() -> {
                    listener.onFail(error);
                    listener.onEnd(binding.getCall());
                });
            }
        });
    }
}
