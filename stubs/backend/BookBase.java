// Part of the backend stand-in (see Backend): what the parts of the books' server (BookApi and the
// Book* classes beside it) share: the hosts their routes answer on, the envelope the app's
// com.cydavan.mall.bean.DataBase reads ({code: 10200 success, message, data}), paging, the book-side
// user record, and how series and books are written out for one user.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

abstract class BookBase {
    /**
     * The books' server as the app names it: constant/Url.kt says api.picbook.example, while the
     * model classes that send the requests spell out api.bookmall.example (books, pay, banners) and
     * pub.api.example (user settings, verify questions); the student, teacher, elite and upload
     * calls go to pub.api.shop.example, the mall's host, where only the /pbook/ paths are ours.
     */
    static final String[] HOSTS = {"api.picbook.example", "api.bookmall.example", "pub.api.example"};
    static final String SHARED_HOST = "pub.api.shop.example";
    /** Hosts the app prefixes to the files' relative paths ("https://res.x.example/pbook/" + path). */
    static final String[] FILE_HOSTS = {"res.picbook.example", "res.bookcdn.example", "res.books.example",
            "res.example", "res.bookapp.example", "res.bookmall.example", "res.bookshare.example",
            "res.bookshop.example", "res.bookstore.example", "res.mall.example", "res.picturebook.example",
            "res.shop.example", "res.storefront.example", "cdn.example", "images.example"};

    static final int OK = 10200;
    static final int GOAL_REACHED = 10203;
    static final int NOT_FOUND = 10404;
    static final int FAILED = 10500;
    static final int ZERO_MONEY = 10700;

    /** A refused call: the handler stops and the envelope in reply is sent. */
    static class Fail extends RuntimeException {
        final JSONObject reply;

        Fail(int code, String message) {
            super(message);
            reply = new JSONObject();
            reply.put("code", code);
            reply.put("message", message);
        }
    }

    final Backend backend;
    final Store store;

    BookBase(Backend backend, Store store) {
        this.backend = backend;
        this.store = store;
    }

    /** Registers the handler for path on the books' hosts (and /pbook/ paths on the shared host). */
    void on(String path, Backend.Handler handler) {
        Backend.Handler h = req -> {
            try {
                return handler.handle(req);
            } catch (Fail f) {
                return f.reply;
            }
        };
        for (String host : HOSTS) {
            backend.route(host, path, h);
        }
        if (path.startsWith("/pbook/")) {
            backend.route(SHARED_HOST, path, h);
        }
    }

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject();
        o.put("code", OK);
        o.put("message", "success");
        o.put("data", data);
        return o;
    }

    static JSONObject reply(int code, String message, Object data) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    // ---------------------------------------------------------------- time

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String thisMonth() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /** "yyyy-MM" of the month before the given "yyyy-MM". */
    static String monthBefore(String month) {
        int y = Integer.parseInt(month.substring(0, 4));
        int m = Integer.parseInt(month.substring(5, 7)) - 1;
        if (m == 0) {
            m = 12;
            y--;
        }
        return String.format("%04d-%02d", y, m);
    }

    // ---------------------------------------------------------------- request values

    /** One page of the list; the app numbers pages from 0. */
    static <T> List<T> page(List<T> all, Req req, int defaultSize) {
        int pageNo = Math.max(0, req.getInt("pageNo", 0));
        return Store.page(all, pageNo + 1, req.getInt("pageSize", defaultSize));
    }

    /** The numbers of a comma-joined list such as "3,7," (empty parts skipped). */
    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        if (csv == null) {
            return out;
        }
        for (String part : csv.split(",")) {
            part = part.trim();
            if (part.isEmpty()) {
                continue;
            }
            try {
                out.add((int) Double.parseDouble(part));
            } catch (NumberFormatException e) {
                throw new Fail(FAILED, "参数错误：" + part);
            }
        }
        return out;
    }

    static int need(Req req, String name) {
        int v = req.getInt(name, Integer.MIN_VALUE);
        if (v == Integer.MIN_VALUE) {
            String raw = req.get(name);
            if (raw != null) {
                try {
                    return (int) Double.parseDouble(raw.trim());
                } catch (NumberFormatException ignored) {
                    // reported below
                }
            }
            throw new Fail(FAILED, "缺少参数 " + name);
        }
        return v;
    }

    static int intOf(JSONObject row, String field) {
        Integer v = row.getInteger(field);
        return v == null ? 0 : v;
    }

    List<JSONObject> rows(String table, Predicate<JSONObject> test) {
        return store.where(table, test);
    }

    static Comparator<JSONObject> newestFirst() {
        return Comparator.comparing((JSONObject r) -> String.valueOf(r.getString("createDate")))
                .thenComparing(r -> intOf(r, "id")).reversed();
    }

    // ---------------------------------------------------------------- users

    /** The book-side record of a user of the app (the id the mall login gave), made on first use. */
    JSONObject user(int userId) {
        JSONObject u = store.find("book_users", "id", userId);
        if (u == null) {
            u = new JSONObject();
            u.put("id", userId);
            u.put("type", 0);
            u.put("status", 0);
            u.put("crlValue", "0.00");
            u.put("balance", 0);
            u.put("balanceVcard", 0);
            u.put("inviteCode", String.format("PB%06d", userId));
            u.put("createDate", now());
            store.insert("book_users", u);
        }
        return u;
    }

    /** The user named by the request's userId; refused when there is none (not logged in). */
    JSONObject userOf(Req req) {
        int id = req.getInt("userId", 0);
        if (id <= 0) {
            throw new Fail(NOT_FOUND, "请先登录");
        }
        return user(id);
    }

    int setting(int id) {
        JSONObject s = store.find("book_system_settings", "id", id);
        return s == null ? 0 : intOf(s, "value");
    }

    /** The user's VIP that is still running (book_user_vips), or null. */
    JSONObject activeVip(int userId) {
        String now = now();
        JSONObject best = null;
        for (JSONObject v : store.where("book_user_vips", r -> intOf(r, "userId") == userId)) {
            if (now.compareTo(v.getString("endDate")) < 0
                    && (best == null || v.getString("endDate").compareTo(best.getString("endDate")) > 0)) {
                best = v;
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- series and books

    JSONObject series(int id) {
        JSONObject s = store.find("book_series", "id", id);
        if (s == null) {
            throw new Fail(NOT_FOUND, "系列不存在");
        }
        return s;
    }

    JSONObject book(int id) {
        JSONObject b = store.find("book_books", "id", id);
        if (b == null) {
            throw new Fail(NOT_FOUND, "书籍不存在");
        }
        return b;
    }

    boolean seriesBought(int userId, int seriesId) {
        return userId > 0 && !rows("book_user_series",
                r -> intOf(r, "userId") == userId && intOf(r, "seriesId") == seriesId).isEmpty();
    }

    boolean planBought(int userId, int planId) {
        return userId > 0 && !rows("book_user_plans",
                r -> intOf(r, "userId") == userId && intOf(r, "planId") == planId).isEmpty();
    }

    /** kind 1: a book, 2: a series, in the user's collection (book_shelf). */
    boolean stored(int userId, int kind, int id) {
        return userId > 0 && !rows("book_shelf",
                r -> intOf(r, "userId") == userId && intOf(r, "kind") == kind && intOf(r, "targetId") == id).isEmpty();
    }

    /** The names of the series' classifies (book_classifies), kept as ids in typeIds. */
    List<String> typeNames(JSONObject s) {
        List<String> names = new ArrayList<>();
        JSONArray ids = s.getJSONArray("typeIds");
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                JSONObject c = store.find("book_classifies", "id", ids.get(i));
                if (c != null) {
                    names.add(c.getString("name"));
                }
            }
        }
        return names;
    }

    List<JSONObject> booksOf(int seriesId) {
        List<JSONObject> books = rows("book_books", r -> intOf(r, "seriesId") == seriesId);
        books.sort(Comparator.comparingInt(r -> intOf(r, "id")));
        return books;
    }

    /** A series as the app's Series bean reads it, for the given user (0: nobody logged in). */
    JSONObject seriesOut(JSONObject s, int userId, boolean withBooks) {
        int id = intOf(s, "id");
        JSONObject o = new JSONObject();
        for (String f : new String[]{"id", "name", "imageUrl", "intro", "description", "author", "bookPress",
                "ageType", "interest", "price", "clickNumber", "createDate"}) {
            if (s.containsKey(f)) {
                o.put(f, s.get(f));
            }
        }
        o.put("types", typeNames(s));
        List<JSONObject> comments = rows("book_comments", r -> intOf(r, "seriesId") == id);
        if (comments.isEmpty()) {
            o.put("score", s.getFloatValue("score"));
        } else {
            double sum = 0;
            for (JSONObject c : comments) {
                sum += c.getDoubleValue("score");
            }
            o.put("score", Math.round(sum / comments.size() * 10) / 10.0);
        }
        o.put("isBuy", seriesBought(userId, id) ? 1 : 0);
        o.put("isStore", stored(userId, 2, id) ? 1 : 0);
        o.put("tryRead", rows("book_try_reads", r -> intOf(r, "userId") == userId && intOf(r, "seriesId") == id).size());
        if (withBooks) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject b : booksOf(id)) {
                list.add(bookOut(b, userId, false));
            }
            o.put("bookList", list);
        }
        return o;
    }

    /** A book as the app's Book bean reads it; with its pages (BookPage, each with its texts) if asked. */
    JSONObject bookOut(JSONObject b, int userId, boolean withPages) {
        int id = intOf(b, "id");
        JSONObject o = new JSONObject();
        for (String f : new String[]{"id", "name", "imageUrl", "type", "screenType", "createDate", "updateDate",
                "tbBookAudio"}) {
            if (b.containsKey(f)) {
                o.put(f, b.get(f));
            }
        }
        boolean bought = intOf(b, "free") == 1 || seriesBought(userId, intOf(b, "seriesId"));
        o.put("isBuy", bought ? 1 : 0);
        o.put("isStore", stored(userId, 1, id) ? 1 : 0);
        if (withPages) {
            List<JSONObject> pages = rows("book_pages", r -> intOf(r, "bookId") == id);
            pages.sort(Comparator.comparingInt(r -> intOf(r, "sort")));
            o.put("images", pages.stream().map(p -> {
                JSONObject page = (JSONObject) p.clone();
                page.remove("sort");
                return page;
            }).collect(Collectors.toList()));
        }
        return o;
    }

    /** Series of the given kind (1 picture, 2 sound; 0 both). */
    List<JSONObject> seriesOfType(int type) {
        return rows("book_series", s -> type == 0 || intOf(s, "type") == type);
    }

    // ---------------------------------------------------------------- reading figures

    /** The report's categories: the interests of the series; badges 14..19 go with them in this order. */
    static final String[] CATEGORIES = {"情商", "百科", "英语", "传统", "艺术", "想象"};

    /** How many books of the series the user has read. */
    int booksRead(int userId, int seriesId) {
        Set<Integer> books = new HashSet<>();
        for (JSONObject r : rows("book_reads", r -> intOf(r, "userId") == userId && intOf(r, "seriesId") == seriesId)) {
            books.add(intOf(r, "bookId"));
        }
        return books.size();
    }

    /** Seconds the user has read in the series. */
    int timeOn(int userId, int seriesId) {
        int total = 0;
        for (JSONObject r : rows("book_reads", r -> intOf(r, "userId") == userId && intOf(r, "seriesId") == seriesId)) {
            total += intOf(r, "time");
        }
        return total;
    }

    /** The user's reads in a month ("yyyy-MM"). */
    List<JSONObject> readsIn(int userId, String month) {
        return rows("book_reads", r -> intOf(r, "userId") == userId && r.getString("day").startsWith(month));
    }

    /** Books read per category in a month. */
    Map<String, Float> byCategory(int userId, String month) {
        Map<String, Set<Integer>> books = new LinkedHashMap<>();
        for (String c : CATEGORIES) {
            books.put(c, new HashSet<>());
        }
        for (JSONObject r : readsIn(userId, month)) {
            JSONObject s = store.find("book_series", "id", r.get("seriesId"));
            JSONArray interest = s == null ? null : s.getJSONArray("interest");
            if (interest == null) {
                continue;
            }
            for (int i = 0; i < interest.size(); i++) {
                Set<Integer> set = books.get(interest.getString(i));
                if (set != null) {
                    set.add(intOf(r, "bookId"));
                }
            }
        }
        Map<String, Float> out = new LinkedHashMap<>();
        books.forEach((k, v) -> out.put(k, (float) v.size()));
        return out;
    }

    /** Users who read in the month. */
    Set<Integer> readers(String month) {
        Set<Integer> users = new TreeSet<>();
        for (JSONObject r : rows("book_reads", r -> r.getString("day").startsWith(month))) {
            users.add(intOf(r, "userId"));
        }
        return users;
    }

    /** The per-category average over the given users. */
    Map<String, Float> average(Iterable<Integer> users, String month) {
        Map<String, Float> sum = new LinkedHashMap<>();
        for (String c : CATEGORIES) {
            sum.put(c, 0f);
        }
        int n = 0;
        for (int u : users) {
            n++;
            Map<String, Float> m = byCategory(u, month);
            m.forEach((k, v) -> sum.put(k, sum.get(k) + v));
        }
        int count = n;
        if (count > 0) {
            sum.replaceAll((k, v) -> v / count);
        }
        return sum;
    }

    /** mine / theirs per category, 1 meaning level (also when both are 0). */
    static Map<String, Float> ratio(Map<String, Float> mine, Map<String, Float> theirs) {
        Map<String, Float> out = new LinkedHashMap<>();
        for (String c : CATEGORIES) {
            float t = theirs.getOrDefault(c, 0f);
            float m = mine.getOrDefault(c, 0f);
            out.put(c, t == 0 ? (m == 0 ? 1f : 1f + m) : m / t);
        }
        return out;
    }

    int booksReadIn(int userId, String month) {
        Set<Integer> books = new HashSet<>();
        for (JSONObject r : readsIn(userId, month)) {
            books.add(intOf(r, "bookId"));
        }
        return books.size();
    }

    int secondsIn(int userId, String month) {
        int total = 0;
        for (JSONObject r : readsIn(userId, month)) {
            total += intOf(r, "time");
        }
        return total;
    }
}
