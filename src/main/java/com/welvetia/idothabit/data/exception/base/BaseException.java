/*
 * Unchecked base class, extended by EntityIdNotFoundException, with an optional message.
 */
package com.welvetia.idothabit.data.exception.base;

public class BaseException extends RuntimeException {

    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
