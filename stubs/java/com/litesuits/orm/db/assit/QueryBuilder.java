// Stand-in for the LiteOrm library (not served by any registry): a select on one entity's table.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> queryClass;
    public String where;
    public Object[] whereArgs;
    public String orderBy;
    public String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    /** The values are bound as SQL parameters, one for each "?". */
    public QueryBuilder<T> where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + "\"" + column + "\" DESC";
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }
}
