package com.talsano.surveys.infrastructure.network;

/** A survey request the server answered with an error status. */
public final class HttpException extends Exception {
    public final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + ": " + message);
        this.code = code;
    }

    /** True when the same request may succeed on a retry (a server-side or throttling error). */
    public boolean a() {
        return code >= 500 || code == 408 || code == 429;
    }
}
