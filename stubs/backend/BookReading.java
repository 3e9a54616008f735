// Part of the backend stand-in (see Backend, BookApi): reading and what follows from it: shelves
// (bought, collected, history, class books), collections, reading time, check-in days, the monthly
// reading report with likes and badges, the questions after a book and their answers (CRL value),
// comments.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BookReading extends BookBase {
    /** Check-in days within a year that earn the VIP card's price back (the app's "295天"). */
    static final int CHECKIN_GOAL = 295;
    /** Reading needed today before a check-in, in seconds (the app's "5分钟"). */
    static final int CHECKIN_READ_SECONDS = 300;
    BookReading(Backend backend, Store store) {
        super(backend, store);
        on("/pbook/front/getBookshelf", this::shelf);
        on("/pbook/front/saveBookshelf", this::collect);
        on("/pbook/front/delBookshelf", this::uncollect);
        on("/pbook/front/delBookshelfHistory", this::deleteHistory);
        // the app asks "https://host//pbook/...": the server reads "//pbook" as an authority and the
        // rest as the path
        on("/front/delBookshelfHistory", this::deleteHistory);
        on("/pbook/front/updateReadTime", this::readTime);
        on("/pbook/front/getReadTime", this::todayReadTime);
        on("/pbook/front/checkin", this::checkin);
        on("/pbook/front/checkDay", req -> ok(checkDays(userOf(req).getIntValue("id"))));
        on("/pbook/front/getCheckList", this::checkList);
        on("/pbook/front/readReport", this::report);
        on("/pbook/front/like", this::like);
        on("/pbook/front/getReadData", this::totals);
        on("/pbook/front/getReadMonth", this::months);
        on("/pbook/front/readBadge", this::badgeSeen);
        on("/pbook/front/getQuestion", this::questions);
        on("/pbook/crl/answer", this::answers);
        on("/pbook/front/getCommentList", this::comments);
        on("/pbook/front/addComment", this::addComment);
    }

    // ---------------------------------------------------------------- shelves

    /**
     * type 0: all parts (buy, store, history, books), each one page; 1: collected, 3: bought,
     * 4: history (in res); 5: the class books (in books). bookType 1 picture, 2 sound.
     */
    private Object shelf(Req req) {
        int userId = userOf(req).getIntValue("id");
        int type = req.getInt("type", 0);
        int bookType = req.getInt("bookType", 1);
        JSONObject shelf = new JSONObject();
        if (type == 0) {
            shelf.put("buy", page(bought(userId, bookType), req, 10));
            shelf.put("store", page(collected(userId, bookType), req, 10));
            shelf.put("history", page(history(userId, bookType), req, 10));
            shelf.put("books", page(classBooks(userId, bookType), req, 10));
        } else if (type == 1) {
            shelf.put("res", page(collected(userId, bookType), req, 10));
        } else if (type == 3) {
            shelf.put("res", page(bought(userId, bookType), req, 10));
        } else if (type == 4) {
            shelf.put("res", page(history(userId, bookType), req, 10));
        } else if (type == 5) {
            shelf.put("books", page(classBooks(userId, bookType), req, 10));
        } else {
            throw new Fail(FAILED, "不支持的书架类型 " + type);
        }
        return ok(shelf);
    }

    private JSONObject seriesEntry(JSONObject series, int userId) {
        JSONObject e = new JSONObject();
        e.put("seriesId", series.get("id"));
        e.put("series", seriesOut(series, userId, false));
        return e;
    }

    private JSONObject bookEntry(JSONObject book, int userId) {
        JSONObject e = new JSONObject();
        e.put("bookId", book.get("id"));
        e.put("tbBook", bookOut(book, userId, false));
        return e;
    }

    private List<JSONObject> bought(int userId, int bookType) {
        List<JSONObject> grants = rows("book_user_series", r -> intOf(r, "userId") == userId);
        grants.sort(newestFirst());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : grants) {
            JSONObject s = store.find("book_series", "id", g.get("seriesId"));
            if (s != null && intOf(s, "type") == bookType) {
                out.add(seriesEntry(s, userId));
            }
        }
        return out;
    }

    private List<JSONObject> collected(int userId, int bookType) {
        List<JSONObject> marks = rows("book_shelf", r -> intOf(r, "userId") == userId);
        marks.sort(newestFirst());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : marks) {
            if (intOf(m, "kind") == 2) {
                JSONObject s = store.find("book_series", "id", m.get("targetId"));
                if (s != null && intOf(s, "type") == bookType) {
                    out.add(seriesEntry(s, userId));
                }
            } else {
                JSONObject b = store.find("book_books", "id", m.get("targetId"));
                if (b != null && intOf(b, "type") == bookType) {
                    out.add(bookEntry(b, userId));
                }
            }
        }
        return out;
    }

    /** The books read (last read first), without those taken off the history. */
    private List<JSONObject> history(int userId, int bookType) {
        List<JSONObject> reads = rows("book_reads", r -> intOf(r, "userId") == userId
                && intOf(r, "bookType") == bookType && !r.getBooleanValue("hidden"));
        reads.sort(Comparator.comparing((JSONObject r) -> r.getString("updateDate")).reversed());
        Set<Integer> seen = new HashSet<>();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : reads) {
            if (seen.add(intOf(r, "bookId"))) {
                JSONObject b = store.find("book_books", "id", r.get("bookId"));
                if (b != null) {
                    out.add(bookEntry(b, userId));
                }
            }
        }
        return out;
    }

    /** The series of the book lists given to the user's classes (StudentClassBook, id: the series). */
    private List<JSONObject> classBooks(int userId, int bookType) {
        List<JSONObject> out = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (JSONObject member : rows("book_class_users", r -> intOf(r, "userId") == userId)) {
            for (JSONObject given : rows("book_class_books", r -> intOf(r, "classId") == intOf(member, "classId"))) {
                int booksId = intOf(given, "booksId");
                for (JSONObject link : rows("book_teacher_book_series", r -> intOf(r, "booksId") == booksId)) {
                    JSONObject s = store.find("book_series", "id", link.get("seriesId"));
                    if (s == null || intOf(s, "type") != bookType || !seen.add(intOf(s, "id"))) {
                        continue;
                    }
                    JSONObject o = new JSONObject();
                    o.put("id", s.get("id"));
                    o.put("booksId", booksId);
                    o.put("name", s.get("name"));
                    o.put("imageUrl", s.get("imageUrl"));
                    o.put("createDate", given.get("createDate"));
                    o.put("schedule", booksRead(userId, intOf(s, "id")));
                    o.put("readTime", timeOn(userId, intOf(s, "id")));
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** Adds a series (seriesId) or a book (bookId) to the user's collection. */
    private Object collect(Req req) {
        int userId = userOf(req).getIntValue("id");
        int kind;
        int target;
        if (req.get("seriesId", null) != null) {
            kind = 2;
            target = intOf(series(need(req, "seriesId")), "id");
        } else {
            kind = 1;
            target = intOf(book(need(req, "bookId")), "id");
        }
        if (!stored(userId, kind, target)) {
            JSONObject mark = new JSONObject();
            mark.put("userId", userId);
            mark.put("kind", kind);
            mark.put("targetId", target);
            mark.put("createDate", now());
            store.insert("book_shelf", mark);
        }
        return ok(rows("book_shelf", r -> intOf(r, "userId") == userId).size());
    }

    /** Takes id off the collection: type 1 a book, 2 a series. */
    private Object uncollect(Req req) {
        int userId = userOf(req).getIntValue("id");
        int kind = need(req, "type");
        int target = need(req, "id");
        boolean removed = store.table("book_shelf").removeIf(r -> intOf(r, "userId") == userId
                && intOf(r, "kind") == kind && intOf(r, "targetId") == target);
        if (!removed) {
            throw new Fail(NOT_FOUND, "书架中没有这本书");
        }
        return ok(null);
    }

    /** Takes a book (type 1) or every book of a series (type 2) off the reading history. */
    private Object deleteHistory(Req req) {
        int userId = userOf(req).getIntValue("id");
        int kind = need(req, "type");
        int target = need(req, "id");
        int hidden = 0;
        for (JSONObject r : rows("book_reads", r -> intOf(r, "userId") == userId
                && intOf(r, kind == 2 ? "seriesId" : "bookId") == target && !r.getBooleanValue("hidden"))) {
            r.put("hidden", true);
            hidden++;
        }
        if (hidden == 0) {
            throw new Fail(NOT_FOUND, "阅读历史中没有这本书");
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- reading time, check-in

    /** Adds time seconds of reading bookId to today's record of the user and that book. */
    private Object readTime(Req req) {
        int userId = userOf(req).getIntValue("id");
        JSONObject book = book(need(req, "bookId"));
        int seconds = Math.max(0, req.getInt("time", 0));
        int percent = Math.max(0, Math.min(100, req.getInt("readPercent", 0)));
        String day = today();
        JSONObject r = null;
        for (JSONObject x : rows("book_reads", x -> intOf(x, "userId") == userId
                && intOf(x, "bookId") == intOf(book, "id") && day.equals(x.getString("day")))) {
            r = x;
        }
        if (r == null) {
            r = new JSONObject();
            r.put("userId", userId);
            r.put("bookId", book.get("id"));
            r.put("seriesId", book.get("seriesId"));
            r.put("bookType", book.get("type"));
            r.put("day", day);
            r.put("time", 0);
            r.put("readPercent", 0);
            r.put("createDate", now());
            store.insert("book_reads", r);
        }
        r.put("time", intOf(r, "time") + seconds);
        r.put("readPercent", Math.max(intOf(r, "readPercent"), percent));
        r.put("hidden", false);
        r.put("updateDate", now());
        return ok(intOf(r, "time"));
    }

    int secondsOn(int userId, String day) {
        int total = 0;
        for (JSONObject r : rows("book_reads", r -> intOf(r, "userId") == userId && day.equals(r.getString("day")))) {
            total += intOf(r, "time");
        }
        return total;
    }

    private Object todayReadTime(Req req) {
        return ok(secondsOn(userOf(req).getIntValue("id"), today()));
    }

    private List<JSONObject> checkinsInYear(int userId) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -365);
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        return rows("book_checkins", r -> intOf(r, "userId") == userId && r.getString("createDate").compareTo(from) > 0);
    }

    private JSONObject checkDays(int userId) {
        int total = checkinsInYear(userId).size();
        JSONObject o = new JSONObject();
        o.put("total", total);
        o.put("remains", Math.max(0, CHECKIN_GOAL - total));
        return o;
    }

    /**
     * Today's check-in: for a VIP who read 5 minutes today, once a day. On the day the year's goal is
     * reached the VIP card's price goes to the user's balance and the answer is 10203.
     */
    private Object checkin(Req req) {
        JSONObject u = userOf(req);
        int userId = u.getIntValue("id");
        JSONObject vip = activeVip(userId);
        if (vip == null) {
            throw new Fail(FAILED, "请购买VIP年卡或终身VIP");
        }
        if (secondsOn(userId, today()) < CHECKIN_READ_SECONDS) {
            throw new Fail(FAILED, "阅读时长小于5分钟，继续读书吧");
        }
        String day = today();
        if (!rows("book_checkins", r -> intOf(r, "userId") == userId && r.getString("createDate").startsWith(day)).isEmpty()) {
            throw new Fail(FAILED, "今天已经打过卡了");
        }
        JSONObject c = new JSONObject();
        c.put("userId", userId);
        c.put("createDate", now());
        store.insert("book_checkins", c);
        if (checkinsInYear(userId).size() == CHECKIN_GOAL) {
            JSONObject card = store.find("book_vip_cards", "id", vip.get("cardId"));
            int money = card == null ? 0 : intOf(card, "money");
            u.put("balance", intOf(u, "balance") + money);
            BookShop.record(this, userId, 1, "天天打卡赠送", money);
            return reply(GOAL_REACHED, "打卡成功", checkDays(userId));
        }
        return ok(checkDays(userId));
    }

    /** The check-ins of one month ("yyyy-MM"; any text with the year and then the month). */
    private Object checkList(Req req) {
        int userId = userOf(req).getIntValue("id");
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(req.get("date", thisMonth()));
        if (!m.find()) {
            throw new Fail(FAILED, "日期格式不正确");
        }
        String month = String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2)));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows("book_checkins", r -> intOf(r, "userId") == userId && r.getString("createDate").startsWith(month))) {
            JSONObject o = new JSONObject();
            o.put("createDate", c.get("createDate"));
            out.add(o);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- report

    private Object report(Req req) {
        int userId = userOf(req).getIntValue("id");
        String month = req.get("monthChar", thisMonth());
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw new Fail(FAILED, "月份格式应为 yyyy-MM");
        }
        List<JSONObject> reads = readsIn(userId, month);
        Set<String> days = new HashSet<>();
        for (JSONObject r : reads) {
            days.add(r.getString("day"));
        }
        int readCount = booksReadIn(userId, month);
        Map<String, Float> mine = byCategory(userId, month);
        Set<Integer> readers = readers(month);
        Map<String, Float> avg = readers.isEmpty() ? mine : average(readers, month);
        int ranking = 0;
        for (int other : readers) {
            if (other != userId && booksReadIn(other, month) < readCount) {
                ranking++;
            }
        }
        int sign = rows("book_checkins", r -> intOf(r, "userId") == userId && r.getString("createDate").startsWith(month)).size();

        JSONObject o = new JSONObject();
        o.put("month", mine);
        o.put("pre", byCategory(userId, monthBefore(month)));
        o.put("avg", avg);
        o.put("calculation", ratio(mine, avg));
        o.put("readDay", days.size());
        o.put("readTime", secondsIn(userId, month));
        o.put("readCount", readCount);
        o.put("ranking", ranking);
        o.put("sign", sign);
        o.put("likeCount", rows("book_report_likes", r -> intOf(r, "userId") == userId && month.equals(r.getString("monthChar"))).size());
        if (month.equals(thisMonth())) {
            award(userId, month, sign, readCount, secondsIn(userId, month) / 60, mine);
        }
        List<JSONObject> badges = new ArrayList<>();
        for (JSONObject b : rows("book_user_badges", r -> intOf(r, "userId") == userId && month.equals(r.getString("monthChar")))) {
            badges.add(badgeOut(b));
        }
        o.put("badgeList", badges);
        return ok(o);
    }

    /**
     * Gives the month's badges whose goal (system settings 11..19) is met: 11 check-ins, 12 books,
     * 13 minutes, 14..19 books of each category.
     */
    private void award(int userId, String month, int sign, int books, int minutes, Map<String, Float> byCategory) {
        for (JSONObject badge : store.table("book_badges")) {
            int configId = intOf(badge, "id");
            int goal = setting(configId);
            int reached;
            if (configId == 11) {
                reached = sign;
            } else if (configId == 12) {
                reached = books;
            } else if (configId == 13) {
                reached = minutes;
            } else if (configId >= 14 && configId < 14 + CATEGORIES.length) {
                reached = Math.round(byCategory.get(CATEGORIES[configId - 14]));
            } else {
                continue;
            }
            if (goal <= 0 || reached < goal || !rows("book_user_badges", r -> intOf(r, "userId") == userId
                    && intOf(r, "configId") == configId && month.equals(r.getString("monthChar"))).isEmpty()) {
                continue;
            }
            JSONObject b = new JSONObject();
            b.put("userId", userId);
            b.put("configId", configId);
            b.put("monthChar", month);
            b.put("imageUrl", badge.get("imageUrl"));
            b.put("isRead", 0);
            b.put("createDate", now());
            store.insert("book_user_badges", b);
        }
    }

    private JSONObject badgeOut(JSONObject b) {
        JSONObject o = new JSONObject();
        for (String f : new String[]{"id", "configId", "imageUrl", "createDate", "isRead"}) {
            o.put(f, b.get(f));
        }
        JSONObject badge = store.find("book_badges", "id", b.get("configId"));
        JSONObject kind = new JSONObject();
        kind.put("type", badge == null ? 0 : intOf(badge, "type"));
        o.put("cusBadge", kind);
        return o;
    }

    /** likeUserId likes userId's report of this month, once. */
    private Object like(Req req) {
        int userId = userOf(req).getIntValue("id");
        int likeUserId = need(req, "likeUserId");
        if (likeUserId <= 0) {
            throw new Fail(NOT_FOUND, "请先登录");
        }
        String month = req.get("monthChar", thisMonth());
        if (!rows("book_report_likes", r -> intOf(r, "userId") == userId && intOf(r, "likeUserId") == likeUserId
                && month.equals(r.getString("monthChar"))).isEmpty()) {
            throw new Fail(FAILED, "已经点过赞了");
        }
        JSONObject like = new JSONObject();
        like.put("userId", userId);
        like.put("likeUserId", likeUserId);
        like.put("monthChar", month);
        like.put("createDate", now());
        store.insert("book_report_likes", like);
        return ok(rows("book_report_likes", r -> intOf(r, "userId") == userId && month.equals(r.getString("monthChar"))).size());
    }

    private Object totals(Req req) {
        int userId = userOf(req).getIntValue("id");
        Set<String> days = new HashSet<>();
        Set<Integer> books = new HashSet<>();
        int seconds = 0;
        for (JSONObject r : rows("book_reads", r -> intOf(r, "userId") == userId)) {
            days.add(r.getString("day"));
            books.add(intOf(r, "bookId"));
            seconds += intOf(r, "time");
        }
        JSONObject o = new JSONObject();
        o.put("readAllDay", days.size());
        o.put("readAllCount", books.size());
        o.put("readAllTime", seconds);
        return ok(o);
    }

    /** The months ("yyyy-MM") the user read in, latest first. */
    private Object months(Req req) {
        int userId = userOf(req).getIntValue("id");
        TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
        for (JSONObject r : rows("book_reads", r -> intOf(r, "userId") == userId)) {
            months.add(r.getString("day").substring(0, 7));
        }
        return ok(new ArrayList<>(months));
    }

    /** The user has seen the badge (its id in book_user_badges). */
    private Object badgeSeen(Req req) {
        int userId = userOf(req).getIntValue("id");
        JSONObject b = store.find("book_user_badges", "id", need(req, "id"));
        if (b == null || intOf(b, "userId") != userId) {
            throw new Fail(NOT_FOUND, "勋章不存在");
        }
        b.put("isRead", 1);
        return ok(badgeOut(b));
    }

    // ---------------------------------------------------------------- questions

    private Object questions(Req req) {
        int bookId = intOf(book(need(req, "bookId")), "id");
        List<JSONObject> qs = rows("book_questions", q -> intOf(q, "bookId") == bookId);
        qs.sort(Comparator.comparingInt(q -> intOf(q, "sort")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : qs) {
            JSONObject o = (JSONObject) q.clone();
            o.remove("bookId");
            o.remove("sort");
            out.add(o);
        }
        return ok(out);
    }

    /**
     * The answers to a book's questions: {bookId, userId, list: [{questionId, error}]}, the list
     * naming the questions answered wrong (error: how often). The user's CRL value is a tenth of a
     * point for every question answered right the first time, over the last answers to each book.
     */
    private Object answers(Req req) {
        JSONObject body = req.json();
        int userId = body.getIntValue("userId");
        if (userId <= 0) {
            throw new Fail(NOT_FOUND, "请先登录");
        }
        int bookId = intOf(book(body.getIntValue("bookId")), "id");
        Map<String, Integer> errors = new HashMap<>();
        JSONArray list = body.getJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject e = list.getJSONObject(i);
                errors.put(e.getString("questionId"), e.getIntValue("error"));
            }
        }
        store.table("book_answers").removeIf(r -> intOf(r, "userId") == userId && intOf(r, "bookId") == bookId);
        JSONObject a = new JSONObject();
        a.put("userId", userId);
        a.put("bookId", bookId);
        a.put("errors", errors);
        a.put("createDate", now());
        store.insert("book_answers", a);

        int right = 0;
        for (JSONObject answered : rows("book_answers", r -> intOf(r, "userId") == userId)) {
            JSONObject wrong = answered.getJSONObject("errors");
            for (JSONObject q : rows("book_questions", q -> intOf(q, "bookId") == intOf(answered, "bookId"))) {
                if (wrong == null || wrong.getIntValue(q.getString("id")) == 0) {
                    right++;
                }
            }
        }
        JSONObject u = user(userId);
        double crl = right / 10.0;
        u.put("crlValue", String.format("%.2f", crl));
        u.put("crlImage", "file/crl-level-" + (int) Math.floor(crl) + ".png");
        return ok(u.getString("crlValue"));
    }

    // ---------------------------------------------------------------- comments

    private JSONObject commentOut(JSONObject c) {
        JSONObject o = new JSONObject();
        for (String f : new String[]{"id", "score", "content", "createDate"}) {
            o.put(f, c.get(f));
        }
        JSONObject u = store.find("book_users", "id", c.get("userId"));
        JSONObject who = new JSONObject();
        if (u != null) {
            who.put("nickname", u.get("nickName"));
            who.put("avatar", u.get("imageUrl"));
        }
        o.put("yhUsers", who);
        return o;
    }

    private Object comments(Req req) {
        int seriesId = intOf(series(need(req, "seriesId")), "id");
        List<JSONObject> list = rows("book_comments", c -> intOf(c, "seriesId") == seriesId);
        list.sort(newestFirst());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : page(list, req, 10)) {
            out.add(commentOut(c));
        }
        return ok(out);
    }

    private Object addComment(Req req) {
        int userId = req.getInt("cusUserId", 0);
        if (userId <= 0) {
            throw new Fail(NOT_FOUND, "请先登录");
        }
        user(userId);
        int seriesId = intOf(series(need(req, "seriesId")), "id");
        String content = req.get("content", "").trim();
        if (content.isEmpty()) {
            throw new Fail(FAILED, "请输入评论内容");
        }
        int score;
        try {
            score = (int) Math.round(Double.parseDouble(req.get("score", "5")));
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "评分不正确");
        }
        JSONObject c = new JSONObject();
        c.put("seriesId", seriesId);
        c.put("userId", userId);
        c.put("score", Math.max(0, Math.min(5, score)));
        c.put("content", content);
        c.put("createDate", now());
        store.insert("book_comments", c);
        return ok(commentOut(c));
    }
}
