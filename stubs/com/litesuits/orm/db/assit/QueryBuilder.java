// Stand-in for the LiteOrm library (not served here): the conditions of a query on one entity class.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** Adds "column = value", joined to earlier conditions with AND; a null value matches NULL. */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        if (where.length() > 0) where.append(" AND ");
        if (value == null) {
            where.append(column).append(" IS NULL");
        } else {
            where.append(column).append("=?");
            whereArgs.add(value);
        }
        return this;
    }

    /** The where clause (column names as given), or null when there is no condition. */
    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public List<Object> getWhereArgs() {
        return whereArgs;
    }
}
