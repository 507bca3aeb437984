// Stand-in for lite-orm's AssignType (com.litesuits.orm, not served): how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
