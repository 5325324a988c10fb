/*
 * Calls saveCache with a null argument from a suspending repository extension.
 */
package app.phoneauth.sync

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepositoryImpl

suspend fun PhoneAuthenticationRepositoryImpl.saveCacheContinuation() = saveCache(null)
