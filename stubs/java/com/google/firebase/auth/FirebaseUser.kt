// Stand-in for Firebase Authentication (no registry serves it): not the real library.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * An anonymous user; its id token names it.
 */
class FirebaseUser internal constructor(val uid: String) {
    @Suppress("UNUSED_PARAMETER")
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("anonymous.$uid"))
}
