/*
 * Drives the purchase screen under Robolectric with remote config supplying two web plans. It
 * waits for the plan list to fill, taps the second plan so the purchase button takes its text, and
 * checks that tapping that button starts AccessWebActivity carrying the season plan's URL in its
 * extras. It then taps recover twice, before and after StandIn marks the member paid, and checks
 * the toast and LoginUserAuthUseCase.isUserPaid after each tap. TabsApp.start has to run before
 * open, and tearDown stops the app so no state carries into the next test.
 */
package com.privovio.android_linenrufuture.view.purchase

import androidx.recyclerview.widget.RecyclerView
import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StandIn
import android.view.View

/** Purchase router and web purchase plans, against the stand-in; the member starts unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PurchaseTest {
    /**
     * JSON array used as the CMPurchase remote config value. The year plan is listed first, so its
     * buttonText is what the purchase button shows before any tap. Only the year plan has a
     * discount and a top text.
     */
    private val plans = """[
        {"month":12,"origin":"$7200","sale":"$4800","salePerMonth":"$400/月","discount":"67折","buttonText":"訂閱一年","buttonTopText":"最划算","webUrl":"https://www.member-portal.example/buy/year"},
        {"month":3,"origin":"$1800","sale":"$1500","salePerMonth":"$500/月","discount":"","buttonText":"訂閱一季","buttonTopText":"","webUrl":"https://www.member-portal.example/buy/season"}
    ]"""

    @After
    fun tearDown() = TabsApp.stop()

    /**
     * Launches PurchaseActivity and blocks until its first fragment is a CmoneyPurchaseFragment
     * with a created view, so callers can read the fragment's binding without racing its creation.
     */
    private fun open(): PurchaseActivity {
        val activity = TabsApp.launch<PurchaseActivity>()
        TabsApp.waitFor { (activity.supportFragmentManager.fragments.firstOrNull() as? CmoneyPurchaseFragment)?.view != null }
        return activity
    }

    @Test
    fun webPlansOpenTheChosenPlanAndRecoveryUpgradesOnlyAPaidMember() {
        TabsApp.start(mapOf("AdOpenType" to "1", "CMPurchase" to plans))
        val activity = open()
        val fragment = activity.supportFragmentManager.fragments.single() as CmoneyPurchaseFragment
        val plansView = fragment.binding.planRecyclerView
        // The view can exist before the adapter holds the plans; waiting for both rows keeps
        // findViewByPosition(1) from returning null.
        TabsApp.waitFor { plansView.adapter?.itemCount == 2 }
        assertEquals("訂閱一年", fragment.binding.purchaseTextView.text.toString())

        // Picking the season plan switches the purchase button to it.
        // The season plan has no discount, so it is a plain card: the card inside the row takes the tap.
        plansView.layoutManager!!.findViewByPosition(1)!!.findViewById<View>(R.id.item_constraintLayout).tap()
        TabsApp.waitFor { fragment.binding.purchaseTextView.text.toString() == "訂閱一季" }
        fragment.binding.purchaseTextView.tap()
        // nextStartedActivity takes the next intent off Robolectric's record of started
        // activities, so this read returns the web purchase launch.
        val web = shadowOf(TabsApp.app).nextStartedActivity
        assertEquals(AccessWebActivity::class.java.name, web.component!!.className)
        // Any extra whose value equals the season plan's URL passes; the extra's key is not
        // checked.
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == "https://www.member-portal.example/buy/season" })

        // Fetched from Koin once and queried after each recover tap.
        val auth = TabsApp.koin.get<LoginUserAuthUseCase>()
        fragment.binding.recoverTextView.tap()
        // Waits for any toast; the exact text is asserted next, so a different message fails at
        // the assertion rather than by timing out.
        TabsApp.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("無專業版權限，請確認是否購買成功或聯繫客服", ShadowToast.getTextOfLatestToast())
        assertFalse(auth.isUserPaid())

        StandIn.call("setPaid", "guid" to TabsApp.guid)
        fragment.binding.recoverTextView.tap()
        // The wait is on the exact text because the earlier tap's toast is still the latest, so a
        // null check would pass at once.
        TabsApp.waitFor { ShadowToast.getTextOfLatestToast() == "已更新為專業版" }
        assertTrue(auth.isUserPaid())
    }
}
