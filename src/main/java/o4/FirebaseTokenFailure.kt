package o4

import com.google.android.gms.tasks.OnFailureListener
import com.privovio.android_linenrufuture.utils.Logg

object FirebaseTokenFailure {
    /**
     * A push token that could not be had is only logged; the login goes on without it.
     */
    val failureListener = OnFailureListener { e ->
        Logg.debugLog("EnRuFutureLoginHelper", "push token failed $e")
    }
}
