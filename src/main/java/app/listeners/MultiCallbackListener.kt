/*
 * Four callback adapters connect framework or library interfaces to the objects they hold. One
 * refetches the week report playlist on pull-to-refresh. Two opens a speed dialog once the current
 * speed is known. Three logs billing updates and forwards them while a purchase is in progress.
 * Four walks a cursor of events and records each one as dropped.
 */
package app.listeners

import android.database.Cursor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.privovio.android_linenrufuture.view.mediacontent.MediaWeekReportFragment
import com.privovio.community.page.livestream.privobex.MediaControllerCompatHelper
import com.privovio.community.page.livestream.privobex.widget.PrivobexPlayerView.PrivobexSpeedController
import com.privovio.community.page.livestream.privobex.widget.ui.SwitchSpeedDialog
import com.privovio.purchase.model.callback.PurchaseResultState
import com.privovio.purchase.usecase.BillingUseCaseImpl
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

class MultiCallbackListener {
    object Listener {
        class One(val target: MediaWeekReportFragment) : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                target.getViewModel().fetchWeekReportPlaylist()
            }
        }

        class Two(val target: PrivobexSpeedController) : MediaControllerCompatHelper.PlayerSpeedCallback {
            override fun onGetPlayerSpeed(currentSpeed: Float) {
                target.apply {
                    // The dialog starts at the reported speed and offers a new ArrayList copy of
                    // the owner's speedOptions. The chosen speed comes back through
                    // SpeedAndRefreshCallback.Listener.Three, which sets the owner's
                    // playbackSpeed.
                    SwitchSpeedDialog()
                        .setCurrentSpeed(currentSpeed)
                        .setCallback(SpeedAndRefreshCallback.Listener.Three(this))
                        .setSpeedOption(ArrayList(owner.speedOptions.asList()))
                        .show(owner.activity.supportFragmentManager, "SwitchSpeedDialog")
                }
            }
        }

        class Three(val target: BillingUseCaseImpl) : com.android.billingclient.api.PurchasesUpdatedListener {
            override fun onPurchasesUpdated(result: BillingResult, purchase: MutableList<Purchase>?) {
                target.apply {
                    BillingUseCaseImpl.logD("onPurchasesUpdated:${result.responseCode}, ${result.debugMessage}, $purchase")
                    // Every update is logged, but it is forwarded only while the result state is
                    // Purchase.
                    if (purchaseResultState.value == PurchaseResultState.Purchase) {
                        // A null purchase list is passed on as an empty list.
                        purchaseCallback.onPurchaseUpdate(100, result, purchase ?: listOf())
                    }
                }
            }
        }

        class Four(val target: SQLiteEventStore) : SQLiteEventStore.Function<Cursor, Void> {
            override fun apply(input: Cursor): Void? {
                // Column 0 is read as an int event id and column 1 as the transformed event
                // string. Each row is recorded as dropped for MAX_RETRIES_REACHED, and an empty
                // cursor records nothing.
                while (input.moveToNext()) {
                    val eventId = input.getInt(0)
                    val transformedEvent = input.getString(1)
                    target.recordLogEventDropped(
                        eventId.toLong(),
                        LogEventDropped.Reason.MAX_RETRIES_REACHED,
                        transformedEvent
                    )
                }
                // The Void result type allows only null, so the work lives in the side effects
                // above.
                return null
            }
        }
    }
}
