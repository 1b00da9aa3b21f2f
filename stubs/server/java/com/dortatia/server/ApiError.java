package com.dortatia.server;

/** Ends a request with a non-200 envelope code; the app shows {@code msg}. 300 = missing or expired session. */
public final class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
