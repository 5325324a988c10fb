package com.jalderio.android.httptask.auth;

/**
 * Holds the token a request is made with.
 */
public interface TokenContainer {
    String getToken();
}
