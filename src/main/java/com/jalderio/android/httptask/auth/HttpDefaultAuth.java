package com.jalderio.android.httptask.auth;

/**
 * Bearer-token authentication from a token holder, read at the time a request is made.
 */
public class HttpDefaultAuth {
    public final TokenContainer tokenContainer;

    public HttpDefaultAuth(TokenContainer tokenContainer) {
        this.tokenContainer = tokenContainer;
    }
}
