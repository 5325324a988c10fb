/*
 * Copies a fixed set of headers, collected by Builder, onto every request that passes through the
 * OkHttp chain.
 */
package com.jalderio.android.httptask.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the same headers, and a user agent, to every request.
 */
public class CommonHeaderInterceptor implements Interceptor {

    /**
     * Held as given rather than copied: build passes the Builder's own map, so later setHeader
     * calls on that Builder still reach this interceptor.
     */
    public final Map<String, String> headers;

    public CommonHeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header replaces any value the request already has under that name.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        /**
         * Insertion order sets the order in which headers are applied; setting a name again
         * overwrites its earlier value.
         */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** A null or empty agent keeps OkHttp's own. */
        public Builder setUserAgent(String userAgent) {
            if (!TextUtils.isEmpty(userAgent)) {
                headers.put("User-Agent", userAgent);
            }
            return this;
        }

        public CommonHeaderInterceptor build() {
            return new CommonHeaderInterceptor(headers);
        }
    }
}
