// Stand-in for the LitePal library (not served here): static queries and bulk changes over the model tables
// in an Android SQLite database. Tables are made from the model classes on first use (no litepal.xml).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public class LitePal {

    private LitePal() {
    }

    /** Must run once (from Application.onCreate) before any other call. */
    public static void initialize(Context context) {
        LitePalStore.init(context);
    }

    /** conditions[0] is a where clause with ? marks; the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** column [asc|desc], for example "downloadTime desc". */
    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** Every row of the model's table, or the rows with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return LitePalStore.get().findAll(modelClass, ids);
    }

    /** Deletes the rows matching the conditions (all rows when none are given); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.get().deleteAll(modelClass, conditions);
    }

    /** Sets the given columns on the rows matching the conditions; returns how many rows changed. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return LitePalStore.get().updateAll(modelClass, values, conditions);
    }
}
