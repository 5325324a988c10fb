/*
 * Gets a Google ID token through the Play Services Identity sign-in client and returns it wrapped
 * in a Result. Each login resolves a server client id, preferring manifest meta-data and falling
 * back to a string resource, then builds and awaits a begin-sign-in request. It registers a
 * deferred under one request code and launches the returned pending intent. It suspends until the
 * host forwards the activity result through onActivityResult, then parses the credential. Errors
 * are mapped to ThirdPartySignInException types, and runCatching turns any throw into a failed
 * Result.
 */
package com.privovio.almevia.module.usecase.login.googlesignin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.privovio.almevia.module.activityresult.ActivityResult
import com.privovio.almevia.module.activityresult.ActivityResultDelegate
import com.privovio.almevia.module.activityresult.ActivityResultManager
import com.privovio.almevia.module.exception.ThirdPartySignInException
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import kotlinx.coroutines.tasks.await

/**
 * The same manager instance that holds the pending deferred must receive the forwarded
 * onActivityResult calls, or the login never resumes.
 */
class GoogleSignInUseCaseImpl(
    private val activityResultManager: ActivityResultManager = ActivityResultManager.Factory.create()
) : GoogleSignInUseCase, ActivityResultDelegate {

    override suspend fun login(
        activity: Activity,
        isFilterAuthorizedAccounts: Boolean
    ): Result<String> = runCatching {
        val client = Identity.getSignInClient(activity)
        val context = activity.applicationContext
        // Meta-data wins when present; otherwise the resource lookup runs, and if that also fails
        // it throws GoogleServerClientIdNotExist, which becomes a failed Result.
        val clientId = readClientIdFromMetaData(context) ?: getDefaultWebClientId(context)
        val signInRequest = buildSignInRequest(clientId, isFilterAuthorizedAccounts)
        val beginSignInResult = awaitBeginSignIn(client, signInRequest)
        val result = launchLoginFlow(activity, beginSignInResult)
        // A null googleIdToken yields a successful Result holding an empty string, not a failure.
        extractGoogleIdToken(result, client).orEmpty()
    }

    override suspend fun login(
        fragment: Fragment,
        isFilterAuthorizedAccounts: Boolean
    ): Result<String> = runCatching {
        // requireActivity throws when the fragment is not attached; runCatching turns that into a
        // failed Result.
        val activity = fragment.requireActivity()
        val client = Identity.getSignInClient(activity)
        val context = activity.applicationContext
        val clientId = readClientIdFromMetaData(context) ?: getDefaultWebClientId(context)
        val signInRequest = buildSignInRequest(clientId, isFilterAuthorizedAccounts)
        val beginSignInResult = awaitBeginSignIn(client, signInRequest)
        // Launching from the fragment routes the result to the fragment's onActivityResult, so
        // that callback must forward to this class.
        val result = launchLoginFlowFromFragment(fragment, beginSignInResult)
        extractGoogleIdToken(result, client).orEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns whatever the manager reports for this request code and result.
        return activityResultManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With isFilterAuthorizedAccounts true, only accounts that already authorized this app are
     * offered; auto-select lets a single match sign in without a chooser.
     */
    private fun buildSignInRequest(clientId: String, isFilterAuthorizedAccounts: Boolean) = BeginSignInRequest.builder()
        .setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId(clientId)
                .setFilterByAuthorizedAccounts(isFilterAuthorizedAccounts)
                .build()
        )
        .setAutoSelectEnabled(true)
        .build()

    /**
     * 從 AndroidManifest metadata 讀取 [GOOGLE_SIGN_IN_CLIENT_ID_KEY]，未設定或讀取失敗回 null。
     */
    private fun readClientIdFromMetaData(context: Context): String? = try {
        val appContext = context.applicationContext
        val packageManager = appContext.packageManager
        val info = packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
        // When the manifest declares no meta-data, metaData is null and the resulting exception is
        // caught, giving null just like a missing key.
        info.metaData.getString(GOOGLE_SIGN_IN_CLIENT_ID_KEY)
    } catch (exception: Exception) {
        null
    }

    /**
     * 從 [DEFAULT_WEB_CLIENT_ID_RESOURCE_NAME] string resource 取 Web client id，找不到時拋出 GoogleServerClientIdNotExist。
     */
    @SuppressLint("DiscouragedApi")
    private fun getDefaultWebClientId(context: Context): String = try {
        val appContext = context.applicationContext
        val resources = appContext.resources
        // getIdentifier returns 0 when no such resource exists, so getString(0) throws and the
        // catch converts it.
        val resId = resources.getIdentifier(DEFAULT_WEB_CLIENT_ID_RESOURCE_NAME, "string", appContext.packageName)
        appContext.getString(resId)
    } catch (exception: Exception) {
        throw ThirdPartySignInException.Company.GoogleServerClientIdNotExist
    }

    private suspend fun awaitBeginSignIn(
        client: SignInClient,
        request: BeginSignInRequest
    ): BeginSignInResult = try {
        client.beginSignIn(request).await()
    } catch (e: ApiException) {
        // A cancel at this begin stage is reported as GetAuthorizationError, unlike UserCancel at
        // the credential stage; other ApiExceptions propagate unchanged.
        if (e.statusCode == CommonStatusCodes.CANCELED) {
            throw ThirdPartySignInException.Google.GetAuthorizationError
        }
        throw e
    }

    private suspend fun launchLoginFlow(
        activity: Activity,
        beginSignInResult: BeginSignInResult
    ): ActivityResult = try {
        // Registering before launching ensures the deferred exists by the time the forwarded
        // result arrives.
        val resultDeferred = activityResultManager.registerCallback(GOOGLE_SIGN_IN_REQUEST_CODE)
        // The trailing arguments are no fill-in intent, zero flag mask, flag values and extra
        // flags, and no options bundle.
        activity.startIntentSenderForResult(
            beginSignInResult.pendingIntent.intentSender,
            GOOGLE_SIGN_IN_REQUEST_CODE,
            null,
            0,
            0,
            0,
            null
        )
        resultDeferred.await()
    } catch (exception: IntentSender.SendIntentException) {
        throw ThirdPartySignInException.Google.LaunchLoginFlowError
    } finally {
        // Runs on success, failure or coroutine cancellation, so the shared request code is freed
        // for the next login.
        activityResultManager.unregisterCallback(GOOGLE_SIGN_IN_REQUEST_CODE)
    }

    private suspend fun launchLoginFlowFromFragment(
        fragment: Fragment,
        beginSignInResult: BeginSignInResult
    ): ActivityResult = try {
        val resultDeferred = activityResultManager.registerCallback(GOOGLE_SIGN_IN_REQUEST_CODE)
        fragment.startIntentSenderForResult(
            beginSignInResult.pendingIntent.intentSender,
            GOOGLE_SIGN_IN_REQUEST_CODE,
            null,
            0,
            0,
            0,
            null
        )
        resultDeferred.await()
    } catch (exception: IntentSender.SendIntentException) {
        throw ThirdPartySignInException.Google.LaunchLoginFlowError
    } finally {
        activityResultManager.unregisterCallback(GOOGLE_SIGN_IN_REQUEST_CODE)
    }

    private fun extractGoogleIdToken(
        result: ActivityResult,
        client: SignInClient
    ): String? = try {
        // The intent returned by the sign-in UI is parsed here; a cancelled or failed flow
        // surfaces as an ApiException.
        client.getSignInCredentialFromIntent(result.data).googleIdToken
    } catch (e: ApiException) {
        when (e.statusCode) {
            // Network and cancel statuses get dedicated types; any other status keeps its code and
            // message in OtherException.
            CommonStatusCodes.NETWORK_ERROR -> throw ThirdPartySignInException.Google.NetworkError
            CommonStatusCodes.CANCELED -> throw ThirdPartySignInException.Google.UserCancel
            else -> throw ThirdPartySignInException.Google.OtherException(
                e.statusCode,
                e.message.orEmpty()
            )
        }
    }

    companion object {
        /** 自訂 meta-data key，設定時優先於預設的 Web Client ID。 */
        private const val GOOGLE_SIGN_IN_CLIENT_ID_KEY = "com.privovio.almevia.GoogleSignInClientId"

        /** 預設 Web Client ID 的 string resource 名稱。 */
        private const val DEFAULT_WEB_CLIENT_ID_RESOURCE_NAME = "default_web_client_id"

        /**
         * Both launch paths use this one code for registering, launching and unregistering.
         */
        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 100
    }
}
