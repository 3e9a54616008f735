// Stand-in for the LiteOrm library (not served here): an object store in one Android SQLite database. Each
// entity class gets a table (named by @Table or the class's simple name) with one column per field
// (int, long, short, byte, boolean, float, double, char, their boxes, String, Date), made or widened on first
// use. The key is the @PrimaryKey field, else a field named id or _id, else SQLite's rowid. All values go in
// as SQL parameters.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();
    private volatile boolean debugged;

    /** An entity class's table: name, key field (may be null), stored fields and their column names. */
    private static final class EntityTable {
        String name;
        Field key;
        String keyColumn;
        boolean autoKey;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
    }

    private LiteOrm(Context context, String dbName) {
        Context app = context.getApplicationContext();
        // The schema version is fixed at 1 and the upgrade does nothing. The library takes its
        // version and upgrade listener from a DataBaseConfig, which this stub has no way to set.
        helper = new SQLiteOpenHelper(app != null ? app : context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created per entity class on first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Opens (creating when needed) the database file dbName in the app's database folder. */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** When true, every statement is logged. */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public void close() {
        helper.close();
    }

    /** Every stored object of the class. */
    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> claxx = qb.getQueryClass();
        EntityTable table = table(claxx);
        List<Object> args = qb.getWhereArgs();
        String[] whereArgs = new String[args.size()];
        for (int i = 0; i < whereArgs.length; i++) whereArgs[i] = argString(args.get(i));
        String sql = "SELECT * FROM " + quote(table.name) + (qb.getWhere() == null ? "" : " WHERE " + qb.getWhere());
        log(sql, args);
        Cursor c = helper.getWritableDatabase().rawQuery(sql, whereArgs);
        ArrayList<T> result = new ArrayList<>();
        try {
            while (c.moveToNext()) result.add(toEntity(claxx, table, c));
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * Inserts the object, or replaces the row with the same key. Returns the row id, or -1 when the
     * object is null or the insert failed.
     */
    public long save(Object entity) {
        if (entity == null) return -1;
        EntityTable table = table(entity.getClass());
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        if (table.key != null) {
            Object key = read(table.key, entity);
            boolean unassigned = key == null || (table.autoKey && key instanceof Number && ((Number) key).longValue() <= 0);
            if (!unassigned) {
                columns.add(table.keyColumn);
                values.add(key);
            } else if (!table.autoKey) {
                throw new IllegalArgumentException("primary key " + table.keyColumn + " of "
                        + entity.getClass().getName() + " is not set");
            }
        }
        for (int i = 0; i < table.fields.size(); i++) {
            columns.add(table.columns.get(i));
            values.add(read(table.fields.get(i), entity));
        }
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(quote(table.name));
        if (columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < columns.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                    marks.append(", ");
                }
                sql.append(quote(columns.get(i)));
                marks.append('?');
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        log(sql.toString(), values);
        SQLiteStatement st = helper.getWritableDatabase().compileStatement(sql.toString());
        long rowId;
        try {
            for (int i = 0; i < values.size(); i++) bind(st, i + 1, values.get(i));
            rowId = st.executeInsert();
        } finally {
            st.close();
        }
        if (rowId >= 0 && table.key != null && table.autoKey) {
            Class<?> t = table.key.getType();
            write(table.key, entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
        return rowId;
    }

    // ---- mapping -------------------------------------------------------------------------------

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

    private EntityTable table(Class<?> claxx) {
        synchronized (tables) {
            EntityTable table = tables.get(claxx);
            if (table != null) return table;
            table = new EntityTable();
            Table named = claxx.getAnnotation(Table.class);
            table.name = named != null ? named.value() : claxx.getSimpleName();
            List<Field> all = new ArrayList<>();
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                    // A field of any other type is skipped, so it is never stored or read back.
                    // The library also keeps Serializable fields, storing them serialized.
                    if (columnType(f.getType()) == null) continue;
                    f.setAccessible(true);
                    all.add(f);
                }
            }
            for (Field f : all) {
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null) {
                    table.key = f;
                    table.autoKey = pk.value() == AssignType.AUTO_INCREMENT;
                    break;
                }
            }
            if (table.key == null) {
                for (Field f : all) {
                    if (f.getName().equals("id") || f.getName().equals("_id")) {
                        table.key = f;
                        Class<?> t = f.getType();
                        table.autoKey = t == int.class || t == Integer.class || t == long.class || t == Long.class;
                        break;
                    }
                }
            }
            if (table.key != null) table.keyColumn = table.key.getName();
            for (Field f : all) {
                if (f == table.key) continue;
                table.fields.add(f);
                table.columns.add(f.getName());
            }
            createOrWiden(table);
            tables.put(claxx, table);
            return table;
        }
    }

    private void createOrWiden(EntityTable table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        boolean first = true;
        if (table.key != null) {
            sql.append(quote(table.keyColumn)).append(' ').append(columnType(table.key.getType()))
                    .append(table.autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            first = false;
        }
        for (int i = 0; i < table.fields.size(); i++) {
            if (!first) sql.append(", ");
            first = false;
            sql.append(quote(table.columns.get(i))).append(' ').append(columnType(table.fields.get(i).getType()));
        }
        if (first) sql.append("_rowid INTEGER PRIMARY KEY AUTOINCREMENT");
        sql.append(')');
        log(sql.toString(), null);
        db.execSQL(sql.toString());

        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
        try {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) existing.add(c.getString(nameIndex).toLowerCase());
        } finally {
            c.close();
        }
        for (int i = 0; i < table.fields.size(); i++) {
            if (!existing.contains(table.columns.get(i).toLowerCase())) {
                String alter = "ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(table.columns.get(i)) + ' '
                        + columnType(table.fields.get(i).getType());
                log(alter, null);
                db.execSQL(alter);
            }
        }
    }

    private <T> T toEntity(Class<T> claxx, EntityTable table, Cursor c) {
        T entity;
        try {
            Constructor<T> ctor = claxx.getDeclaredConstructor();
            ctor.setAccessible(true);
            entity = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + claxx.getName(), e);
        }
        if (table.key != null) {
            int index = c.getColumnIndex(table.keyColumn);
            if (index >= 0) write(table.key, entity, columnValue(c, index, table.key.getType()));
        }
        for (int i = 0; i < table.fields.size(); i++) {
            int index = c.getColumnIndex(table.columns.get(i));
            if (index >= 0) write(table.fields.get(i), entity, columnValue(c, index, table.fields.get(i).getType()));
        }
        return entity;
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

    /** A where value as text, the way it is stored: booleans as 1/0, dates as milliseconds. */
    private static String argString(Object value) {
        if (value instanceof Boolean) return ((Boolean) value) ? "1" : "0";
        if (value instanceof Date) return String.valueOf(((Date) value).getTime());
        return String.valueOf(value);
    }

    private static Object read(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private void log(String sql, List<Object> args) {
        if (debugged) Log.d(TAG, args == null || args.isEmpty() ? sql : sql + " " + args);
    }
}
