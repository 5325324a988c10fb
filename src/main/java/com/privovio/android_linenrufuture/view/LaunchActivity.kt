/*
 * Decides the first screen after launch by waiting for the remote app status from LaunchViewModel,
 * then either stopping at a dialog or routing on. Routing in handleIntent checks four sources in a
 * fixed order: an in-app push payload extra, a system-tray notification payload, a dynamic link,
 * and finally a plain login. Every route opens MainActivity directly when it already exists,
 * otherwise it goes through the login helper carrying the target, and then finishes this screen.
 * The companion's createIntent writes the payload extra that handleIntent reads back.
 */
package com.privovio.android_linenrufuture.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ActivityLaunchBinding
import com.privovio.android_linenrufuture.model.cmnotification.CommonTargetType
import com.privovio.android_linenrufuture.model.cmnotification.PushNotificationPayload
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import com.privovio.android_linenrufuture.view.dilaog.MessageDialogFragment
import com.privovio.android_linenrufuture.viewmodels.LaunchViewModel
import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory
import com.privovio.remoteconfig_library.model.config.AppStatus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * 啟動畫面,用來決定誰是第一個畫面.
 */
class LaunchActivity : BaseViewBindingActivity<ActivityLaunchBinding>() {

    /**
     * Held as a Lazy, so the view model is only resolved on the first `.value` access, which
     * happens in onResume.
     */
    private val lazyViewModel = viewModel<LaunchViewModel>()

    /**
     * Resolved eagerly from the global Koin container when the activity object is constructed, not
     * when it is first used.
     */
    private val loginHelper: EnRuFutureLoginHelper = KoinJavaComponent.getKoin().get()

    override val viewBindingFactory: (LayoutInflater) -> ActivityLaunchBinding
        get() = ActivityLaunchBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Routes to the main or login screen based on a push payload or dynamic link in [intent].
     */
    fun handleIntent(intent: Intent) {
        // Runs in the activity's lifecycle scope, so the routing is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            // Reads the same key that createIntent stores the payload under.
            val payload =
                intent.getParcelableExtra<PushNotificationPayload>(EXTRA_PUSH_NOTIFICATION_PAYLOAD)
            if (payload != null) {
                // For notification
                PushNotificationLogWorkerFactory.enqueueClickedCount(
                    context = this@LaunchActivity,
                    sn = payload.sn,
                    notificationId = payload.analyticsId,
                    title = payload.title,
                    description = payload.message
                )
                // The parser turns the payload into the target screen that is handed to
                // MainActivity or to login.
                val targetType =
                    lazyViewModel.value.pushNotificationParser.getTargetType(payload)
                // If MainActivity already exists, login is skipped and the target goes straight to
                // it.
                if (MainActivity.isCreated()) {
                    startActivity(MainActivity.createIntent(this@LaunchActivity, targetType))
                    finish()
                } else {
                    startActivity(loginHelper.login(this@LaunchActivity, targetType))
                    finish()
                }
                // Returning here makes sure only one source is handled, even when an intent
                // carries both an extra and a tray payload.
                return@launch
            }

            // Second source: a notification opened from the system tray, which has no payload
            // extra but is read from the intent itself.
            val systemTrayPayload =
                lazyViewModel.value.pushNotificationParser.getPayloadFromSystemTray(intent)
            if (systemTrayPayload != null) {
                // For system notification
                PushNotificationLogWorkerFactory.enqueueClickedCount(
                    context = this@LaunchActivity,
                    sn = systemTrayPayload.sn,
                    notificationId = systemTrayPayload.analyticsId,
                    title = systemTrayPayload.title,
                    description = systemTrayPayload.message
                )
                val targetType =
                    lazyViewModel.value.pushNotificationParser.getTargetType(systemTrayPayload)
                if (MainActivity.isCreated()) {
                    startActivity(MainActivity.createIntent(this@LaunchActivity, targetType))
                    finish()
                } else {
                    startActivity(loginHelper.login(this@LaunchActivity, targetType))
                    finish()
                }
                return@launch
            }

            val dynamicLinkTarget =
                lazyViewModel.value.dynamicLinkParser.getTargetTypeFromIntent(intent)
            // A null result means the intent carries no dynamic link, so control falls through to
            // the default route.
            if (dynamicLinkTarget != null) {
                // The link target is wrapped as a custom target so it takes the same MainActivity
                // or login path as notification targets.
                val targetType = CommonTargetType.CustomTargetType(dynamicLinkTarget)
                if (MainActivity.isCreated()) {
                    startActivity(MainActivity.createIntent(this@LaunchActivity, targetType))
                    finish()
                } else {
                    startActivity(loginHelper.login(this@LaunchActivity, targetType))
                    finish()
                }
                return@launch
            }

            // No source matched, so login starts without any target.
            startActivity(loginHelper.login(this@LaunchActivity))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The observer is bound to this activity's lifecycle, so status values are only delivered
        // while it is at least started.
        lazyViewModel.value.appStatus.observe(this, ::onAppStatus)
    }

    /**
     * A usable app goes on to its first screen; maintenance and updates stop here with a dialog.
     */
    private fun onAppStatus(appStatus: AppStatus) {
        Logg.debugLog("LaunchActivity", "appStatus ${appStatus.code}")
        // IsUnderReview is treated exactly like CanUse and routes straight on; maintenance and
        // forced update never reach handleIntent.
        when (appStatus) {
            is AppStatus.IsUnderReview,
            is AppStatus.CanUse -> handleIntent(intent)
            is AppStatus.IsInMaintain -> {
                showStatusDialog(
                    getString(R.string.launch_dialog_in_maintain_title),
                    appStatus.announcement,
                    openStore = false
                )
            }
            is AppStatus.NeedUpdate -> showStatusDialog(
                getString(R.string.launch_dialog_new_app_version_available_title),
                getString(R.string.launch_dialog_do_update_content),
                openStore = true
            )
            // Confirm opens the store and finishes; cancel continues with the intent.
            is AppStatus.SuggestUpdate -> showStatusDialog(
                getString(R.string.launch_dialog_new_app_version_suggest_title),
                getString(R.string.launch_dialog_suggest_update_content),
                openStore = true,
                cancelContinues = true
            )
        }
    }

    /**
     * Confirm opens the store first when [openStore] and finishes; cancel finishes too, or goes on
     * with the intent when [cancelContinues].
     */
    private fun showStatusDialog(title: String, message: String, openStore: Boolean, cancelContinues: Boolean = false) {
        // Confirm always ends the activity; only the cancel button can lead to handleIntent, and
        // only for the suggest-update case.
        MessageDialogFragment.newInstance(
            title = title,
            message = message,
            confirmOnClick = {
                if (openStore) openAppStore()
                lifecycleScope.launch { finish() }
            },
            cancelOnClick = {
                if (cancelContinues) handleIntent(intent) else lifecycleScope.launch { finish() }
            }
        ).show(supportFragmentManager, "")
    }

    /**
     * Tries the store app's `market` scheme first and falls back to the web store page when no app
     * can handle that scheme.
     */
    fun openAppStore() {
        try {
            startActivity(buildStoreIntent("market://details"))
        } catch (e: ActivityNotFoundException) {
            // No store app installed, fall back to the web page
            startActivity(buildStoreIntent("https://play.google.com/store/apps/details"))
        }
    }

    private fun buildStoreIntent(url: String): Intent {
        val builder = String.format("%s?id=%s", url, "com.privovio.android_linenrufuture")
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(builder)
        )
        // NO_HISTORY keeps the store out of the history stack once the user leaves it, and
        // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        return intent
    }

    companion object {
        private const val EXTRA_PUSH_NOTIFICATION_PAYLOAD = "push_notification_payload"

        /**
         * Builds an explicit intent for this activity whose bundle carries the payload under
         * EXTRA_PUSH_NOTIFICATION_PAYLOAD, the first source handleIntent checks.
         */
        fun createIntent(context: Context, payload: PushNotificationPayload): Intent {
            return Intent(context, LaunchActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        EXTRA_PUSH_NOTIFICATION_PAYLOAD to payload
                    )
                )
            }
        }
    }
}
