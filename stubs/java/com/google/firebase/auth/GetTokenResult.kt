// Stand-in for Firebase Authentication (no registry serves it): not the real library.
package com.google.firebase.auth

/** A user's id token. */
class GetTokenResult internal constructor(val token: String?)
