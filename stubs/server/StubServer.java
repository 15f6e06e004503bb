/*
 * Stand-in for the app's backend server, which cannot be reached here. It serves the app's API
 * (AppConfig.getHostUrl(): the paths of the http/api classes, under /api/) and the book word
 * files (BookServer.getHost() + "<bookId>/<word>.json", under /book/) and the sample voice clip of
 * AudioUtils.downFile() (host meowword.voice.host + "dictvoice?audio=<text>") from one JDK HttpServer.
 * State lives in memory (see Store); the books and words come from seed.json beside this file.
 * Run: java server.StubServer [port]   (default 8080, binds 127.0.0.1)
 * Tests: StubServer s = StubServer.start(0); s.apiUrl(); s.bookUrl(); s.voiceUrl(); ... s.stop();
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/book/", this::book);
        http.createContext("/dictvoice", this::voice);
        http.start();
    }

    /** Starts a server with fresh state from the seed; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, new Store(readSeed()));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] API at " + s.apiUrl() + " , book files at " + s.bookUrl()
                + " , voice host " + s.voiceUrl());
    }

    public void stop() {
        http.stop(0);
    }

    /** Value for the system property meowword.host. */
    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Value for the system property meowword.book.host. */
    public String bookUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/book/";
    }

    /** Value for the system property meowword.voice.host. */
    public String voiceUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Moves the server's "today" by the given number of days (for review schedules in tests). */
    public void passDays(int days) {
        synchronized (store) {
            store.dayOffset += days;
        }
    }

    private static JsonObject readSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            JsonObject params = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (store) {
                reply = store.call(path, params, token == null ? "" : token);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Store.envelope(500, "服务器错误：" + e, null);
        }
        send(ex, 200, GSON.toJson(reply));
    }

    private void book(HttpExchange ex) throws IOException {
        // The path is already URL-decoded: /book/<bookId>/<bookId or headWord>.json
        String rest = ex.getRequestURI().getPath().substring("/book/".length());
        int slash = rest.indexOf('/');
        JsonElement file = null;
        if (slash > 0 && rest.endsWith(".json")) {
            synchronized (store) {
                file = store.bookFile(rest.substring(0, slash), rest.substring(slash + 1, rest.length() - 5));
            }
        }
        if (file == null) {
            send(ex, 404, "{\"message\":\"not found\"}");
        } else {
            send(ex, 200, GSON.toJson(file));
        }
    }

    /** dictvoice?audio=<text>: a WAV clip of the text, a quiet tone of 60 ms a character. */
    private void voice(HttpExchange ex) throws IOException {
        String text = "";
        for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
            if (pair.startsWith("audio=")) {
                text = URLDecoder.decode(pair.substring("audio=".length()), StandardCharsets.UTF_8);
            }
        }
        byte[] pcm = new byte[480 * text.length()];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (128 + Math.round(32 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(8000, 8, 1, false, false),
                pcm.length), AudioFileFormat.Type.WAVE, wav);
        send(ex, 200, "audio/wav", wav.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }
}
