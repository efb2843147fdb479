// Stand-in for the LiteOrm library (not served by any registry): the ON CONFLICT clause of an update.
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    Replace(" OR REPLACE ");

    public final String sql;

    ConflictAlgorithm(String sql) {
        this.sql = sql;
    }
}
