// Stand-in for Firebase Authentication (no registry serves it): not the real library.
package com.google.firebase.auth

/** The outcome of a sign-in: the user signed in. */
class AuthResult internal constructor(val user: FirebaseUser?)
