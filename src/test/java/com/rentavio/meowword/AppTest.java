package com.rentavio.meowword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.rentavio.meowword.db.tool.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentavio.meowword.http.api.LoginApi;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import server.StubServer;

/** Base of the app's tests: a fresh stand-in server on a free port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("meowword.host", server.apiUrl());
        System.setProperty("meowword.book.host", server.bookUrl());
        // statics outlive a test's Application
        App.setLoginInfo(null);
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        DaoManager.getInstance().closeConnection();
        server.stop();
    }

    /** Posts a JSON body to the server as the signed-in user, and gives the envelope's data. */
    protected JsonElement post(String path, String json) throws IOException {
        String token = App.getLoginInfo().getToken();
        Request request = new Request.Builder().url(server.apiUrl() + path).header("token", token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (envelope.get("code").getAsInt() != 200) {
                throw new AssertionError(path + ": " + envelope);
            }
            return envelope.get("data");
        }
    }

    /** Signs in with a phone code on the server, and stores the login as the app does. */
    protected LoginApi.Bean login(String phone) throws IOException {
        String sent = post("login/sendMsg", "{\"phone\":\"" + phone + "\"}").getAsString();
        String code = sent.substring(sent.length() - 6);
        JsonElement data = post("login/login_auth", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}");
        LoginApi.Bean bean = new Gson().fromJson(data, LoginApi.Bean.class);
        App.setLoginInfo(bean);
        return bean;
    }

    /** Signs in and makes a book the current one with a daily plan, as choosing it in the app does. */
    protected void loginWithBook(String bookId, int dailyWords) throws IOException {
        login("13800001234");
        post("book/switchBook", "{\"bookId\":\"" + bookId + "\"}");
        post("book/setplan", "{\"bookId\":\"" + bookId + "\",\"dailyWords\":\"" + dailyWords + "\",\"daysCompleted\":\"2\"}");
        App.getLoginInfo().getUser().setBookId(bookId);
        App.setLoginInfo(App.getLoginInfo());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The showing dialog that holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Waits for the dialog that holds a view with this id to show. */
    protected static Dialog waitForDialog(int id) {
        waitFor(() -> dialogWith(id) != null);
        return dialogWith(id);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
