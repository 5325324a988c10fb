package com.privovio.android_linenrufuture.view.purchase

import android.app.Activity
import android.widget.TextView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.di.PurchaseUseCaseDefinition
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.PurchaseUseCase
import com.privovio.android_linenrufuture.view.purchase.iap.IapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StandIn

/**
 * The in-app subscription, against the stand-in: Play Billing is served, but there is no store, so
 * a purchase fails and the member stays unpaid; only a test's own call hands a purchase in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IapTest {
    /**
     * From this plan the screen shows the origin price, the sale price with a /季 suffix, the two
     * button texts and a declaration with the 3-month period.
     */
    private val config = """{"month":3,"salePrice":"$1500","originPrice":"$1800","buttonText":"立即訂閱","buttonTopText":"限時優惠"}"""

    /** What the app's own purchase use case answered the screen, watched on its way back. */
    private val purchases = mutableListOf<Result<EnRuFutureAuthorizationType?>>()

    @After
    fun tearDown() = TabsApp.stop()

    private fun open(iapConfig: String = config): IapFragment {
        // IAPPurchase carries the plan text; AdOpenType is set to "0" for every test.
        TabsApp.start(mapOf("AdOpenType" to "0", "IAPPurchase" to iapConfig))
        // The factory is loaded with override so it replaces the app's own PurchaseUseCase
        // binding.
        loadKoinModules(module(override = true) {
            factory<PurchaseUseCase> {
                // The app's own use case is built from the same scope and parameters the factory
                // receives.
                val app = PurchaseUseCaseDefinition.instance(this, it)
                object : PurchaseUseCase {
                    // Every result is recorded before it is returned, so the screen still receives
                    // it unchanged.
                    override suspend fun invoke(activity: Activity) = app(activity).also { result -> purchases += result }
                }
            }
        })
        val activity = TabsApp.launch<PurchaseActivity>()
        // The fragment is attached after launch, so the test polls until its view exists.
        TabsApp.waitFor { (activity.supportFragmentManager.fragments.firstOrNull() as? IapFragment)?.view != null }
        // Exactly one fragment is expected on the purchase screen.
        return activity.supportFragmentManager.fragments.single() as IapFragment
    }

    private fun IapFragment.text(id: Int) = requireView().findViewById<TextView>(id)

    @Test
    fun subscribingOrRecoveringWithoutAStoreLeavesTheMemberUnpaid() {
        val fragment = open()
        // The button text is the last field the test waits for; once it is set, the other texts
        // are checked.
        TabsApp.waitFor { fragment.text(R.id.purchase_textView).text.toString() == "立即訂閱" }
        assertEquals("限時優惠", fragment.text(R.id.purchase_additional_textView).text.toString())
        assertEquals("$1800", fragment.text(R.id.origin_price_textView).text.toString())
        assertEquals("$1500/季", fragment.text(R.id.sale_price_textView).text.toString())
        // A month value of 3 appears in the declaration as （3 個月）.
        assertTrue(fragment.text(R.id.declaration_textView).text.contains("（3 個月）"))

        val auth = TabsApp.koin.get<LoginUserAuthUseCase>()
        fragment.text(R.id.purchase_textView).tap()
        TabsApp.waitFor { purchases.isNotEmpty() }
        // With no store, the single recorded result is a failure, and no screen opens afterward.
        assertTrue(purchases.single().isFailure)
        assertNull(shadowOf(TabsApp.app).nextStartedActivity)
        assertFalse(auth.isUserPaid())

        fragment.text(R.id.recover_textView).tap()
        // Recovery reports through a toast, so the test polls for it.
        TabsApp.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("無專業版權限，請確認是否購買成功或聯繫客服", ShadowToast.getTextOfLatestToast())
        assertFalse(auth.isUserPaid())

        // Recovery reads the store's receipts first; with no store there are none to hand in, so even
        // a member the server has made paid is told there is no permission and stays unpaid here.
        StandIn.call("setPaid", "guid" to TabsApp.guid)
        // Clearing the old toast makes the next wait see only the toast from this tap.
        ShadowToast.reset()
        fragment.text(R.id.recover_textView).tap()
        TabsApp.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("無專業版權限，請確認是否購買成功或聯繫客服", ShadowToast.getTextOfLatestToast())
        assertFalse(auth.isUserPaid())
    }

    @Test
    fun aPlanWithAnUnknownPeriodIsSoldBySeasonAndMissingTextsStayEmpty() {
        // This plan has only a month of 5 and a sale price.
        val fragment = open("""{"month":5,"salePrice":"$999"}""")
        // Even with a month of 5 the price carries the /季 suffix.
        TabsApp.waitFor { fragment.text(R.id.sale_price_textView).text.toString() == "$999/季" }
        // Fields missing from the plan leave their texts empty.
        assertEquals("", fragment.text(R.id.purchase_textView).text.toString())
        assertEquals("", fragment.text(R.id.origin_price_textView).text.toString())
        // The declaration still states （3 個月） for a month value of 5.
        assertTrue(fragment.text(R.id.declaration_textView).text.contains("（3 個月）"))
    }
}
