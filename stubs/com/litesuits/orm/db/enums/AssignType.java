// Stand-in for the LiteOrm library (not served here): who assigns a primary key.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The object carries its own key; saving a key that exists replaces that row. */
    BY_MYSELF,
    /** SQLite assigns a numeric key on insert and it is written back to the field. */
    AUTO_INCREMENT
}
