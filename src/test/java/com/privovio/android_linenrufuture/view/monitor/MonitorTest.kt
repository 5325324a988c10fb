/*
 * Drives the monitor screens under Robolectric against the app that MarketApp sets up. Each test
 * starts that app, calls pay when it needs a paid member, and tearDown stops it. Tests tap views,
 * then poll with MarketApp.waitFor and check both what the screen shows and what the
 * Notification2Web service returns, so a change counts only once the server has it. The helpers
 * find a sign row's switch, type a target price, and move to the price tab. priceList has to run
 * before the price list is looked up, because that list exists only once the pager has settled on
 * its second page.
 */
package com.privovio.android_linenrufuture.view.monitor

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.backend2.notification2.service.Notification2Web
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The monitor screens: price header, market-signal push switches, price monitors and the notification prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MonitorTest {
    /**
     * Stopping the app after every test keeps one test's app state out of the next test's app.
     */
    @After
    fun tearDown() = MarketApp.stop()

    /**
     * The service is resolved from MarketApp's Koin container on every read, so it follows the app
     * that the current test started.
     */
    private val web get() = MarketApp.koin.get<Notification2Web>()

    /**
     * Blocks the test thread on the service call; getOrThrow fails the test on a failed call, so a
     * failed call never looks like an empty list.
     */
    private fun monitors() = runBlocking { web.getMonitorList().getOrThrow() }

    /**
     * Returns the last laid-out child, or null when the list has none. This is the last row on
     * screen, not necessarily the adapter's last item.
     */
    private fun RecyclerView.lastRow(): View? = getChildAt(childCount - 1)

    /**
     * Returns null when the view holds no such id, which lets callers poll for a list that is not
     * yet inflated.
     */
    private fun View.list(id: Int) = findViewById<RecyclerView>(id)

    /** The switch of the sign row titled [title], once the list shows it. */
    private fun MonitorMainActivity.signSwitch(title: String): CompoundButton {
        // The list is looked up only once, so it must already be inflated when this is called;
        // only its rows are waited for.
        val list = window.decorView.list(R.id.monitor_sign_recyclerView)
        var row: View? = null
        // The lambda stores the matching row in row while it polls, so the result of the wait is
        // carried out of it.
        MarketApp.waitFor {
            // A row must match the title and also hold a switch, so a row with the same title but
            // no switch is passed over.
            row = (0 until list.childCount).map(list::getChildAt)
                .firstOrNull { it.findViewById<TextView>(R.id.monitor_sign_title_textView)?.text == title && it.findViewById<View>(R.id.monitor_sign_switch) != null }
            row != null
        }
        // Reached only once the wait has seen a matching row.
        return row!!.findViewById(R.id.monitor_sign_switch)
    }

    /** Types [price] into the add screen's price row, which it shows once. */
    private fun AddNewSelnoVanActivity.typePrice(price: String) {
        val input = findViewById<ViewGroup>(R.id.add_monitor_price_target_price_inputView)
        // Exactly one child is required, so a layout that shows a second price row fails here
        // rather than typing into the wrong field.
        assertEquals(1, input.childCount)
        // The field is tapped first so it has focus before its text is set, as it would when a
        // user types.
        input.findViewById<EditText>(R.id.input_editText).apply { tap() }.setText(price)
    }

    private fun MonitorMainActivity.priceList(): RecyclerView {
        // Tab index 1 is the price monitors page; index 0 holds the sign switches.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.tap()
        val pager = findViewById<ViewPager2>(R.id.viewPager2)
        // Waits for the pager to stop scrolling and the price list to be inflated, so the list
        // returned belongs to the settled second page.
        MarketApp.waitFor { pager.currentItem == 1 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE && window.decorView.list(R.id.monitor_price_main_recyclerView) != null }
        return window.decorView.list(R.id.monitor_price_main_recyclerView)
    }

    @Test
    fun aPaidMemberSeesThePricesAndSwitchesAMarketSignalOnForGood() {
        MarketApp.start()
        MarketApp.pay()
        val activity = MarketApp.launch(MonitorMainActivity::class.java)
        val header = activity.findViewById<View>(R.id.future_topRealtimePriceView)
        // An empty price text means the real-time quote has not arrived yet; the rest of the test
        // waits for it.
        MarketApp.waitFor { header.findViewById<TextView>(R.id.realtime_price_textView).text.isNotEmpty() }
        // A paid member never gets the free member's covering overlay.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.free_user_times_up_hidden_background_constrainLayout).visibility)
        val title = activity.getString(R.string.six_minute_k_bull_higher_strong_line)
        val switch = activity.signSwitch(title)
        assertFalse(switch.isChecked)
        switch.tap()

        // Checks the server rather than the view: the setting with pushSettingId 90 must report
        // isNeedPush true, which proves the tap was saved.
        MarketApp.waitFor { runBlocking { web.getBranchFcm().getOrThrow() }.first { it.pushSettingId == 90 }.isNeedPush == true }
        // A fresh launch reads the state again, so a checked switch here comes from the saved
        // setting and not from the tapped view.
        assertTrue(MarketApp.launch(MonitorMainActivity::class.java).signSwitch(title).isChecked)
    }

    @Test
    fun aFreeMemberIsAskedToUpgradeOnBothTabs() {
        MarketApp.start()
        val activity = MarketApp.launch(MonitorMainActivity::class.java)
        val overlay = activity.findViewById<View>(R.id.free_user_times_up_hidden_background_constrainLayout)
        // For a free member the overlay covers the first tab, and its button leads to the purchase
        // screen.
        assertEquals(View.VISIBLE, overlay.visibility)
        activity.findViewById<View>(R.id.monitor_trial_times_up_button).tap()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(MarketApp.app).nextStartedActivity.component?.className)

        activity.priceList()
        activity.findViewById<View>(R.id.monitor_price_new_add_button).tap()
        // On the price tab, adding is refused with a toast and no screen opens.
        assertEquals("升級設定更多到價通知你", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(MarketApp.app).nextStartedActivity == null)
    }

    @Test
    fun aPriceMonitorIsAddedModifiedSwitchedOffAndDeleted() {
        MarketApp.start()
        MarketApp.pay()
        val activity = MarketApp.launch(MonitorMainActivity::class.java)
        val list = activity.priceList()
        activity.findViewById<View>(R.id.monitor_price_new_add_button).tap()

        // Add: a price under the market, to be told when the future falls to it.
        val add = MarketApp.launch(AddNewSelnoVanActivity::class.java, shadowOf(MarketApp.app).nextStartedActivity)
        // 17500 together with the lower choice is saved with strategyId 8, as the check below
        // asserts.
        add.typePrice("17500")
        add.findViewById<View>(R.id.lower_radioButton).tap()
        add.findViewById<View>(R.id.confirm_and_exit_button).tap()
        MarketApp.closeWhenFinished(add)
        // The server is polled until the single monitor exists.
        MarketApp.waitFor { monitors().size == 1 }
        assertEquals(8, monitors().single().strategyId)

        // The list shows it once the add screen closes; modify opens the add screen on it.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 0, null)
        // The new monitor is the last of two children.
        MarketApp.waitFor { list.childCount == 2 }
        val row = list.lastRow()!!
        assertTrue(row.findViewById<TextView>(R.id.monitor_sign_message_textView).text.contains("17500"))
        row.findViewById<View>(R.id.monitor_price_modify_imageView).tap()
        val modify = MarketApp.launch(AddNewSelnoVanActivity::class.java, shadowOf(MarketApp.app).nextStartedActivity)
        // When modifying, the add-another button is hidden; only confirm-and-exit remains.
        assertEquals(View.GONE, modify.findViewById<View>(R.id.confirm_and_add_another_button).visibility)
        modify.typePrice("18600")
        modify.findViewById<View>(R.id.higher_radioButton).tap()
        modify.findViewById<View>(R.id.confirm_and_exit_button).tap()
        MarketApp.closeWhenFinished(modify)
        // Waits on the server's target price; changing to 18600 with the higher choice turns
        // strategyId from 8 into 7.
        MarketApp.waitFor { monitors().single().condition?.targetPrice == 18600.0 }
        assertEquals(7, monitors().single().strategyId)

        // Switch its notification off, then delete it.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 0, null)
        MarketApp.waitFor { list.lastRow()?.findViewById<TextView>(R.id.monitor_sign_message_textView)?.text?.contains("18600") == true }
        // The return reloads the list; a switch-off that crosses that reload is overwritten by it.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        list.lastRow()!!.findViewById<View>(R.id.monitor_price_notification_imageView).tap()
        // The server must have push turned off before the row's icon is checked, since the icon
        // shows as not activated only after the server state changes.
        MarketApp.waitFor { monitors().single().isNeedPush == false }
        MarketApp.waitFor { list.lastRow()?.findViewById<View>(R.id.monitor_price_notification_imageView)?.isActivated == false }
        list.lastRow()!!.findViewById<View>(R.id.monitor_price_delete_imageView).tap()
        // Deleting empties both the server's list and the screen's list.
        MarketApp.waitFor { monitors().isEmpty() && list.childCount == 0 }
    }

    /** A target price begun with its decimal point reads 0. on the add screen. */
    @Test
    fun aPriceBegunWithThePointReadsZeroPoint() {
        MarketApp.start()
        MarketApp.pay()
        val add = MarketApp.launch(AddNewSelnoVanActivity::class.java)
        add.typePrice(".")
        // The text is read back from the same input field that typePrice filled.
        assertEquals("0.", add.findViewById<ViewGroup>(R.id.add_monitor_price_target_price_inputView).findViewById<EditText>(R.id.input_editText).text.toString())
    }

    @Test
    fun withNotificationsOffTheMonitorScreenAsksToTurnThemOnInTheSettings() {
        MarketApp.start()
        // Robolectric's notification manager reports notifications as off before launch, so the
        // screen sees them off from its start.
        shadowOf(MarketApp.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val activity = MarketApp.launch(MonitorMainActivity::class.java)
        // The dialog appears asynchronously after launch, so the test polls for it.
        MarketApp.waitFor { activity.noNotificationDialogFragment.dialog?.isShowing == true }
        activity.noNotificationDialogFragment.dialog!!.findViewById<View>(R.id.turn_on_notification_button).tap()
        // This is the action string of Settings.ACTION_APP_NOTIFICATION_SETTINGS.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }
}
