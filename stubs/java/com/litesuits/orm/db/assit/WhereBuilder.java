// Stand-in for the LiteOrm library (not served by any registry): a where clause with "?" and its values.
package com.litesuits.orm.db.assit;

public class WhereBuilder {
    public final Class<?> tableClass;
    public String where;
    public Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /** The values are bound as SQL parameters, one for each "?". */
    public WhereBuilder where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }
}
