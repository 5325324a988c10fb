/*
 * Maps a failed call to one of the ids below, checked in a fixed order.
 */
package com.jalderio.android.httptask.error;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;

import retrofit2.Call;

/**
 * Sorts the failures of a call into mapping ids.
 */
public class HttpTaskError {
    public static final int NETWORK = 1;
    public static final int UNKNOWN = 2;
    public static final int CANCELLED = 6;
    public static final int DESERIALIZATION = 7;

    public static int getThrowableMappingId(Call<?> call, Throwable t) {
        // Cancellation is checked first, so a cancelled call maps to CANCELLED whatever its
        // throwable; a null call skips this check.
        if (call != null && call.isCanceled()) {
            return CANCELLED;
        }
        if (t instanceof JsonDataException) {
            return DESERIALIZATION;
        }
        return t instanceof IOException ? NETWORK : UNKNOWN;
    }
}
