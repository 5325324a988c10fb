package com.jalderio.android.httptask;

import android.text.TextUtils;

import com.jalderio.android.httptask.auth.HttpDefaultAuth;

import okhttp3.Request;

/**
 * Puts an identity's credentials on a request.
 */
public class AuthorizationHandler {

    /**
     * Sets "Authorization: Bearer <token>"; a holder without a token leaves the request as it is.
     */
    public static void addCredentials(HttpDefaultAuth auth, Request.Builder builder) {
        String token = auth.tokenContainer.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
    }
}
