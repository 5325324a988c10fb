/*
 * Signs in anonymously through FirebaseAuth and suspends until AnonymousSignInListener and then
 * IdTokenListener resume the coroutine with the ID token or an exception.
 */
package com.privovio.almevia.module

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 透過第三方函式庫匿名登入
 */
class ThirdPartyAnonymousLoginImpl : ThirdPartyAnonymousLogin {

    override suspend fun login(): String = suspendCancellableCoroutine { continuation ->
        val auth = FirebaseAuth.getInstance()
        auth.signInAnonymously()
            .addOnCompleteListener(
                AnonymousSignInListener(auth, continuation)
            )
    }
}
