/*
 * Exercises TrialViewModel's trial countdown under Robolectric, with remote config naming the
 * trial key, the trial time and the times-up popup texts. start() builds a bare AppCompatActivity,
 * records every value of liveIsProOrTrial in order and then calls startTrail, so tests read the
 * states list to see the member turn pro or trial and later drop out. StandIn seeds the server
 * side before start: a granted quota for the countdown tests and a paid flag for the pro test. The
 * dialog test also checks that upgrade starts PurchaseActivity and marks the trial window as read.
 */
package com.privovio.android_linenrufuture.view.trial

import androidx.appcompat.app.AppCompatActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.UpdateAndGetAuthUseCase
import com.privovio.android_linenrufuture.repositories.TrialRepository
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import android.widget.Button
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StandIn

/** The trial countdown and its times-up dialog; the stand-in grants no trial unless the test does. */
@RunWith(RobolectricTestRunner::class)
class TrialTest {
    /**
     * TrialMechanismSettings matches the trialKey the tests grant through StandIn.
     * TrialMechanismPopup holds the title and button texts that the dialog test asserts.
     */
    private val remoteConfig = mapOf(
        "TrialMechanismSettings" to "trial-key",
        "TrialMechanismTime" to "1080",
        "TrialMechanismPopup" to """{"subscribe1":"試用結束","subscribe2":"升級看即時訊號","buttonRight":"升級","buttonLeft":"繼續免費"}"""
    )

    @After
    fun tearDown() = TabsApp.stop()

    /**
     * The observer is attached before startTrail, so the first value emitted is recorded. setTheme
     * gives views inflated later, such as the dialog's, the app's theme.
     */
    private fun start(): Pair<AppCompatActivity, List<Boolean>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Android_LinEnRuFuture)
        val states = mutableListOf<Boolean>()
        val viewModel = activity.getViewModel<TrialViewModel>()
        viewModel.liveIsProOrTrial.observe(activity) { states += it }
        viewModel.startTrail()
        return activity to states
    }

    @Test
    fun aGrantedTrialCountsDownThenTheTimesUpDialogLeadsToPurchase() {
        TabsApp.start(remoteConfig)
        StandIn.call("grantTrial", "guid" to TabsApp.guid, "trialKey" to "trial-key", "quota" to 2)
        val (activity, states) = start()
        // The first wait sees the trial turn on. The second, given 5, allows time for the quota of
        // 2 to count down until the latest state is false.
        TabsApp.waitFor { true in states }
        TabsApp.waitFor(5) { states.last() == false }

        // The dialog is created and shown directly, so only its texts and its upgrade action are
        // tested here.
        val dialog = TrialTimesUpDialogFragment.newInstance()
        dialog.show(activity.supportFragmentManager)
        TabsApp.waitFor { dialog.dialog?.isShowing == true }
        val window = dialog.dialog!!
        assertEquals("試用結束", window.findViewById<TextView>(R.id.trial_times_up_title_textView).text.toString())
        assertEquals("繼續免費", window.findViewById<Button>(R.id.free_button).text.toString())
        window.findViewById<Button>(R.id.go_upgrade_button).tap()
        TabsApp.waitFor { dialog.dialog?.isShowing != true }
        // The upgrade tap both dismisses the dialog and starts PurchaseActivity.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(TabsApp.app).nextStartedActivity.component!!.className)
        // getViewModel on the same activity returns the instance held in its ViewModelStore, so
        // this reads the flag that the dialog set.
        assertTrue(activity.getViewModel<TrialViewModel>().liveIsTrialWindowRead.value!!)
    }

    @Test
    fun aPaidMemberStaysProWithoutACountdown() {
        TabsApp.start(remoteConfig)
        StandIn.call("setPaid", "guid" to TabsApp.guid)
        // Refreshes the stored authorization from the server before start, so the view model sees
        // a paid member from its first value.
        runBlocking { TabsApp.koin.get<UpdateAndGetAuthUseCase>()().getOrThrow() }
        val (_, states) = start()
        TabsApp.waitFor { states.isNotEmpty() }
        // A countdown would turn it false after its first second.
        Thread.sleep(2000)
        TabsApp.waitFor { true }
        // One false anywhere in the recorded states, as a started countdown would produce, fails
        // the test.
        assertTrue(states.all { it })
    }

    @Test
    fun stoppingTheTrialReportsTheUsedSecondsToTheServer() {
        TabsApp.start(remoteConfig)
        StandIn.call("grantTrial", "guid" to TabsApp.guid, "trialKey" to "trial-key", "quota" to 30)
        val (activity, _) = start()
        val viewModel = activity.getViewModel<TrialViewModel>()
        // An empty observer keeps trialState active, so its value keeps updating while the test
        // polls it.
        viewModel.trialState.observe(activity) {}
        // It starts at a placeholder quota of 3 until the server answers 30.
        TabsApp.waitFor { viewModel.trialState.value?.remainQuota in 10..28 }
        viewModel.stopTrial()
        val repository = TabsApp.koin.get<TrialRepository>()
        // Polls the repository until the server's quota shows the reported usage, at 28 or below.
        TabsApp.waitFor { runBlocking { repository.getTrailQuota() } <= 28 }
    }
}
