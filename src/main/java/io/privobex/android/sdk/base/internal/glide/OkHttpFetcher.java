/*
 * Glide calls loadData to start an asynchronous request for url.url, and the outcome reaches Glide
 * through the callback on OkHttp's thread. The fetcher keeps the call so that cancel can stop it.
 * It keeps the response body so that cleanup can close it after Glide has read the stream.
 */
package io.privobex.android.sdk.base.internal.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the stream of a UrlKey through an OkHttp call factory.
 */
public class OkHttpFetcher implements DataFetcher<InputStream> {

    public final Call.Factory callFactory;
    public final UrlKey url;
    public volatile Call call;
    public ResponseBody body;

    public OkHttpFetcher(Call.Factory callFactory, UrlKey url) {
        this.callFactory = callFactory;
        this.url = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
        // Each loadData makes a new call and replaces the stored one.
        call = callFactory.newCall(new Request.Builder().url(url.url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                body = response.body();
                // A non-2xx status or a missing body fails the load with an HttpException that
                // carries the status, for example 404 with the server's message.
                if (response.isSuccessful() && body != null) {
                    callback.onDataReady(body.byteStream());
                } else {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            }
        });
    }

    @Override
    public void cleanup() {
        if (body != null) {
            body.close();
        }
    }

    @Override
    public void cancel() {
        // call is read once into a local because loadData may set it from another thread; before
        // loadData it is null and cancel does nothing.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
