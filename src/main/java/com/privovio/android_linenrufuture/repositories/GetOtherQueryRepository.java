/*
 * Registers and removes GetOtherQuerySubscriber instances for other-query data.
 */
package com.privovio.android_linenrufuture.repositories;

import org.jetbrains.annotations.NotNull;

public interface GetOtherQueryRepository {

    void subscribe(@NotNull GetOtherQuerySubscriber subscriber);

    void unsubscribe(@NotNull GetOtherQuerySubscriber subscriber);
}
