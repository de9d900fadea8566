/*
 * Unchecked exception type built on BaseException, created with or without a message.
 */
package com.welvetia.idothabit.data.exception;

import com.welvetia.idothabit.data.exception.base.BaseException;

public class EntityIdNotFoundException extends BaseException {
    public EntityIdNotFoundException() {
    }

    public EntityIdNotFoundException(String message) {
        super(message);
    }
}
