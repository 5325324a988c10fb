/*
 * Registers and removes GetAllSubscriber instances of any data type.
 */
package com.privovio.android_linenrufuture.repositories;

import org.jetbrains.annotations.NotNull;

public interface GetAllAfterSubscribeRepository {

    void subscribe(@NotNull GetAllSubscriber<?> subscriber);

    void unsubscribe(@NotNull GetAllSubscriber<?> subscriber);
}
