// Stand-in for Firebase Authentication (no registry serves it): not the real library. Anonymous
// sign-in makes a local user at once, whose id token the backend's stand-in takes; nothing is sent.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * The signed-in user of this app, if any; anonymous sign-in is the only way in.
 */
class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in as a new anonymous user, or keeps the anonymous user already signed in. */
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString()).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
