// Stand-in for the LitePal library (not served here): the store behind LitePal and LitePalSupport. One table
// per model class (named after the class, an "id" key column plus one column per stored field), created or
// widened on first use; rows are mapped to objects by reflection. All values go in as SQL parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LitePalStore {

    /**
     * The database file is always litepal.db at schema version 1, and onUpgrade does nothing,
     * whereas LitePal takes the name and version from litepal.xml and alters tables when that
     * version rises.
     */
    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";
    private static volatile LitePalStore instance;

    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Field baseObjIdField;

    /** A model class's table: its name, stored fields, and the field mirroring the id column, if any. */
    private static final class Table {
        String name;
        final List<Field> fields = new ArrayList<>();
        Field idField;
    }

    private LitePalStore(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created per model class on first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try {
            baseObjIdField = LitePalSupport.class.getDeclaredField("baseObjId");
            baseObjIdField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized void init(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new LitePalStore(app != null ? app : context);
        }
    }

    public static LitePalStore get() {
        LitePalStore store = instance;
        if (store == null) throw new IllegalStateException("LitePal.initialize(context) has not been called");
        return store;
    }

    // ---- mapping -------------------------------------------------------------------------------

    /** SQLite type of a stored field's Java type, or null when the type is not stored. */
    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        // Only a field named id, in any case, of int or long type mirrors the key column here,
        // while LitePal also takes a field named _id as the id.
        return f.getName().equalsIgnoreCase(ID)
                && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
    }

    /** The table of a model class, created (or given columns for new fields) on first use. */
    private Table table(Class<?> modelClass) {
        synchronized (tables) {
            Table table = tables.get(modelClass);
            if (table != null) return table;
            table = new Table();
            table.name = modelClass.getSimpleName();
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                 c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                    Column column = f.getAnnotation(Column.class);
                    if (column != null && column.ignore()) continue;
                    // A field of any type not listed in columnType, such as another model or a
                    // list of models, is skipped without a column, whereas LitePal maps
                    // model-typed fields and collections of models to associations between tables.
                    if (columnType(f.getType()) == null) continue;
                    f.setAccessible(true);
                    if (isIdField(f)) {
                        if (table.idField == null) table.idField = f;
                        continue;
                    }
                    table.fields.add(f);
                }
            }
            createOrWiden(table);
            tables.put(modelClass, table);
            return table;
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private void createOrWiden(Table table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : table.fields) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(columnType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
        try {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) existing.add(c.getString(nameIndex).toLowerCase());
        } finally {
            c.close();
        }
        // Columns are only ever added: a field removed from the model or given another type keeps
        // its old column untouched, whereas LitePal's upgrade drops removed columns and changes
        // column types.
        for (Field f : table.fields) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(f.getName()) + ' '
                        + columnType(f.getType()));
            }
        }
    }

    private static Object read(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object model, Object value) {
        try {
            f.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bind(SQLiteStatement st, int index, Object value) {
        if (value == null) {
            st.bindNull(index);
        } else if (value instanceof Boolean) {
            st.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            st.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            st.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            st.bindLong(index, ((Number) value).longValue());
        } else {
            st.bindString(index, value.toString());
        }
    }

    /** True for the value a field has before anything is assigned: null, 0, 0.0, false, '\0'. */
    private static boolean isDefault(Object value) {
        if (value == null) return true;
        if (value instanceof Boolean) return !((Boolean) value);
        if (value instanceof Character) return (Character) value == '\0';
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue() == 0d;
        if (value instanceof Number) return ((Number) value).longValue() == 0L;
        return false;
    }

    private static Object columnValue(Cursor c, int index, Class<?> type) {
        boolean isNull = c.isNull(index);
        if (type == int.class) return isNull ? 0 : c.getInt(index);
        if (type == long.class) return isNull ? 0L : c.getLong(index);
        if (type == short.class) return isNull ? (short) 0 : c.getShort(index);
        if (type == byte.class) return isNull ? (byte) 0 : (byte) c.getInt(index);
        if (type == boolean.class) return !isNull && c.getInt(index) != 0;
        if (type == float.class) return isNull ? 0f : c.getFloat(index);
        if (type == double.class) return isNull ? 0d : c.getDouble(index);
        if (type == char.class) {
            String s = isNull ? null : c.getString(index);
            return s == null || s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (isNull) return null;
        if (type == Integer.class) return c.getInt(index);
        if (type == Long.class) return c.getLong(index);
        if (type == Short.class) return c.getShort(index);
        if (type == Byte.class) return (byte) c.getInt(index);
        if (type == Boolean.class) return c.getInt(index) != 0;
        if (type == Float.class) return c.getFloat(index);
        if (type == Double.class) return c.getDouble(index);
        if (type == Date.class) return new Date(c.getLong(index));
        if (type == Character.class) {
            String s = c.getString(index);
            return s.isEmpty() ? null : s.charAt(0);
        }
        return c.getString(index);
    }

    private static Object idValue(Class<?> type, long id) {
        return type == int.class || type == Integer.class ? (Object) (int) id : (Object) id;
    }

    private <T> T toModel(Class<T> modelClass, Table table, Cursor c) {
        T model;
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            model = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
        long id = c.getLong(c.getColumnIndexOrThrow(ID));
        if (model instanceof LitePalSupport) write(baseObjIdField, model, id);
        if (table.idField != null) write(table.idField, model, idValue(table.idField.getType(), id));
        for (Field f : table.fields) {
            int index = c.getColumnIndex(f.getName());
            if (index >= 0) write(f, model, columnValue(c, index, f.getType()));
        }
        return model;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ---- operations ----------------------------------------------------------------------------

    <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        Table table = table(modelClass);
        Cursor c = helper.getWritableDatabase().query(quote(table.name), null, whereClause(conditions),
                whereArgs(conditions), null, null, orderBy, limit);
        List<T> rows = new ArrayList<>();
        try {
            while (c.moveToNext()) rows.add(toModel(modelClass, table, c));
        } finally {
            c.close();
        }
        return rows;
    }

    <T> List<T> findAll(Class<T> modelClass, long[] ids) {
        if (ids == null || ids.length == 0) return find(modelClass, null, ID, null);
        StringBuilder where = new StringBuilder(ID).append(" IN (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(')').toString();
        return find(modelClass, conditions, ID, null);
    }

    int deleteAll(Class<?> modelClass, String[] conditions) {
        Table table = table(modelClass);
        return helper.getWritableDatabase().delete(quote(table.name), whereClause(conditions), whereArgs(conditions));
    }

    int updateAll(Class<?> modelClass, ContentValues values, String[] conditions) {
        Table table = table(modelClass);
        if (values == null || values.size() == 0) return 0;
        return helper.getWritableDatabase().update(quote(table.name), values, whereClause(conditions),
                whereArgs(conditions));
    }

    /**
     * Writes every stored field of the model: to row id when it exists, otherwise to a new row.
     * Returns the row's id.
     */
    public long save(Object model, long id) {
        Table table = table(model.getClass());
        SQLiteDatabase db = helper.getWritableDatabase();
        if (id > 0 && !table.fields.isEmpty()) {
            StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
            for (int i = 0; i < table.fields.size(); i++) {
                if (i > 0) sql.append(", ");
                sql.append(quote(table.fields.get(i).getName())).append("=?");
            }
            sql.append(" WHERE ").append(ID).append("=?");
            SQLiteStatement st = db.compileStatement(sql.toString());
            try {
                for (int i = 0; i < table.fields.size(); i++) bind(st, i + 1, read(table.fields.get(i), model));
                st.bindLong(table.fields.size() + 1, id);
                if (st.executeUpdateDelete() > 0) return id;
            } finally {
                st.close();
            }
        } else if (id > 0 && exists(db, table, id)) {
            return id;
        }

        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table.name));
        if (table.fields.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < table.fields.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                    marks.append(", ");
                }
                sql.append(quote(table.fields.get(i).getName()));
                marks.append('?');
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement st = db.compileStatement(sql.toString());
        long newId;
        try {
            for (int i = 0; i < table.fields.size(); i++) bind(st, i + 1, read(table.fields.get(i), model));
            newId = st.executeInsert();
        } finally {
            st.close();
        }
        if (newId < 0) throw new IllegalStateException("insert into " + table.name + " failed");
        if (table.idField != null) write(table.idField, model, idValue(table.idField.getType(), newId));
        return newId;
    }

    private boolean exists(SQLiteDatabase db, Table table, long id) {
        Cursor c = db.rawQuery("SELECT 1 FROM " + quote(table.name) + " WHERE " + ID + "=?",
                new String[]{String.valueOf(id)});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public int deleteRow(Class<?> modelClass, long id) {
        Table table = table(modelClass);
        return helper.getWritableDatabase().delete(quote(table.name), ID + "=?", new String[]{String.valueOf(id)});
    }

    /** Sets the model's non-default fields on the rows matching the conditions. */
    public int updateAllFrom(Object model, String[] conditions) {
        Table table = table(model.getClass());
        List<Field> changed = new ArrayList<>();
        for (Field f : table.fields) {
            if (!isDefault(read(f, model))) changed.add(f);
        }
        if (changed.isEmpty()) return 0;
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
        for (int i = 0; i < changed.size(); i++) {
            if (i > 0) sql.append(", ");
            sql.append(quote(changed.get(i).getName())).append("=?");
        }
        String where = whereClause(conditions);
        if (where != null) sql.append(" WHERE ").append(where);
        SQLiteStatement st = helper.getWritableDatabase().compileStatement(sql.toString());
        try {
            int i = 1;
            for (Field f : changed) bind(st, i++, read(f, model));
            String[] args = whereArgs(conditions);
            if (args != null) {
                for (String arg : args) {
                    if (arg == null) st.bindNull(i++);
                    else st.bindString(i++, arg);
                }
            }
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }
}
