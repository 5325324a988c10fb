/*
 * Prepares the shared networking used elsewhere. `initOkHttpClient` rebuilds the client held by
 * jaldeRioHttpUtils with a common header interceptor and HTTP/1.1 only, then installs it again.
 * `configGlide` makes Glide load `UrlKey` models through `OkHttpModelLoader`.
 * `HandlerThreadExecutor` adapts a `Handler` to the `Executor` interface.
 */
package io.privobex.android.sdk.base.internal;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.jalderio.android.httptask.jaldeRioHttpUtils;
import com.jalderio.android.httptask.interceptor.CommonHeaderInterceptor;

import io.privobex.android.sdk.base.internal.glide.OkHttpModelLoader;
import io.privobex.android.sdk.base.internal.glide.UrlKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class Utils {

    public static class HandlerThreadExecutor implements Executor {

        public final Handler handler;

        public HandlerThreadExecutor(@NonNull Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(@NonNull Runnable command) {
            // Runs each command later on the handler's looper thread, never on the caller's stack.
            handler.post(command);
        }
    }

    public static void initOkHttpClient() {
        OkHttpClient.Builder newClientBuilder = jaldeRioHttpUtils.getOkHttpClient().newBuilder();

        // The builder copies the current client's interceptors, so this scan keeps repeated calls
        // from stacking a second header interceptor.
        boolean hasCommonHeaderInterceptor = false;
        for (Interceptor interceptor : newClientBuilder.interceptors()) {
            if (interceptor instanceof CommonHeaderInterceptor) {
                hasCommonHeaderInterceptor = true;
                break;
            }
        }

        if (!hasCommonHeaderInterceptor) {
            newClientBuilder.addInterceptor(
                    new CommonHeaderInterceptor.Builder()
                            .setHeader("X-SDK-Version", "Android v0.21.0")
                            .setUserAgent(System.getProperty("http.agent"))
                            .build());
        }

        // Only HTTP/1.1 is offered, so the client never negotiates HTTP/2 with any server.
        newClientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // Installs the rebuilt client. A `Factory` created earlier keeps the client it read when
        // it was built, so it does not pick this one up.
        jaldeRioHttpUtils.initOkHttpClient(newClientBuilder);
    }

    public static void configGlide(Context context) {
        // Glide's `replace` drops any loaders already registered for `UrlKey` to `InputStream`, so
        // this factory becomes the only one for that pair.
        Glide.get(context)
                .getRegistry()
                .replace(UrlKey.class, InputStream.class, new OkHttpModelLoader.Factory());
    }

    public static Object getGlideUrl(final String url) {
        // The returned key only goes through `OkHttpModelLoader` after `configGlide` has run.
        return new UrlKey(url);
    }

}
