/*
 * Callback contract that receives a TargetType subtype to act on.
 */
package com.privovio.android_linenrufuture.model.dynamiclink;

import org.jetbrains.annotations.NotNull;

public interface OnHandelTargetType<T extends TargetType> {
    void jumpTargetType(@NotNull T targetType);
}
