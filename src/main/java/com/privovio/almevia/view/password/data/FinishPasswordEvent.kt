package com.privovio.almevia.view.password.data

import android.os.Bundle

/**
 * Represent the result of complete password action.
 *
 * It will there 2 status:
 * 1. [Success]: Complete successful.
 * 2. [Failure]: Complete failure.
 *
 */
sealed class FinishPasswordEvent {

    /**
     * Complete successful.
     *
     * @param bundle Store any useful data for next action.
     */
    internal data class Success(val bundle: Bundle) : FinishPasswordEvent()

    /**
     * Complete failure.
     *
     * @param exception Reason of failure.
     */
    internal data class Failure(val exception: Throwable) : FinishPasswordEvent()

}
