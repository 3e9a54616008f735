// Part of the backend stand-in (see Backend, BookApi): classes. Students join and leave classes, see
// the book lists their teachers gave the class and take series from them for free (up to system
// setting 36 per list), and compare themselves with the class. Teachers create and delete classes,
// see members and their reading, make book lists, give them to classes, compare their classes with
// everyone, get the teaching VIP for a big enough class (settings 33 kindergarten / 34 primary school:
// the students needed), and appeal. Also the file upload (verification and appeal photos).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BookClasses extends BookBase {

    BookClasses(Backend backend, Store store) {
        super(backend, store);
        // students
        on("/pbook/ext/getClassList", this::studentClasses);
        on("/pbook/ext/getBooksList", this::classBookLists);
        on("/pbook/ext/removeUserClass", this::leave);
        on("/pbook/ext/getBooksSeries", this::classListSeries);
        on("/pbook/ext/receiveBooks", this::take);
        on("/pbook/ext/receiveBooksCount", req -> ok(taken(userOf(req).getIntValue("id"), need(req, "booksId"))));
        on("/pbook/ext/getClassById", this::classById);
        on("/pbook/ext/addUserClass", this::join);
        on("/pbook/ext/contrastClass", this::studentCompare);
        // teachers
        on("/pbook/teacher/addClass", this::createClass);
        on("/pbook/teacher/getClassList", this::teacherClasses);
        on("/pbook/teacher/classReadByUser", this::classMembers);
        on("/pbook/teacher/manageClass", this::deleteClassesAndMembers);
        on("/pbook/teacher/contrastClass", this::teacherCompare);
        on("/pbook/teacher/receiveVip", this::receiveVip);
        on("/pbook/teacher/getVipClass", req -> ok(vipClasses(userOf(req))));
        on("/pbook/teacher/classReadByDay", this::recentReading);
        on("/pbook/teacher/booksList", this::bookLists);
        on("/pbook/teacher/getBooksSeries", this::bookListSeries);
        on("/pbook/teacher/addBooks", this::createBookList);
        on("/pbook/teacher/managerBooks", this::deleteBookListsAndSeries);
        on("/pbook/teacher/addCusBooksClass", this::giveBookList);
        on("/pbook/teacher/addCusBooksSeries", this::addSeriesToLists);
        on("/pbook/teacher/classReadBySeries", this::seriesReading);
        on("/pbook/teacher/saveAppeal", this::appeal);
        on("/pbook/back/file/upload", this::uploadFile);
    }

    // ---------------------------------------------------------------- shared

    JSONObject classOf(int classId) {
        JSONObject c = store.find("book_classes", "id", classId);
        if (c == null) {
            throw new Fail(NOT_FOUND, "班级不存在");
        }
        return c;
    }

    /** ClassInfo: id is the membership for a student's classes, the class for a teacher's. */
    JSONObject classInfo(JSONObject c, Object id) {
        JSONObject teacher = user(intOf(c, "userId"));
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("classId", c.get("id"));
        o.put("className", c.get("className"));
        o.put("teacherName", teacher.get("nickName"));
        o.put("teacherImage", teacher.get("imageUrl"));
        return o;
    }

    List<JSONObject> members(int classId) {
        return rows("book_class_users", r -> intOf(r, "classId") == classId);
    }

    List<JSONObject> classesOf(int teacherId) {
        List<JSONObject> classes = rows("book_classes", c -> intOf(c, "userId") == teacherId);
        classes.sort(Comparator.comparingInt(c -> intOf(c, "id")));
        return classes;
    }

    /** The students of the class, or of all the teacher's classes when classId is 0. */
    Set<Integer> students(int teacherId, int classId) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JSONObject c : classesOf(teacherId)) {
            if (classId == 0 || intOf(c, "id") == classId) {
                for (JSONObject m : members(intOf(c, "id"))) {
                    out.add(intOf(m, "userId"));
                }
            }
        }
        return out;
    }

    /** Students a teacher of this kind needs: setting 34 primary school (type 3), 33 otherwise. */
    static int needed(BookBase base, JSONObject teacher) {
        return base.setting(intOf(teacher, "type") == 3 ? 34 : 33);
    }

    /** A teacher under review (status 0) with enough students in their classes is verified (1). */
    static void checkTeacher(BookBase base, JSONObject teacher) {
        int teacherId = intOf(teacher, "id");
        if (intOf(teacher, "status") != 0 || (intOf(teacher, "type") != 2 && intOf(teacher, "type") != 3)) {
            return;
        }
        Set<Integer> students = new HashSet<>();
        for (JSONObject c : base.rows("book_classes", c -> intOf(c, "userId") == teacherId)) {
            for (JSONObject m : base.rows("book_class_users", r -> intOf(r, "classId") == intOf(c, "id"))) {
                students.add(intOf(m, "userId"));
            }
        }
        if (students.size() >= needed(base, teacher)) {
            teacher.put("status", 1);
        }
    }

    // ---------------------------------------------------------------- students

    private Object studentClasses(Req req) {
        int userId = userOf(req).getIntValue("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : rows("book_class_users", r -> intOf(r, "userId") == userId)) {
            JSONObject c = store.find("book_classes", "id", m.get("classId"));
            if (c != null) {
                out.add(classInfo(c, m.get("id")));
            }
        }
        return ok(out);
    }

    /** The book lists given to the class (StudentClassBook), with the student's progress. */
    private Object classBookLists(Req req) {
        int userId = userOf(req).getIntValue("id");
        int classId = intOf(classOf(need(req, "classId")), "id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject given : rows("book_class_books", r -> intOf(r, "classId") == classId)) {
            JSONObject list = store.find("book_teacher_books", "id", given.get("booksId"));
            if (list == null) {
                continue;
            }
            int booksId = intOf(list, "id");
            int read = 0;
            int time = 0;
            String image = null;
            for (JSONObject link : rows("book_teacher_book_series", r -> intOf(r, "booksId") == booksId)) {
                JSONObject s = store.find("book_series", "id", link.get("seriesId"));
                if (s == null) {
                    continue;
                }
                if (image == null) {
                    image = s.getString("imageUrl");
                }
                read += booksRead(userId, intOf(s, "id"));
                time += timeOn(userId, intOf(s, "id"));
            }
            JSONObject o = new JSONObject();
            o.put("id", booksId);
            o.put("booksId", booksId);
            o.put("name", list.get("name"));
            o.put("imageUrl", image);
            o.put("createDate", given.get("createDate"));
            o.put("schedule", read);
            o.put("readTime", time);
            out.add(o);
        }
        return ok(out);
    }

    /** The student leaves the classes of the memberships in ids ("3,7,"). */
    private Object leave(Req req) {
        int userId = userOf(req).getIntValue("id");
        List<Integer> ids = ids(req.get("ids"));
        if (ids.isEmpty()) {
            throw new Fail(FAILED, "请选择班级");
        }
        boolean removed = store.table("book_class_users").removeIf(r -> intOf(r, "userId") == userId && ids.contains(intOf(r, "id")));
        if (!removed) {
            throw new Fail(NOT_FOUND, "没有加入这些班级");
        }
        return ok(null);
    }

    /** The series of a book list (ClassSeries) with the student's state. */
    private Object classListSeries(Req req) {
        int userId = userOf(req).getIntValue("id");
        int booksId = need(req, "booksId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject link : rows("book_teacher_book_series", r -> intOf(r, "booksId") == booksId)) {
            JSONObject s = store.find("book_series", "id", link.get("seriesId"));
            if (s == null) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("id", s.get("id"));
            o.put("name", s.get("name"));
            o.put("imageUrl", s.get("imageUrl"));
            o.put("type", s.get("type"));
            o.put("isBuy", seriesBought(userId, intOf(s, "id")) ? 1 : 0);
            o.put("schedule", booksRead(userId, intOf(s, "id")));
            o.put("readTime", timeOn(userId, intOf(s, "id")));
            out.add(o);
        }
        return ok(out);
    }

    /** Series the user took for free from this book list. */
    int taken(int userId, int booksId) {
        return rows("book_user_series", r -> intOf(r, "userId") == userId && intOf(r, "booksId") == booksId
                && "class".equals(r.getString("source"))).size();
    }

    /** A student of the class takes a series of a book list given to it, within the free quota. */
    private Object take(Req req) {
        int userId = userOf(req).getIntValue("id");
        int classId = intOf(classOf(need(req, "classId")), "id");
        int booksId = need(req, "booksId");
        int seriesId = intOf(series(need(req, "seriesId")), "id");
        if (rows("book_class_users", r -> intOf(r, "classId") == classId && intOf(r, "userId") == userId).isEmpty()) {
            throw new Fail(FAILED, "你不在这个班级");
        }
        if (rows("book_class_books", r -> intOf(r, "classId") == classId && intOf(r, "booksId") == booksId).isEmpty()
                || rows("book_teacher_book_series", r -> intOf(r, "booksId") == booksId && intOf(r, "seriesId") == seriesId).isEmpty()) {
            throw new Fail(NOT_FOUND, "书单中没有这个系列");
        }
        if (seriesBought(userId, seriesId)) {
            throw new Fail(FAILED, "已经拥有这个系列");
        }
        if (taken(userId, booksId) >= setting(36)) {
            throw new Fail(FAILED, "免费领取额度已用完");
        }
        JSONObject g = new JSONObject();
        g.put("userId", userId);
        g.put("seriesId", seriesId);
        g.put("source", "class");
        g.put("booksId", booksId);
        g.put("createDate", now());
        store.insert("book_user_series", g);
        return ok(taken(userId, booksId));
    }

    private Object classById(Req req) {
        JSONObject c = classOf(need(req, "classId"));
        return ok(classInfo(c, c.get("id")));
    }

    private Object join(Req req) {
        JSONObject u = userOf(req);
        int userId = u.getIntValue("id");
        JSONObject c = classOf(need(req, "classId"));
        int classId = intOf(c, "id");
        if (intOf(c, "userId") == userId) {
            throw new Fail(FAILED, "不能加入自己创建的班级");
        }
        if (!rows("book_class_users", r -> intOf(r, "classId") == classId && intOf(r, "userId") == userId).isEmpty()) {
            throw new Fail(FAILED, "已经加入这个班级");
        }
        JSONObject m = new JSONObject();
        m.put("classId", classId);
        m.put("userId", userId);
        m.put("createDate", now());
        store.insert("book_class_users", m);
        checkTeacher(this, user(intOf(c, "userId")));
        return ok(classInfo(c, m.get("id")));
    }

    /** The student against the class this month: books per category, the ratio to the class, rank. */
    private Object studentCompare(Req req) {
        int userId = userOf(req).getIntValue("id");
        JSONObject c = classOf(need(req, "classId"));
        String month = thisMonth();
        Set<Integer> classmates = new LinkedHashSet<>();
        for (JSONObject m : members(intOf(c, "id"))) {
            classmates.add(intOf(m, "userId"));
        }
        classmates.add(userId);
        Map<String, Float> mine = byCategory(userId, month);
        Map<String, Integer> my = new LinkedHashMap<>();
        mine.forEach((k, v) -> my.put(k, Math.round(v)));
        int readCount = booksReadIn(userId, month);
        int ranking = 0;
        for (int other : classmates) {
            if (other != userId && booksReadIn(other, month) < readCount) {
                ranking++;
            }
        }
        JSONObject o = new JSONObject();
        o.put("my", my);
        o.put("calculation", ratio(mine, average(classmates, month)));
        o.put("readCount", readCount);
        o.put("ranking", ranking);
        return ok(o);
    }

    // ---------------------------------------------------------------- teachers

    JSONObject teacherOf(Req req) {
        JSONObject u = userOf(req);
        if (intOf(u, "type") != 2 && intOf(u, "type") != 3) {
            throw new Fail(FAILED, "只有老师可以操作");
        }
        return u;
    }

    private Object createClass(Req req) {
        JSONObject teacher = teacherOf(req);
        String name = req.get("className", "").trim();
        if (name.isEmpty()) {
            throw new Fail(FAILED, "请输入班级名称");
        }
        JSONObject c = new JSONObject();
        c.put("className", name);
        c.put("userId", teacher.get("id"));
        c.put("createDate", now());
        store.insert("book_classes", c);
        return ok(classInfo(c, c.get("id")));
    }

    private Object teacherClasses(Req req) {
        int teacherId = userOf(req).getIntValue("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : classesOf(teacherId)) {
            out.add(classInfo(c, c.get("id")));
        }
        return ok(out);
    }

    /** The class's students (ClassStudent; id: the membership) with their CRL and reading. */
    private Object classMembers(Req req) {
        int classId = intOf(classOf(need(req, "classId")), "id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : members(classId)) {
            int studentId = intOf(m, "userId");
            JSONObject s = user(studentId);
            Set<Integer> books = new HashSet<>();
            int time = 0;
            for (JSONObject r : rows("book_reads", r -> intOf(r, "userId") == studentId)) {
                books.add(intOf(r, "bookId"));
                time += intOf(r, "time");
            }
            JSONObject o = new JSONObject();
            o.put("id", m.get("id"));
            o.put("userName", s.get("nickName"));
            o.put("userImage", s.get("imageUrl"));
            o.put("crlValue", s.get("crlValue"));
            o.put("readCount", books.size());
            o.put("readTime", time);
            out.add(o);
        }
        return ok(out);
    }

    /** Deletes the classes in classIds (with their members and lists given) and the memberships in ids. */
    private Object deleteClassesAndMembers(Req req) {
        List<Integer> classIds = ids(req.get("classIds"));
        List<Integer> memberIds = ids(req.get("ids"));
        if (classIds.isEmpty() && memberIds.isEmpty()) {
            throw new Fail(FAILED, "请选择班级或学生");
        }
        int removed = 0;
        for (int classId : classIds) {
            if (store.remove("book_classes", "id", classId)) {
                removed++;
            }
            store.remove("book_class_users", "classId", classId);
            store.remove("book_class_books", "classId", classId);
        }
        for (int id : memberIds) {
            if (store.remove("book_class_users", "id", id)) {
                removed++;
            }
        }
        if (removed == 0) {
            throw new Fail(NOT_FOUND, "班级或学生不存在");
        }
        return ok(removed);
    }

    /**
     * The class (or all the teacher's classes) this month: classAvg the students' books per category,
     * calculation everyone's; check "met/needed", met: students reading at least the average time,
     * or empty while the classes have fewer students than needed.
     */
    private Object teacherCompare(Req req) {
        JSONObject teacher = userOf(req);
        int classId = req.getInt("classId", 0);
        if (classId != 0) {
            JSONObject c = classOf(classId);
            if (intOf(c, "userId") != intOf(teacher, "id")) {
                throw new Fail(FAILED, "不是你的班级");
            }
        }
        String month = thisMonth();
        Set<Integer> students = students(intOf(teacher, "id"), classId);
        Set<Integer> everyone = readers(month);
        JSONObject o = new JSONObject();
        o.put("classAvg", average(students, month));
        o.put("calculation", average(everyone, month));
        int need = needed(this, teacher);
        if (students.size() < need) {
            o.put("check", "");
        } else {
            float avgTime = 0;
            for (int u : everyone) {
                avgTime += secondsIn(u, month);
            }
            avgTime = everyone.isEmpty() ? 0 : avgTime / everyone.size();
            int met = 0;
            for (int s : students) {
                if (secondsIn(s, month) >= avgTime && secondsIn(s, month) > 0) {
                    met++;
                }
            }
            o.put("check", met + "/" + need);
        }
        return ok(o);
    }

    /** The teacher's classes with enough students whose teaching VIP is not taken yet. */
    private List<Integer> vipClasses(JSONObject teacher) {
        List<Integer> out = new ArrayList<>();
        int need = needed(this, teacher);
        for (JSONObject c : classesOf(intOf(teacher, "id"))) {
            if (intOf(c, "vipReceived") != 1 && need > 0 && members(intOf(c, "id")).size() >= need) {
                out.add(intOf(c, "id"));
            }
        }
        return out;
    }

    /** The teaching VIP card (book_vip_cards 3) for a class with enough students, once per class. */
    private Object receiveVip(Req req) {
        JSONObject teacher = teacherOf(req);
        JSONObject c = classOf(need(req, "classId"));
        if (intOf(c, "userId") != intOf(teacher, "id")) {
            throw new Fail(FAILED, "不是你的班级");
        }
        if (intOf(c, "vipReceived") == 1) {
            throw new Fail(FAILED, "这个班级已经领取过了");
        }
        if (!vipClasses(teacher).contains(intOf(c, "id"))) {
            throw new Fail(FAILED, "班级人数不足" + needed(this, teacher) + "人");
        }
        c.put("vipReceived", 1);
        return ok(BookShop.grantVip(this, intOf(teacher, "id"), 3));
    }

    /** Reading of the teacher's students by day and series (ReadingSituation), latest day first. */
    private Object recentReading(Req req) {
        int teacherId = userOf(req).getIntValue("id");
        Map<String, JSONObject> byKey = new LinkedHashMap<>();
        for (int studentId : students(teacherId, 0)) {
            String name = user(studentId).getString("nickName");
            for (JSONObject r : rows("book_reads", r -> intOf(r, "userId") == studentId)) {
                String key = studentId + "/" + r.get("seriesId") + "/" + r.get("day");
                JSONObject o = byKey.get(key);
                if (o == null) {
                    JSONObject s = store.find("book_series", "id", r.get("seriesId"));
                    if (s == null) {
                        continue;
                    }
                    int books = booksOf(intOf(s, "id")).size();
                    o = new JSONObject();
                    o.put("userName", name);
                    o.put("seriesId", s.get("id"));
                    o.put("seriesType", s.get("type"));
                    o.put("seriesName", s.get("name"));
                    o.put("seriesImage", s.get("imageUrl"));
                    o.put("schedule", String.valueOf(books == 0 ? 0 : booksRead(studentId, intOf(s, "id")) * 100 / books));
                    o.put("readTime", 0);
                    o.put("dayChar", r.get("day"));
                    byKey.put(key, o);
                }
                o.put("readTime", intOf(o, "readTime") + intOf(r, "time"));
            }
        }
        List<JSONObject> list = new ArrayList<>(byKey.values());
        Comparator<JSONObject> byDay = Comparator.comparing((JSONObject o) -> o.getString("dayChar")).reversed();
        if (req.getInt("orderType", 0) == 1) {
            list.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("userName"))).thenComparing(byDay));
        } else {
            list.sort(byDay.thenComparing(o -> String.valueOf(o.getString("userName"))));
        }
        return ok(page(list, req, 10));
    }

    /** The teacher's book lists (TeacherBooks), or those given to classId. */
    private Object bookLists(Req req) {
        int teacherId = userOf(req).getIntValue("id");
        int classId = req.getInt("classId", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : rows("book_teacher_books", r -> intOf(r, "userId") == teacherId)) {
            if (classId != 0 && rows("book_class_books", r -> intOf(r, "classId") == classId
                    && intOf(r, "booksId") == intOf(l, "id")).isEmpty()) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("id", l.get("id"));
            o.put("name", l.get("name"));
            out.add(o);
        }
        return ok(out);
    }

    /** The series of a book list (TeacherBooksDetail; id: the series). */
    private Object bookListSeries(Req req) {
        int booksId = need(req, "booksId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject link : rows("book_teacher_book_series", r -> intOf(r, "booksId") == booksId)) {
            JSONObject s = store.find("book_series", "id", link.get("seriesId"));
            if (s != null) {
                JSONObject o = new JSONObject();
                o.put("id", s.get("id"));
                o.put("type", s.get("type"));
                o.put("name", s.get("name"));
                o.put("imageUrl", s.get("imageUrl"));
                out.add(o);
            }
        }
        return ok(out);
    }

    private Object createBookList(Req req) {
        JSONObject teacher = teacherOf(req);
        String name = req.get("name", "").trim();
        if (name.isEmpty()) {
            throw new Fail(FAILED, "请输入书单名称");
        }
        JSONObject l = new JSONObject();
        l.put("name", name);
        l.put("userId", teacher.get("id"));
        l.put("createDate", now());
        store.insert("book_teacher_books", l);
        JSONObject o = new JSONObject();
        o.put("id", l.get("id"));
        o.put("name", name);
        return ok(o);
    }

    /** Deletes the book lists in booksIds and takes the series in ids off the lists holding them. */
    private Object deleteBookListsAndSeries(Req req) {
        List<Integer> lists = ids(req.get("booksIds"));
        List<Integer> series = ids(req.get("ids"));
        if (lists.isEmpty() && series.isEmpty()) {
            throw new Fail(FAILED, "请选择书单或系列");
        }
        int removed = 0;
        for (int id : lists) {
            if (store.remove("book_teacher_books", "id", id)) {
                removed++;
            }
            store.remove("book_teacher_book_series", "booksId", id);
            store.remove("book_class_books", "booksId", id);
        }
        for (int id : series) {
            if (store.remove("book_teacher_book_series", "seriesId", id)) {
                removed++;
            }
        }
        if (removed == 0) {
            throw new Fail(NOT_FOUND, "书单或系列不存在");
        }
        return ok(removed);
    }

    /** Gives the book list(s) in booksIds to the class. */
    private Object giveBookList(Req req) {
        int classId = intOf(classOf(need(req, "classId")), "id");
        List<Integer> lists = ids(req.get("booksIds"));
        if (lists.isEmpty()) {
            throw new Fail(FAILED, "请选择书单");
        }
        for (int booksId : lists) {
            if (store.find("book_teacher_books", "id", booksId) == null) {
                throw new Fail(NOT_FOUND, "书单不存在");
            }
            if (!rows("book_class_books", r -> intOf(r, "classId") == classId && intOf(r, "booksId") == booksId).isEmpty()) {
                throw new Fail(FAILED, "班级已经有这个书单");
            }
        }
        for (int booksId : lists) {
            JSONObject g = new JSONObject();
            g.put("classId", classId);
            g.put("booksId", booksId);
            g.put("createDate", now());
            store.insert("book_class_books", g);
        }
        return ok(lists.size());
    }

    /** Adds the series to the teacher's book lists in booksIds. */
    private Object addSeriesToLists(Req req) {
        int teacherId = teacherOf(req).getIntValue("id");
        int seriesId = intOf(series(need(req, "seriesId")), "id");
        List<Integer> lists = ids(req.get("booksIds"));
        if (lists.isEmpty()) {
            throw new Fail(FAILED, "请选择书单");
        }
        for (int booksId : lists) {
            JSONObject l = store.find("book_teacher_books", "id", booksId);
            if (l == null || intOf(l, "userId") != teacherId) {
                throw new Fail(NOT_FOUND, "书单不存在");
            }
        }
        for (int booksId : lists) {
            if (rows("book_teacher_book_series", r -> intOf(r, "booksId") == booksId && intOf(r, "seriesId") == seriesId).isEmpty()) {
                JSONObject link = new JSONObject();
                link.put("booksId", booksId);
                link.put("seriesId", seriesId);
                store.insert("book_teacher_book_series", link);
            }
        }
        return ok(lists.size());
    }

    /**
     * Each student's reading (BooksSeriesReadSituation) of a series, or of a book list's series, in
     * one class or all the teacher's classes: schedule is the percent of their books read.
     */
    private Object seriesReading(Req req) {
        int teacherId = userOf(req).getIntValue("id");
        int classId = req.getInt("classId", 0);
        int seriesId = req.getInt("seriesId", 0);
        int booksId = req.getInt("booksId", 0);
        List<Integer> series = new ArrayList<>();
        if (seriesId != 0) {
            series.add(seriesId);
        } else if (booksId != 0) {
            for (JSONObject link : rows("book_teacher_book_series", r -> intOf(r, "booksId") == booksId)) {
                series.add(intOf(link, "seriesId"));
            }
        }
        int books = 0;
        for (int s : series) {
            books += booksOf(s).size();
        }
        List<JSONObject> out = new ArrayList<>();
        for (int studentId : students(teacherId, classId)) {
            JSONObject s = user(studentId);
            int read = 0;
            int time = 0;
            for (int id : series) {
                read += booksRead(studentId, id);
                time += timeOn(studentId, id);
            }
            JSONObject o = new JSONObject();
            o.put("userName", s.get("nickName"));
            o.put("userImage", s.get("imageUrl"));
            o.put("schedule", String.valueOf(books == 0 ? 0 : read * 100 / books));
            o.put("readTime", time);
            out.add(o);
        }
        return ok(out);
    }

    private Object appeal(Req req) {
        JSONObject teacher = teacherOf(req);
        String content = req.get("content", "").trim();
        if (content.isEmpty()) {
            throw new Fail(FAILED, "请填写申诉内容");
        }
        JSONObject a = new JSONObject();
        a.put("userId", teacher.get("id"));
        a.put("content", content);
        a.put("imageUrl", req.get("imageUrl"));
        a.put("createDate", now());
        store.insert("book_appeals", a);
        return ok(a.get("id"));
    }

    /** Keeps the uploaded part "file"; answers its path, served under /pbook/ on the files' hosts. */
    private Object uploadFile(Req req) {
        byte[] data = req.files.get("file");
        if (data == null || data.length == 0) {
            throw new Fail(FAILED, "没有文件");
        }
        JSONObject f = new JSONObject();
        f.put("data", Base64.getEncoder().encodeToString(data));
        f.put("createDate", now());
        store.insert("book_uploads", f);
        f.put("path", "upload/" + f.get("id"));
        return ok(f.get("path"));
    }
}
