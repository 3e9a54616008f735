// Part of the backend stand-in (see Backend): the endpoints of api.picbook.example, the books' server
// (picture and sound books). This class registers the catalogue (menus, classifies, banners, series
// lists, search, series and book detail, share counters), the files the books download and the
// /_test/ path; BookUsers, BookReading, BookClasses and BookShop register the rest. Shared helpers
// are in BookBase. Data: the book_* tables of stubs/backend/seed-book.json.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BookApi extends BookBase {
    static final String HOST = "api.picbook.example";

    private final Random random = new Random();

    BookApi(Backend backend, Store store) {
        super(backend, store);
        new BookUsers(backend, store);
        new BookReading(backend, store);
        new BookClasses(backend, store);
        new BookShop(backend, store);

        on("/pbook/front/getIcons", this::menus);
        on("/pbook/front/getBookType", this::classifies);
        on("/pbook/front/getSeriesType", this::classifiesWithSeries);
        on("/pbook/front/advertList", this::banners);
        on("/app/api/ads/books/list/*", this::ads);
        on("/app/api/ads/books/click", this::adClick);
        on("/pbook/front/getSeriesList", this::newOrRanking);
        on("/pbook/front/getSeriesListByKey", this::search);
        on("/pbook/ext/getRecommend", this::recommend);
        on("/pbook/front/getSeriesDetail", this::seriesDetail);
        on("/pbook/front/getBookList", this::seriesBooks);
        on("/pbook/front/getBookDetail", this::bookDetail);
        on("/pbook/front/getPayAudioList", this::boughtSoundBooks);
        on("/pbook/front/addSeriesShare", req -> ok(count(series(need(req, "seriesId")), "shareTotal")));
        on("/pbook/front/addBookShare", req -> ok(count(book(need(req, "bookId")), "shareTotal")));
        on("/pbook/front/addListShareClick", this::rankingShare);
        on("/pbook/front/addReadCount", this::tryRead);
        on("/pbook/front/getSysSet", req -> ok(store.table("book_system_settings")));
        on("/pbook/front/getCheckQuestion", this::verifyQuestion);

        // files the books download: pictures and sounds made here, and what the app uploaded
        for (String host : FILE_HOSTS) {
            backend.route(host, "/pbook/file/*", BookApi::file);
            backend.route(host, "/pbook/upload/*", this::upload);
        }
        for (String host : HOSTS) {
            backend.route(host, "/pbook/file/*", BookApi::file);
            backend.route(host, "/pbook/upload/*", this::upload);
            backend.route(host, "/_test/vip", this::testVip);
        }
    }

    // ---------------------------------------------------------------- home

    private Object menus(Req req) {
        int type = req.getInt("type", 0);
        List<JSONObject> menus = rows("book_menus", m -> type == 0 || intOf(m, "type") == type);
        menus.sort(Comparator.comparingInt(m -> intOf(m, "sort")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : menus) {
            JSONObject o = new JSONObject();
            o.put("id", m.get("id"));
            o.put("name", m.get("name"));
            o.put("iconUrl", m.get("iconUrl"));
            out.add(o);
        }
        return ok(out);
    }

    /** Classifies of a kind: 1 picture, 2 sound (the series' typeIds), 4 picture, 5 sound interests. */
    private Object classifies(Req req) {
        int type = req.getInt("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows("book_classifies", c -> type == 0 || intOf(c, "type") == type)) {
            JSONObject o = new JSONObject();
            o.put("id", c.get("id"));
            o.put("name", c.get("name"));
            o.put("iconUrl", c.get("iconUrl"));
            out.add(o);
        }
        return ok(out);
    }

    private Object classifiesWithSeries(Req req) {
        int type = need(req, "type");
        int userId = req.getInt("userId", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows("book_classifies", c -> intOf(c, "type") == type)) {
            int classifyId = intOf(c, "id");
            List<JSONObject> series = rows("book_series", s -> intOf(s, "type") == type && hasType(s, classifyId));
            series.sort(newestFirst());
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : series.subList(0, Math.min(6, series.size()))) {
                list.add(seriesOut(s, userId, false));
            }
            JSONObject o = new JSONObject();
            o.put("id", classifyId);
            o.put("name", c.get("name"));
            o.put("icon2Url", c.get("icon2Url"));
            o.put("list", list);
            out.add(o);
        }
        return ok(out);
    }

    private static boolean hasType(JSONObject series, int classifyId) {
        JSONArray ids = series.getJSONArray("typeIds");
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.getIntValue(i) == classifyId) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object banners(Req req) {
        String type = req.get("type", null);
        List<JSONObject> banners = rows("book_banners", b -> type == null || type.equals(b.getString("type")));
        banners.sort(Comparator.comparingInt((JSONObject b) -> intOf(b, "sort")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : banners) {
            JSONObject o = (JSONObject) b.clone();
            o.remove("type");
            out.add(o);
        }
        return ok(out);
    }

    /** The city's advertisements, in the mall's envelope the app's BannerData reads ({retObj: [...]}). */
    private Object ads(Req req) {
        String city = req.path.substring(req.path.lastIndexOf('/') + 1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : store.table("book_ads")) {
            String adCity = a.getString("cityCode");
            if (adCity == null || adCity.isEmpty() || adCity.equals(city)) {
                JSONObject o = new JSONObject();
                o.put("storeId", a.get("storeId"));
                o.put("picUrl", a.get("picUrl"));
                o.put("linkUrl", a.get("linkUrl"));
                out.add(o);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("retCode", 200);
        reply.put("msg", "success");
        reply.put("retObj", out);
        return reply;
    }

    private Object adClick(Req req) {
        JSONObject click = new JSONObject();
        click.put("storeId", req.getInt("storeId", 0));
        click.put("createDate", now());
        store.insert("book_ad_clicks", click);
        JSONObject reply = new JSONObject();
        reply.put("retCode", 200);
        reply.put("msg", "success");
        reply.put("retObj", rows("book_ad_clicks", c -> intOf(c, "storeId") == intOf(click, "storeId")).size());
        return reply;
    }

    // ---------------------------------------------------------------- series lists

    /** sortType 2: new arrivals (newest first); otherwise the reading ranking (most read first). */
    private Object newOrRanking(Req req) {
        int userId = req.getInt("userId", 0);
        List<JSONObject> series = seriesOfType(req.getInt("type", 0));
        if (req.getInt("sortType", 0) == 2) {
            series.sort(newestFirst());
        } else {
            series.sort(Comparator.comparingInt((JSONObject s) -> intOf(s, "clickNumber")).reversed()
                    .thenComparingInt(s -> intOf(s, "id")));
        }
        return ok(out(page(series, req, 10), userId));
    }

    private List<JSONObject> out(List<JSONObject> series, int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : series) {
            out.add(seriesOut(s, userId, false));
        }
        return out;
    }

    /** By keyword (name, author, press, intro, classify or interest), classify ids and ages. */
    private Object search(Req req) {
        int userId = req.getInt("userId", 0);
        String key = req.get("key", "").trim().toLowerCase(Locale.ROOT);
        List<Integer> typeIds = ids(req.get("typeIds"));
        List<Integer> ages = ids(req.get("ages"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : seriesOfType(req.getInt("bookType", 0))) {
            if (!key.isEmpty() && !text(s).contains(key)) {
                continue;
            }
            if (!typeIds.isEmpty() && typeIds.stream().noneMatch(id -> hasType(s, id))) {
                continue;
            }
            if (!ages.isEmpty() && ages.stream().noneMatch(age -> forAge(s, age))) {
                continue;
            }
            found.add(s);
        }
        found.sort(Comparator.comparingInt(s -> intOf(s, "id")));
        return ok(out(page(found, req, 10), userId));
    }

    private String text(JSONObject s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s.getString("name")).append('\n').append(s.getString("author")).append('\n')
                .append(s.getString("intro")).append('\n');
        JSONObject press = s.getJSONObject("bookPress");
        if (press != null) {
            sb.append(press.getString("name")).append('\n');
        }
        JSONArray interest = s.getJSONArray("interest");
        if (interest != null) {
            for (int i = 0; i < interest.size(); i++) {
                sb.append(interest.getString(i)).append('\n');
            }
        }
        for (String type : typeNames(s)) {
            sb.append(type).append('\n');
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /** ageType is "3" or a range "3-6". */
    private static boolean forAge(JSONObject s, int age) {
        String ageType = s.getString("ageType");
        if (ageType == null) {
            return false;
        }
        String[] parts = ageType.split("-");
        try {
            int lo = Integer.parseInt(parts[0].trim());
            int hi = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : lo;
            return age >= lo && age <= hi;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Object recommend(Req req) {
        int userId = req.getInt("userId", 0);
        int type = req.getInt("type", 0);
        List<JSONObject> series = rows("book_series",
                s -> intOf(s, "recommend") == 1 && (type == 0 || intOf(s, "type") == type));
        series.sort(Comparator.comparingInt(s -> intOf(s, "id")));
        return ok(out(page(series, req, 10), userId));
    }

    // ---------------------------------------------------------------- series and books

    private Object seriesDetail(Req req) {
        JSONObject s = series(need(req, "seriesId"));
        s.put("clickNumber", intOf(s, "clickNumber") + 1);
        return ok(seriesOut(s, req.getInt("userId", 0), true));
    }

    private Object seriesBooks(Req req) {
        JSONObject s = series(need(req, "seriesId"));
        int userId = req.getInt("userId", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : booksOf(intOf(s, "id"))) {
            out.add(bookOut(b, userId, false));
        }
        return ok(out);
    }

    private Object bookDetail(Req req) {
        return ok(bookOut(book(need(req, "bookId")), req.getInt("userId", 0), true));
    }

    /** The books of the sound series the user bought (none when nobody is logged in). */
    private Object boughtSoundBooks(Req req) {
        int userId = req.getInt("userId", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : seriesOfType(2)) {
            if (seriesBought(userId, intOf(s, "id"))) {
                for (JSONObject b : booksOf(intOf(s, "id"))) {
                    out.add(bookOut(b, userId, false));
                }
            }
        }
        return ok(out);
    }

    private static int count(JSONObject row, String field) {
        int total = intOf(row, field) + 1;
        row.put(field, total);
        return total;
    }

    private Object rankingShare(Req req) {
        int type = req.getInt("type", 0);
        JSONObject counter = store.find("book_ranking_shares", "type", type);
        if (counter == null) {
            counter = new JSONObject();
            counter.put("type", type);
            counter.put("shareTotal", 0);
            store.insert("book_ranking_shares", counter);
        }
        return ok(count(counter, "shareTotal"));
    }

    /** One more trial read of a series by the user; answers the user's trial count. */
    private Object tryRead(Req req) {
        int userId = userOf(req).getIntValue("id");
        int seriesId = intOf(series(need(req, "seriesId")), "id");
        JSONObject row = new JSONObject();
        row.put("userId", userId);
        row.put("seriesId", seriesId);
        row.put("createDate", now());
        store.insert("book_try_reads", row);
        return ok(rows("book_try_reads", r -> intOf(r, "userId") == userId && intOf(r, "seriesId") == seriesId).size());
    }

    /** One of the parents' check questions, at random (the app checks the answer, nameb, itself). */
    private Object verifyQuestion(Req req) {
        List<JSONObject> all = store.table("book_verify_questions");
        if (all.isEmpty()) {
            throw new Fail(NOT_FOUND, "没有验证题目");
        }
        JSONObject q = (JSONObject) all.get(random.nextInt(all.size())).clone();
        q.remove("id");
        return ok(q);
    }

    // ---------------------------------------------------------------- files

    /**
     * A file made here from its name: ".png"/".jpg" a small picture (a name ending in "-WxH" gives
     * that size), ".wav"/".mp3" half a second of silence (WAV data).
     */
    static Object file(Req req) throws IOException {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            int w = 64;
            int h = 64;
            Matcher m = Pattern.compile("-(\\d{1,4})x(\\d{1,4})\\.").matcher(name);
            if (m.find()) {
                w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1))));
                h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
            }
            return png(w, h, name.hashCode());
        }
        if (name.endsWith(".wav") || name.endsWith(".mp3")) {
            return silentWav(8000, 4000);
        }
        throw new Fail(NOT_FOUND, "no file " + name);
    }

    /** What /pbook/back/file/upload kept (book_uploads), by the path it answered. */
    private Object upload(Req req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        JSONObject row = store.find("book_uploads", "path", "upload/" + name);
        if (row == null) {
            throw new Fail(NOT_FOUND, "no file " + name);
        }
        return Base64.getDecoder().decode(row.getString("data"));
    }

    /** A w×h PNG of one colour (RGB, 8 bits). */
    static byte[] png(int w, int h, int seed) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (0x80 | (seed & 0x7f));
                row[2 + x * 3] = (byte) (0x80 | ((seed >> 8) & 0x7f));
                row[3 + x * 3] = (byte) (0x80 | ((seed >> 16) & 0x7f));
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream header = new DataOutputStream(ihdr);
        header.writeInt(w);
        header.writeInt(h);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** Mono 16-bit PCM WAV of the given number of silent samples. */
    static byte[] silentWav(int rate, int samples) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        int dataLen = samples * 2;
        d.writeBytes("RIFF");
        d.writeInt(Integer.reverseBytes(36 + dataLen));
        d.writeBytes("WAVEfmt ");
        d.writeInt(Integer.reverseBytes(16));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeInt(Integer.reverseBytes(rate));
        d.writeInt(Integer.reverseBytes(rate * 2));
        d.writeShort(Short.reverseBytes((short) 2));
        d.writeShort(Short.reverseBytes((short) 16));
        d.writeBytes("data");
        d.writeInt(Integer.reverseBytes(dataLen));
        d.write(new byte[dataLen]);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- tests

    /**
     * /_test/vip?userId=N[&cardId=C][&on=0]: gives the user a running VIP of card C (book_vip_cards,
     * default 1) for the card's days, or with on=0 ends every VIP the user has. Nobody is VIP
     * otherwise, unless the app's own flows (paying for a VIP card, a teacher's class reward) make one.
     */
    private Object testVip(Req req) {
        int userId = userOf(req).getIntValue("id");
        if (req.getInt("on", 1) == 0) {
            store.remove("book_user_vips", "userId", userId);
            return ok(null);
        }
        return ok(BookShop.grantVip(this, userId, req.getInt("cardId", 1)));
    }
}
