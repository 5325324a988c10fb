/*
 * Starts a connection with a Context, called as a function.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import android.content.Context

interface StartConnectionUseCase {
    operator fun invoke(context: Context)
}
