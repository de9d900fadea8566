/*
 * Names the three kinds of change: CREATE, UPDATE and DELETE.
 */
package com.welvetia.idothabit.data.enums;

public enum ChangeType {
    CREATE,
    UPDATE,
    DELETE
}
