// Stand-in for the LitePal library (not served here): a query under construction (where, order, limit).
package org.litepal;

import java.util.List;

public class FluentQuery {

    String[] conditions;
    String orderBy;
    String limit;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.get().find(modelClass, conditions, orderBy, limit);
    }

    /** The first matching row in the query's order, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = LitePalStore.get().find(modelClass, conditions, orderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
