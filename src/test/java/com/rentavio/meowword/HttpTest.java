/*
 * Points the app's HTTP host at a local HttpServer and sends SendCodeApi through EasyHttp with an
 * HttpMeowCallback, checking both what reaches the wire and how the reply envelope is delivered.
 * record() must run first in each test: it starts the server with a fixed reply and publishes its
 * address in the meowword.host system property. The server's handler appends three entries per
 * request, path, token header and body, to received, which the assertions read by index;
 * stopRecorder ends the server after each test.
 */
package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ActivityLifecycle;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.http.api.SendCodeApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.ui.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's requests as they go over the wire, against a server that records them. */
public class HttpTest extends AppTest {

    /**
     * Written on the server's handler thread and read on the test thread, hence a thread-safe
     * list; the first request's three entries sit at indexes 0 to 2.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer recorder;

    @After
    public void stopRecorder() {
        // Stops with no delay; record() must have set recorder, as both tests do.
        recorder.stop(0);
    }

    /** The code request goes as LoginDialog sends it: path, JSON fields, the user's token; the callback gets the data. */
    @Test
    public void sendCodeCarriesFieldsAndToken() throws Exception {
        record("{\"code\":200,\"msg\":\"ok\",\"data\":\"验证码 123456\"}");
        // The stored token tk9 and user id u7 are what must come back as the token header and the
        // userId body field.
        App.setLoginInfo(new Gson().fromJson("{\"token\":\"tk9\",\"user\":{\"token\":\"tk9\",\"userId\":\"u7\"}}", LoginApi.Bean.class));
        // A one-slot array lets the anonymous callback store a result that the test reads.
        String[] data = {null};
        // SplashActivity serves only as the lifecycle owner and context for the request.
        AppActivity activity = open(SplashActivity.class, null);
        EasyHttp.post(new ActivityLifecycle(activity)).api(new SendCodeApi().setPhone("13800001234"))
                .request(new HttpMeowCallback<HttpData<String>>(activity) {
                    @Override
                    public void onSuccess(HttpData<String> result) {
                        data[0] = result.getData();
                    }
                });
        // The request completes asynchronously, so the test waits for the callback to fill the
        // slot.
        waitFor(() -> data[0] != null);

        assertEquals("验证码 123456", data[0]);
        assertEquals("/api/login/sendMsg", received.get(0));
        assertEquals("tk9", received.get(1));
        // received.get(2) is the raw UTF-8 body, parsed as JSON so each field can be checked.
        JsonObject body = JsonParser.parseString(received.get(2)).getAsJsonObject();
        assertEquals("13800001234", body.get("phone").getAsString());
        assertEquals("u7", body.get("userId").getAsString());
    }

    /** An envelope with a code other than 200 ends in onFail with the server's message, shown as a toast. */
    @Test
    public void failureEnvelopeReachesOnFail() throws Exception {
        // Code 500 with a message: the callback must send this to its failure path even though the
        // HTTP status is 200.
        record("{\"code\":500,\"msg\":\"手机号格式错误\",\"data\":null}");
        boolean[] succeeded = {false};
        AppActivity activity = open(SplashActivity.class, null);
        EasyHttp.post(new ActivityLifecycle(activity)).api(new SendCodeApi().setPhone("13800001234"))
                .request(new HttpMeowCallback<HttpData<String>>(activity) {
                    @Override
                    public void onSuccess(HttpData<String> result) {
                        succeeded[0] = true;
                    }
                });
        // Waiting on the server's msg as a toast also makes sure the response was handled before
        // succeeded is checked.
        waitFor(() -> lastToast().equals("手机号格式错误"));
        assertEquals(false, succeeded[0]);
    }

    private void record(String reply) throws IOException {
        // Port 0 lets the system pick a free port, read back below to build the host URL.
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A root context catches every path, so the recorded path shows exactly what the app
        // requested.
        recorder.createContext("/", ex -> {
            received.add(ex.getRequestURI().getPath());
            received.add(ex.getRequestHeaders().getFirst("token"));
            received.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The byte length, not the character count, is sent because the reply holds multibyte
            // UTF-8 text.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        recorder.start();
        // The base ends in /api/, and the first test's /api/login/sendMsg path shows the API's
        // relative path is appended to it.
        System.setProperty("meowword.host", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/api/");
    }
}
