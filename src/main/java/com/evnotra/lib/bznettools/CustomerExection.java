package com.evnotra.lib.bznettools;

/**
 * A failed response as an exception: the code and message of the BaseFiled it wraps.
 */
public class CustomerExection extends RuntimeException {

    public final int errorCode;
    public final String errorString;
    public final BaseFiled<Object> baseFiled;

    public CustomerExection(BaseFiled<Object> baseFiled) {
        super(baseFiled.error_message);
        this.baseFiled = baseFiled;
        this.errorCode = baseFiled.error_code;
        this.errorString = baseFiled.error_message;
    }
}
