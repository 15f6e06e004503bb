/*
 * State and rules of the stand-in backend (StubServer): users, phone codes and tokens, the book
 * catalogue and words from seed.json, each user's books, plans, per-word progress (learned,
 * errors, review schedule, familiar), training records and study minutes. One method per API
 * path; every answer is computed from this state. Callers hold the lock on this object.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Word ids are given in seed order across all books, starting at 1, while user ids and user-book
 * ids share the one counter nextId.
 */
final class Store {

    /**
     * Values for each envelope's code field: OK for a handled call, BAD when a handler throws
     * Fail, and NO_LOGIN when a path outside open comes with an unknown token. call also uses 404
     * for an unknown path.
     */
    static final int OK = 200, BAD = 400, NO_LOGIN = 1001;
    /** Days until the next review after 0, 1, 2, ... correct reviews in a row. */
    private static final int[] INTERVALS = {1, 2, 4, 7, 15, 30};
    /**
     * Five minutes in milliseconds. login rejects a code once its stored expiry, the send time
     * plus this, is before the current time.
     */
    private static final long CODE_TTL_MS = 5 * 60 * 1000;

    /**
     * Thrown by handlers to reject a request, and call turns its message into a BAD envelope with
     * null data. Changes a handler made before the throw are kept. For example, completeWord keeps
     * the entries it applied before reaching a missing rank.
     */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /**
     * bookId and wordBookName default to "", so the empty Book that statistics falls back to still
     * yields strings.
     */
    static final class Book {
        String bookId = "", wordBookName = "", briefIntroduction, primaryLabel, secondaryLabel;
        final List<Word> words = new ArrayList<>();
    }

    /**
     * id is unique across all books. wordRank only identifies a word within its book and is what
     * most requests send back. file is the prebuilt JSON that bookFile serves.
     */
    static final class Word {
        int id, wordRank;
        String bookId, headWord, tranCn;
        JsonObject content, file;
    }

    /**
     * token is "" while signed out. byToken must map each live token to its user, which is why
     * login and signOut remove the old key before changing it. minutes maps a day string to that
     * day's summed study minutes.
     */
    static final class User {
        int id;
        String userId, token = "", phone = "", name, image = "", qqCode = "", vxCode = "", createdTime;
        String learningBook = "";
        final Map<String, UserBook> books = new LinkedHashMap<>();
        final Map<Integer, Progress> words = new HashMap<>();
        final Map<String, Integer> minutes = new HashMap<>();
        /** "day|wordId|type|practiceType" of words practised in training. */
        final Set<String> trained = new HashSet<>();
    }

    /**
     * dailyWords and daysCompleted are the strings setPlan stored, "0" until then. newWords reads
     * a plan of 0 or less as 10.
     */
    static final class UserBook {
        int id;
        String bookId, dailyWords = "0", daysCompleted = "0", createdTime;
    }

    /**
     * One record per word a user has touched. learned takes a word out of the learn list, familiar
     * hides it from the learned, unlearned and review lists, and stage indexes INTERVALS. Days are
     * ISO yyyy-MM-dd strings, so comparing the strings orders them by date.
     */
    static final class Progress {
        boolean learned, familiar;
        String learnedDay, lastErrorDay, nextReviewDay, lastReviewDay, familiarDay;
        int errorNumber, stage;
        long familiarSeq;
    }

    /**
     * p holds the request's JSON parameters and u the signed-in user. u is null on an open path
     * sent without a valid token. json wraps the return value into the envelope's data.
     */
    private interface Handler {
        Object handle(JsonObject p, User u);
    }

    /**
     * A shared all-false record that peek returns for untouched words, so reads create no entries.
     * Nothing may write to it, so every writer goes through progress instead.
     */
    private static final Progress NONE = new Progress();

    /**
     * Days added to the current date by today, dayAfter and now. For example, at offset 1 a word
     * learned before the shift, whose next review is its learn day plus 1, is due.
     */
    int dayOffset;
    private final JsonArray hide;
    private final JsonObject agreements;
    private final Map<String, Book> books = new LinkedHashMap<>();
    private final Map<Integer, Word> wordsById = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byToken = new HashMap<>();
    /**
     * Maps a phone to {code string, expiry millis}. A newer sendMsg replaces the older code, and a
     * successful login removes it.
     */
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /**
     * Paths that call lets through without a valid token. Their handlers still get the user when a
     * valid token is sent.
     */
    private final Set<String> open = Set.of("login/sendMsg", "login/login_auth", "agreement/hide", "agreement/content");
    private final Random random = new Random();
    /** Message of the current answer, set by write handlers. */
    private String msg;
    /**
     * One counter shared by user ids and user-book ids, so neither sequence is contiguous on its
     * own.
     */
    private int nextId = 1;
    /**
     * Bumped on each familiar mark so familiarWords can sort marks newest first across all books.
     */
    private long seq;

    Store(JsonObject seed) {
        hide = seed.getAsJsonArray("hide");
        agreements = seed.getAsJsonObject("agreements");
        int wordId = 1;
        for (JsonElement be : seed.getAsJsonArray("books")) {
            JsonObject bo = be.getAsJsonObject();
            Book b = new Book();
            b.bookId = s(bo, "bookId");
            b.wordBookName = s(bo, "wordBookName");
            b.briefIntroduction = s(bo, "briefIntroduction");
            b.primaryLabel = s(bo, "primaryLabel");
            b.secondaryLabel = s(bo, "secondaryLabel");
            for (JsonElement we : bo.getAsJsonArray("words")) {
                JsonObject wo = we.getAsJsonObject();
                Word w = new Word();
                w.id = wordId++;
                w.bookId = b.bookId;
                w.wordRank = i(wo, "wordRank");
                w.headWord = s(wo, "headWord");
                w.tranCn = s(wo, "tranCn");
                w.content = wo.getAsJsonObject("content");
                b.words.add(w);
                wordsById.put(w.id, w);
            }
            // A repeated bookId replaces the earlier book in books, but that book's words stay in
            // wordsById.
            books.put(b.bookId, b);
        }
        // Word files are built in a second pass, once every book's word list is complete, because
        // options draws other words from the book.
        for (Book b : books.values()) {
            for (Word w : b.words) {
                w.file = wordFile(b, w);
            }
        }
        routes();
    }

    // ---------------------------------------------------------------- dispatch and helpers

    static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        // json turns null data into JSON null, so a failure carries data: null.
        o.add("data", json(data));
        return o;
    }

    /**
     * An unknown path gets 404 before the token is checked. msg is reset before each handler, so a
     * read handler that sets none answers with "" rather than the previous call's message.
     * Exceptions other than Fail propagate to the caller.
     */
    JsonObject call(String path, JsonObject p, String token) {
        Handler h = routes.get(path);
        if (h == null) {
            return envelope(404, "接口不存在：" + path, null);
        }
        User u = byToken.get(token);
        if (u == null && !open.contains(path)) {
            return envelope(NO_LOGIN, "请先登录", null);
        }
        msg = "";
        try {
            Object data = h.handle(p, u);
            return envelope(OK, msg, data);
        } catch (Fail f) {
            return envelope(BAD, f.getMessage(), null);
        }
    }

    /**
     * JsonElements pass through as the same object, for example hide and the word files. Numbers
     * stay numeric, Lists are converted element by element, and anything else, such as a Boolean,
     * becomes a JSON string through String.valueOf.
     */
    private static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) {
                a.add(json(o));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A JSON object from key, value, key, value, ... */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Expects an even count of arguments; an odd count throws ArrayIndexOutOfBoundsException
        // at the last key.
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], json(kv[k + 1]));
        }
        return o;
    }

    /** A string parameter; missing, null and "" are all "". */
    private static String s(JsonObject p, String key) {
        JsonElement e = p.get(key);
        // Values are trimmed, and a JSON number comes back as its text, so 5 gives "5".
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int i(JsonObject p, String key) {
        try {
            // Parses as a double and truncates, so "3.9" gives 3 and "-2.5" gives -2. Anything
            // unparsable, including "", gives 0.
            return (int) Double.parseDouble(s(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray list(JsonObject p, String key) {
        JsonElement e = p.get(key);
        // A missing or non-array value gives a new empty array, so the write handlers loop zero
        // times instead of failing.
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * The result is an ISO yyyy-MM-dd string shifted by dayOffset, and the day lists compare these
     * strings directly.
     */
    private String today() {
        return LocalDate.now().plusDays(dayOffset).toString();
    }

    private String dayAfter(int days) {
        return LocalDate.now().plusDays(dayOffset + days).toString();
    }

    private String now() {
        // Timestamp text for the createdTime fields, shifted by the same offset as today.
        return LocalDateTime.now().plusDays(dayOffset).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private Book book(String bookId) {
        Book b = books.get(bookId);
        if (b == null) {
            throw new Fail("词书不存在");
        }
        return b;
    }

    /** The request's bookId, or the user's current book when none is sent. */
    private static String bookId(JsonObject p, User u) {
        String id = s(p, "bookId");
        // With no book chosen, learningBook is "", so a later book() call fails with its
        // missing-book message.
        return id.isEmpty() ? u.learningBook : id;
    }

    private static UserBook userBook(User u, String bookId) {
        UserBook ub = u.books.get(bookId);
        if (ub == null) {
            throw new Fail("请先添加该词书");
        }
        return ub;
    }

    /**
     * A linear scan by rank. The first match wins if a book repeats a rank, and a missing rank
     * fails the whole request.
     */
    private Word word(Book b, int rank) {
        for (Word w : b.words) {
            if (w.wordRank == rank) {
                return w;
            }
        }
        throw new Fail("单词不存在：" + b.bookId + " " + rank);
    }

    private static Progress peek(User u, Word w) {
        return u.words.getOrDefault(w.id, NONE);
    }

    /**
     * Creates the record on first write. Handlers that change progress use this, and readers use
     * peek.
     */
    private static Progress progress(User u, Word w) {
        return u.words.computeIfAbsent(w.id, id -> new Progress());
    }

    /**
     * Returns a new list in the book's seed order, so callers may sort or trim it, and newWords
     * hands out words in that order.
     */
    private static List<Word> select(User u, Book b, Predicate<Progress> test) {
        List<Word> out = new ArrayList<>();
        for (Word w : b.words) {
            if (test.test(peek(u, w))) {
                out.add(w);
            }
        }
        return out;
    }

    /**
     * Pages are 1-based with 20 rows by default. A page of 0 or less counts as page 1, and a page
     * past the end gives an empty list. For example, 45 rows at page 3 and size 20 give from 40 to
     * 45, which is five rows.
     */
    private static <T> List<T> page(List<T> all, JsonObject p) {
        int page = Math.max(i(p, "page"), 1);
        int size = i(p, "size") > 0 ? i(p, "size") : 20;
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private User findUser(Predicate<User> test) {
        return users.stream().filter(test).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- derived values

    private List<Word> learned(User u, Book b) {
        // Learned words not marked familiar; every count built on this leaves familiar words out.
        return select(u, b, pr -> pr.learned && !pr.familiar);
    }

    private List<Word> learnedToday(User u, Book b) {
        String today = today();
        return select(u, b, pr -> pr.learned && !pr.familiar && today.equals(pr.learnedDay));
    }

    private List<Word> reviewedToday(User u, Book b) {
        String today = today();
        return select(u, b, pr -> !pr.familiar && today.equals(pr.lastReviewDay));
    }

    private List<Word> unlearned(User u, Book b) {
        return select(u, b, pr -> !pr.learned && !pr.familiar);
    }

    /**
     * A word is due when its next review day is today or earlier and it was not already reviewed
     * today. For example, a word learned on day D gets next review D+1, so it shows from D+1 on
     * until it is reviewed.
     */
    private List<Word> dueReviews(User u, Book b) {
        String today = today();
        return select(u, b, pr -> !pr.familiar && pr.nextReviewDay != null
                && pr.nextReviewDay.compareTo(today) <= 0 && !today.equals(pr.lastReviewDay));
    }

    /**
     * An integer percent rounded down, so 7 of 30 learned gives 23. An empty book gives 0 instead
     * of dividing by zero.
     */
    private int progressPercent(User u, Book b) {
        return b.words.isEmpty() ? 0 : learned(u, b).size() * 100 / b.words.size();
    }

    /** The fields shared by selectHome and selectHomeList. */
    private JsonObject bookState(User u, UserBook ub) {
        // completed is "1" once no unlearned, non-familiar word remains. Some counts go out as
        // strings, such as completedQuantity, and others as numbers, such as wordSize and
        // progress.
        Book b = book(ub.bookId);
        return obj("id", ub.id, "userId", u.userId, "bookId", b.bookId, "wordBookName", b.wordBookName,
                "learningBook", u.learningBook, "completedQuantity", String.valueOf(learned(u, b).size()),
                "dailyWords", ub.dailyWords, "daysCompleted", ub.daysCompleted,
                "completed", unlearned(u, b).isEmpty() ? "1" : "0", "wordSize", b.words.size(),
                "createdTime", ub.createdTime, "progress", progressPercent(u, b));
    }

    /** QueryLisLearntApi.Bean: the word lists of learning, review and training. */
    private static List<JsonObject> studyBeans(User u, List<Word> words) {
        // familiar is 1 or 0 from the user's record. wordRank goes out as a string while id stays
        // a number.
        return words.stream().map(w -> obj("id", w.id, "wordRank", String.valueOf(w.wordRank), "headWord", w.headWord,
                "bookId", w.bookId, "tranCn", w.tranCn, "familiar", peek(u, w).familiar ? 1 : 0)).toList();
    }

    /** MyWordHaveApi.Bean: rows of the word lists. */
    private static JsonObject listBean(User u, Word w, String createdTime, int errorNumber) {
        // A null day becomes "", so createdTime is always a string.
        return obj("wordRank", String.valueOf(w.wordRank), "id", w.id, "userId", u.userId, "bookId", w.bookId,
                "headWord", w.headWord, "tranCn", w.tranCn, "errorNumber", errorNumber,
                "createdTime", createdTime == null ? "" : createdTime);
    }

    private JsonObject loginBean(User u) {
        // isChooseBook is "1" once the user has a current book. The token appears both at the top
        // level and inside user, and status is always "1".
        return obj("token", u.token, "user", obj("createdTime", u.createdTime, "id", u.id, "image", u.image,
                "name", u.name, "phone", u.phone, "qqCode", u.qqCode, "status", "1", "token", u.token,
                "userId", u.userId, "vxCode", u.vxCode, "isChooseBook", u.learningBook.isEmpty() ? "0" : "1",
                "learningBook", u.learningBook));
    }

    // ---------------------------------------------------------------- book word files

    /** The word as the book files give it (the app's WordConfigBean), options included. */
    private static JsonObject wordFile(Book b, Word w) {
        // Adds options to a deep copy, so the seed content object stays unchanged. wordId is the
        // bookId and the rank joined by an underscore.
        JsonObject content = w.content.deepCopy();
        content.add("options", options(b, w));
        return obj("wordRank", w.wordRank, "headWord", w.headWord, "bookId", w.bookId, "tranCn", w.tranCn,
                "content", obj("word", obj("wordHead", w.headWord, "wordId", w.bookId + "_" + w.wordRank,
                        "content", content)));
    }

    /** Option A is the word itself (id = its rank); B to D are other words of the book. */
    private static JsonObject options(Book b, Word w) {
        // The shuffle is seeded with the word's id, so the same seed data gives the same options
        // on every start. A candidate is skipped if its headWord or tranCn matches one already
        // picked, which also skips the word itself. A book with fewer than four such distinct
        // words gives fewer options.
        List<Word> others = new ArrayList<>(b.words);
        Collections.shuffle(others, new Random(w.id));
        List<Word> picked = new ArrayList<>();
        picked.add(w);
        for (Word o : others) {
            if (picked.size() < 4
                    && picked.stream().noneMatch(q -> o.headWord.equals(q.headWord) || o.tranCn.equals(q.tranCn))) {
                picked.add(o);
            }
        }
        JsonObject opts = new JsonObject();
        String[] names = {"optionA", "optionB", "optionC", "optionD"};
        for (int k = 0; k < picked.size(); k++) {
            Word q = picked.get(k);
            opts.add(names[k], obj("id", q.wordRank, "headWord", q.headWord, "desc", q.tranCn));
        }
        return opts;
    }

    /** "<bookId>/<bookId>.json" is the whole book (array), "<bookId>/<headWord>.json" one word. */
    JsonElement bookFile(String bookId, String name) {
        // Returns null for an unknown book or word. The whole-book name must match exactly, a word
        // name matches case-insensitively, and the first matching headWord wins.
        Book b = books.get(bookId);
        if (b == null) {
            return null;
        }
        if (name.equals(bookId)) {
            JsonArray all = new JsonArray();
            for (Word w : b.words) {
                all.add(w.file);
            }
            return all;
        }
        for (Word w : b.words) {
            if (w.headWord.equalsIgnoreCase(name)) {
                return w.file;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- the API

    private void routes() {
        routes.put("login/sendMsg", this::sendMsg);
        routes.put("login/login_auth", this::login);
        routes.put("login/binding", this::binding);
        // Drops the token from byToken and clears it, so the old token then gets NO_LOGIN. The
        // account and its progress stay.
        routes.put("login/signOut", (p, u) -> {
            byToken.remove(u.token);
            u.token = "";
            msg = "已退出登录";
            return new JsonObject();
        });
        // Removes the user and the token, but any stored code for the phone is left. A later login
        // with the same phone creates a new account with a new id.
        routes.put("login/remAccount", (p, u) -> {
            byToken.remove(u.token);
            users.remove(u);
            msg = "账号已注销";
            return new JsonObject();
        });
        routes.put("agreement/hide", (p, u) -> hide);
        routes.put("agreement/content", (p, u) -> {
            // Looks up an agreement by the type number used as a key, so type 2 reads key "2". A
            // missing or non-numeric type reads key "0".
            JsonObject a = agreements.getAsJsonObject(String.valueOf(i(p, "type")));
            if (a == null) {
                throw new Fail("协议不存在");
            }
            return a;
        });
        routes.put("book/queryBook", this::queryBook);
        routes.put("book/switchBook", this::switchBook);
        routes.put("book/setplan", this::setPlan);
        routes.put("book/selectHome", this::selectHome);
        routes.put("book/selectHomeList", this::homeList);
        routes.put("book/delBook", this::deleteBook);
        routes.put("book/resetBook", this::resetBook);
        routes.put("learn/queryList", this::newWords);
        routes.put("learn/familiar", this::familiar);
        routes.put("learn/completeWord", this::completeWord);
        routes.put("learn/delFamiliar", this::deleteFamiliar);
        routes.put("review/queryWords", (p, u) -> studyBeans(u, dueReviews(u, book(bookId(p, u)))));
        routes.put("review/completeReview", this::completeReview);
        routes.put("training/selSize", this::trainSize);
        routes.put("training/provideWords", this::trainWords);
        routes.put("training/wcProvide", this::trainComplete);
        routes.put("queryWords/learnedWords", this::learnedWords);
        // Rows for unlearned words carry createdTime "" and errorNumber 0.
        routes.put("queryWords/notLearnedWords",
                (p, u) -> page(unlearned(u, book(bookId(p, u))).stream().map(w -> listBean(u, w, "", 0)).toList(), p));
        routes.put("queryWords/errorWords", this::errorWords);
        routes.put("queryWords/familiarWords", this::familiarWords);
        routes.put("statistics/all", this::statistics);
    }

    private Object sendMsg(JsonObject p, User none) {
        String phone = s(p, "phone");
        // Accepts exactly 11 digits after trimming.
        if (!phone.matches("\\d{11}")) {
            throw new Fail("手机号格式不正确");
        }
        // Six digits with leading zeros, so 42 gives "000042". The code is printed to the server
        // console and also put in the data text.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Object[]{code, System.currentTimeMillis() + CODE_TTL_MS});
        System.out.println("[stub-server] login code for " + phone + ": " + code);
        msg = "发送成功";
        return "验证码已发送：" + code;
    }

    /** By phone and code, or by a WeChat or QQ id; a new account for an unknown one. */
    private Object login(JsonObject p, User none) {
        String phone = s(p, "phone"), vx = s(p, "vxCode"), qq = s(p, "qqCode");
        // Phone takes priority. When a phone is sent, vxCode and qqCode play no part in the lookup
        // and are only stored on a new account.
        if (!phone.isEmpty()) {
            Object[] c = codes.get(phone);
            // Fails when there is no code, the code is wrong or it has expired. A failed try keeps
            // the code, and a successful one removes it, so each code works once.
            if (c == null || !c[0].equals(s(p, "code")) || (Long) c[1] < System.currentTimeMillis()) {
                throw new Fail("验证码错误或已过期");
            }
            codes.remove(phone);
        } else if (vx.isEmpty() && qq.isEmpty()) {
            throw new Fail("请输入手机号和验证码");
        }
        User u = findUser(x -> !phone.isEmpty() ? phone.equals(x.phone)
                : !vx.isEmpty() ? vx.equals(x.vxCode) : qq.equals(x.qqCode));
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.userId = "u" + (10000 + u.id);
            u.name = "喵友" + (10000 + u.id);
            u.createdTime = now();
            u.phone = phone;
            u.vxCode = vx;
            u.qqCode = qq;
            users.add(u);
        }
        // The user's earlier token stops working, so each user has one live session.
        byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        msg = "登录成功";
        return loginBean(u);
    }

    /** Attaches the WeChat or QQ id that is sent (the app sends one, and phone ""). */
    private Object binding(JsonObject p, User u) {
        String vx = s(p, "vxCode"), qq = s(p, "qqCode");
        // Fails if another user already holds the WeChat or QQ id that was sent. An empty id
        // leaves the user's current one unchanged, so binding never clears an id.
        if (findUser(x -> x != u && (!vx.isEmpty() && vx.equals(x.vxCode)
                || !qq.isEmpty() && qq.equals(x.qqCode))) != null) {
            throw new Fail("该账号已绑定其他用户");
        }
        u.vxCode = vx.isEmpty() ? u.vxCode : vx;
        u.qqCode = qq.isEmpty() ? u.qqCode : qq;
        msg = "绑定成功";
        return loginBean(u);
    }

    private Object queryBook(JsonObject p, User u) {
        String primary = s(p, "primaryLabel"), secondary = s(p, "secondaryLabel");
        List<Object> out = new ArrayList<>();
        for (Book b : books.values()) {
            // primaryLabel must match exactly, and an empty secondaryLabel matches every secondary
            // label. isLearn is 1 for books the user has added.
            if (b.primaryLabel.equals(primary) && (secondary.isEmpty() || secondary.equals(b.secondaryLabel))) {
                out.add(obj("wordBookId", b.bookId, "wordBookName", b.wordBookName,
                        "briefIntroduction", b.briefIntroduction, "wordSize", String.valueOf(b.words.size()),
                        "isLearn", u.books.containsKey(b.bookId) ? 1 : 0));
            }
        }
        return out;
    }

    private Object switchBook(JsonObject p, User u) {
        Book b = book(s(p, "bookId"));
        // The first switch to a book adds it with plan "0". Switching back to an added book keeps
        // its plan and progress.
        if (!u.books.containsKey(b.bookId)) {
            UserBook ub = new UserBook();
            ub.id = nextId++;
            ub.bookId = b.bookId;
            ub.createdTime = now();
            u.books.put(b.bookId, ub);
        }
        u.learningBook = b.bookId;
        msg = "切换成功";
        return new JsonObject();
    }

    private Object setPlan(JsonObject p, User u) {
        UserBook ub = userBook(u, bookId(p, u));
        // Both values are stored as the trimmed strings sent, without checks.
        ub.dailyWords = s(p, "dailyWords");
        ub.daysCompleted = s(p, "daysCompleted");
        msg = "设置成功";
        return new JsonObject();
    }

    private Object selectHome(JsonObject p, User u) {
        UserBook ub = userBook(u, bookId(p, u));
        Book b = book(ub.bookId);
        JsonObject o = bookState(u, ub);
        // wcWords and wcFxWords go out as strings, and reviewWords as a number.
        o.addProperty("wcWords", String.valueOf(learnedToday(u, b).size()));
        o.addProperty("wcFxWords", String.valueOf(reviewedToday(u, b).size()));
        o.addProperty("reviewWords", dueReviews(u, b).size());
        return o;
    }

    private Object homeList(JsonObject p, User u) {
        List<Object> out = new ArrayList<>();
        // The current book comes first, then the others in the order they were added.
        UserBook current = u.books.get(u.learningBook);
        if (current != null) {
            out.add(bookState(u, current));
        }
        for (UserBook ub : u.books.values()) {
            if (ub != current) {
                out.add(bookState(u, ub));
            }
        }
        return out;
    }

    private Object deleteBook(JsonObject p, User u) {
        String bookId = s(p, "bookId");
        // Fails before changing anything when the user has not added the book.
        userBook(u, bookId);
        u.books.remove(bookId);
        // With reviewPlan "1", every progress record for the book's words goes, familiar marks
        // included. Otherwise the records stay and return if the book is added again.
        if ("1".equals(s(p, "reviewPlan"))) {
            for (Word w : book(bookId).words) {
                u.words.remove(w.id);
            }
        }
        if (bookId.equals(u.learningBook)) {
            // A deleted current book is replaced by the earliest-added remaining one, or by ""
            // when none remain.
            u.learningBook = u.books.isEmpty() ? "" : u.books.keySet().iterator().next();
        }
        msg = "删除成功";
        return new JsonArray();
    }

    private Object resetBook(JsonObject p, User u) {
        UserBook ub = userBook(u, bookId(p, u));
        boolean dropReviews = "1".equals(s(p, "reviewPlan"));
        for (Word w : book(ub.bookId).words) {
            Progress pr = u.words.get(w.id);
            if (pr == null) {
                continue;
            }
            // The word returns to the learn list, and familiar marks always stay. Without
            // reviewPlan "1", the review schedule and errors are kept, so a reset word keeps
            // coming up for review on that schedule.
            pr.learned = false;
            pr.learnedDay = null;
            if (dropReviews) {
                pr.stage = 0;
                pr.nextReviewDay = pr.lastReviewDay = pr.lastErrorDay = null;
                pr.errorNumber = 0;
            }
        }
        msg = "重置成功";
        return new JsonArray();
    }

    /**
     * The next group: the plan's daily count less today's new words, or a whole group once it is met.
     * Words marked familiar today stay in it (flagged), so the mark can be undone the same day.
     */
    private Object newWords(JsonObject p, User u) {
        UserBook ub = userBook(u, bookId(p, u));
        Book b = book(ub.bookId);
        int plan = Integer.parseInt(ub.dailyWords);
        // A plan of 0 or less counts as 10.
        plan = plan > 0 ? plan : 10;
        int n = plan - learnedToday(u, b).size();
        String today = today();
        List<Word> words = select(u, b, pr -> !pr.learned && (!pr.familiar || today.equals(pr.familiarDay)));
        // For example, a plan of 20 with 15 learned today gives the next 5. With 20 or more
        // learned today, n is 0 or less and a full group of 20 is given. Words marked familiar on
        // an earlier day are left out.
        return studyBeans(u, words.subList(0, Math.min(n > 0 ? n : plan, words.size())));
    }

    private Object familiar(JsonObject p, User u) {
        Word w = word(book(bookId(p, u)), i(p, "wordRank"));
        Progress pr = progress(u, w);
        // addFamiliar 1 marks the word and any other value unmarks it. Unmarking keeps familiarDay
        // and familiarSeq, which are only read while the mark is on.
        pr.familiar = i(p, "addFamiliar") == 1;
        if (pr.familiar) {
            pr.familiarSeq = ++seq;
            pr.familiarDay = today();
        }
        return new JsonArray();
    }

    private Object completeWord(JsonObject p, User u) {
        Book b = book(bookId(p, u));
        String today = today();
        for (JsonElement e : list(p, "completeWord")) {
            // Each entry names a word by rank in the given or current book. A rank not in the book
            // fails the request after the earlier entries were applied, and then no minutes are
            // added.
            Progress pr = progress(u, word(b, i(e.getAsJsonObject(), "wordRank")));
            int errors = i(e.getAsJsonObject(), "errorNumber");
            if (pr.learned) {
                continue; // already sent: learned words never come back in the learn list
            }
            pr.learned = true;
            pr.learnedDay = today;
            pr.errorNumber += errors;
            pr.lastErrorDay = errors > 0 ? today : pr.lastErrorDay;
            pr.stage = 0;
            // The first review falls the next day, since INTERVALS[0] is 1. Later reports of the
            // same word are skipped, errors included.
            pr.nextReviewDay = dayAfter(INTERVALS[0]);
        }
        // longTime is added to today's minutes even when the list is empty.
        u.minutes.merge(today, i(p, "longTime"), Integer::sum);
        return new JsonArray();
    }

    private Object completeReview(JsonObject p, User u) {
        String today = today();
        for (JsonElement e : list(p, "completeWord")) {
            JsonObject o = e.getAsJsonObject();
            // Review entries name a word by its global id, not its rank.
            Progress pr = progress(u, wordsById.get(i(o, "id")));
            // A word already reviewed today is skipped, so a repeated report cannot move it on
            // twice.
            if (today.equals(pr.lastReviewDay)) {
                continue;
            }
            int errors = i(o, "errorNumber");
            pr.lastReviewDay = today;
            pr.errorNumber += errors;
            // No errors moves the stage up one, capped at the last interval, and any error resets
            // it to 0. For example, stage 2 with no errors becomes 3 with the next review in 7
            // days, and a later error brings it back to 1 day.
            if (errors == 0) {
                pr.stage = Math.min(pr.stage + 1, INTERVALS.length - 1);
            } else {
                pr.stage = 0;
                pr.lastErrorDay = today;
            }
            pr.nextReviewDay = dayAfter(INTERVALS[pr.stage]);
        }
        return new JsonArray();
    }

    /** The key of a word practised today in training. */
    private String trained(int wordId, int type, int practiceType) {
        // Keys include the day, so a word can be trained again the next day. No handler removes
        // old keys.
        return today() + "|" + wordId + "|" + type + "|" + practiceType;
    }

    private int trainedCount(User u, List<Word> words, int type, int practiceType) {
        return (int) words.stream().filter(w -> u.trained.contains(trained(w.id, type, practiceType))).count();
    }

    private Object trainSize(JsonObject p, User u) {
        Book b = book(bookId(p, u));
        int type = i(p, "type");
        List<Word> fresh = learnedToday(u, b), reviewed = reviewedToday(u, b);
        // practiceType 1 counts today's new words and 2 today's reviewed words. Each Sum is the
        // size of its list, and each Num counts the words in it already trained today for this
        // type.
        return obj("newLxSum", fresh.size(), "newLxNum", trainedCount(u, fresh, type, 1),
                "fnewLxSum", reviewed.size(), "fnewLxNum", trainedCount(u, reviewed, type, 2));
    }

    private Object trainWords(JsonObject p, User u) {
        Book b = book(bookId(p, u));
        int type = i(p, "type"), practiceType = i(p, "practiceType");
        // Any practiceType other than 1 uses today's reviewed words. Words already trained today
        // for this type and practice are then dropped.
        List<Word> words = practiceType == 1 ? learnedToday(u, b) : reviewedToday(u, b);
        words.removeIf(w -> u.trained.contains(trained(w.id, type, practiceType)));
        return studyBeans(u, words);
    }

    private Object trainComplete(JsonObject p, User u) {
        int type = i(p, "type"), practiceType = i(p, "practiceType");
        // Words are keyed by global id and not checked against any book. A repeat adds nothing,
        // since the keys form a set.
        for (JsonElement e : list(p, "xgwords")) {
            u.trained.add(trained(i(e.getAsJsonObject(), "id"), type, practiceType));
        }
        return new JsonArray();
    }

    private Object learnedWords(JsonObject p, User u) {
        List<Word> words = learned(u, book(bookId(p, u)));
        // The newest learned day comes first, then rank order within a day.
        words.sort(Comparator.comparing((Word w) -> peek(u, w).learnedDay).reversed()
                .thenComparingInt(w -> w.wordRank));
        return page(words.stream().map(w -> listBean(u, w, peek(u, w).learnedDay, peek(u, w).errorNumber)).toList(), p);
    }

    /** choice "0": by the day of the last error, newest first; "1": most errors first, no day. */
    private Object errorWords(JsonObject p, User u) {
        // Unlike the other lists, this one includes familiar words as long as they have errors.
        // Ties in either order fall back to rank.
        List<Word> words = select(u, book(bookId(p, u)), pr -> pr.errorNumber > 0);
        boolean byDay = !"1".equals(s(p, "choice"));
        Comparator<Word> order = byDay
                ? Comparator.comparing((Word w) -> String.valueOf(peek(u, w).lastErrorDay)).reversed()
                : Comparator.comparingInt((Word w) -> peek(u, w).errorNumber).reversed();
        words.sort(order.thenComparingInt(w -> w.wordRank));
        return page(words.stream()
                .map(w -> listBean(u, w, byDay ? peek(u, w).lastErrorDay : "", peek(u, w).errorNumber)).toList(), p);
    }

    private Object familiarWords(JsonObject p, User u) {
        List<Word> words = new ArrayList<>();
        // Collects familiar words from every book, not only the current one.
        for (Map.Entry<Integer, Progress> e : u.words.entrySet()) {
            if (e.getValue().familiar) {
                words.add(wordsById.get(e.getKey()));
            }
        }
        words.sort(Comparator.comparingLong((Word w) -> peek(u, w).familiarSeq).reversed());
        return page(words.stream().map(w -> obj("id", w.id, "bookId", w.bookId, "headWord", w.headWord,
                "tranCn", w.tranCn, "wordRank", String.valueOf(w.wordRank))).toList(), p);
    }

    private Object deleteFamiliar(JsonObject p, User u) {
        // delete "0" unmarks every familiar word of the user in all books. Any other value unmarks
        // only the words whose global ids are in ids.
        boolean all = "0".equals(s(p, "delete"));
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : list(p, "ids")) {
            ids.add(e.getAsInt());
        }
        for (Map.Entry<Integer, Progress> e : u.words.entrySet()) {
            if (all || ids.contains(e.getKey())) {
                e.getValue().familiar = false;
            }
        }
        msg = "已移除熟词";
        return new JsonObject();
    }

    private Object statistics(JsonObject p, User u) {
        int newToday = 0, learnedAll = 0;
        // Today's new words and the cumulative count add up over all books. The progress fields
        // belong to the current book, or to an empty book giving zeros and "" when none is chosen.
        for (Book b : books.values()) {
            newToday += learnedToday(u, b).size();
            learnedAll += learned(u, b).size();
        }
        Book b = books.getOrDefault(u.learningBook, new Book());
        // learningTime is today's minutes, and cumulativeTime is the sum over all days.
        return obj("bookId", b.bookId, "wordBookName", b.wordBookName, "progress", progressPercent(u, b),
                "completedQuantity", learned(u, b).size(), "wordSize", b.words.size(), "newLearning", newToday,
                "cumulativeWords", learnedAll, "learningTime", u.minutes.getOrDefault(today(), 0),
                "cumulativeTime", u.minutes.values().stream().mapToInt(Integer::intValue).sum());
    }
}
