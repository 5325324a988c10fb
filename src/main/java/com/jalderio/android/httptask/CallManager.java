package com.jalderio.android.httptask;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps the calls that are in flight, so that they can all be cancelled at once.
 */
public class CallManager {

    /**
     * Told when a tracked call starts and ends.
     */
    public interface OnHttpTaskLoadingCallback {
        void onLoading(boolean loading);
    }

    /**
     * A Retrofit callback whose call is tracked by a CallManager from construction until it
     * completes.
     */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {
        public final CallManager callManager;
        public final Call<T> call;
        public final OnHttpTaskLoadingCallback loadingCallback;

        public Callback(CallManager callManager, Call<T> call, OnHttpTaskLoadingCallback loadingCallback) {
            this.callManager = callManager;
            this.call = call;
            this.loadingCallback = loadingCallback;
            callManager.add(call);
            if (loadingCallback != null) {
                loadingCallback.onLoading(true);
            }
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            done(call);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            done(call);
        }

        private void done(Call<T> call) {
            callManager.remove(call);
            if (loadingCallback != null) {
                loadingCallback.onLoading(false);
            }
        }
    }

    private final List<Call<?>> calls = new ArrayList<>();

    public synchronized void add(Call<?> call) {
        calls.add(call);
    }

    public synchronized void remove(Call<?> call) {
        calls.remove(call);
    }

    public synchronized void cancelAllCalls() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }
}
