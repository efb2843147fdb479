// Stand-in for the LiteOrm library (not served by any registry): how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** SQLite assigns the key on insert. */
    AUTO_INCREMENT
}
