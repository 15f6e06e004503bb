package com.rentavio.meowword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rentavio.meowword.db.tool.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentavio.meowword.http.api.LoginApi;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import server.StubServer;

/** Base of the app's tests: a fresh stand-in server on a free port, the app pointed at it, its screens closed after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("meowword.host", server.apiUrl());
        System.setProperty("meowword.book.host", server.bookUrl());
        System.setProperty("meowword.voice.host", server.voiceUrl());
        // statics outlive a test's Application
        App.setLoginInfo(null);
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreensAndServer() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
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

    /** Starts a screen (closed after the test). */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Opens the screen that the given one starts next, and closes the screens that have finished. */
    protected Activity next(Activity from, Class<? extends Activity> type) {
        Intent[] started = {null};
        run(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            started[0] = intent != null && intent.getComponent() != null ? intent : started[0];
            return started[0] != null;
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        Activity next = open(type, started[0]);
        screens.stream().filter(screen -> screen.get().isFinishing()).forEach(screen -> screen.pause().stop().destroy());
        screens.removeIf(screen -> screen.get().isFinishing());
        return next;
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

    /** Like waitFor, with the clock moving on 50 ms a round (for timed steps). */
    protected static void run(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    protected static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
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
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
