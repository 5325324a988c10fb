package com.privovio.android_linenrufuture

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.UpdateAndGetAuthUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubserver.StandIn

/**
 * The one place the market tests start: the stand-in server reset, the real Application's Koin
 * graph, and the seeded member signed in.
 */
object MarketApp {
    val koin: Koin get() = TabsApp.koin

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The remote config of the trial: its key at the trial service, its delay for free members and its window. */
    val trialConfig = mapOf(
        "TrialMechanismSettings" to "trial-key",
        "TrialMechanismTime" to "1080",
        "TrialMechanismPopup" to """{"subscribe1":"試用結束","subscribe2":"升級看即時訊號","buttonRight":"升級","buttonLeft":"繼續免費"}"""
    )

    /** The board's marquee, which the remote config always holds. */
    val marquee = mapOf(
        "AdTopPage" to """{"openType":1,"vipContent":[{"text":"VIP","colour":1,"timelimit":0,"url":"0"}],""" +
            """"freeContent":[{"text":"升級看即時訊號","colour":2,"timelimit":0,"url":"https://www.example.com/upgrade"}]}"""
    )

    /** Resets the stand-in, serves [remoteConfig] and the marquee as the remote config and signs the seeded member in. */
    fun start(remoteConfig: Map<String, String> = emptyMap()) = TabsApp.start(marquee + remoteConfig)

    private val shown = mutableListOf<ActivityController<*>>()

    /** Closes the screens the test showed (their pages unsubscribe). */
    fun closeScreens() {
        shown.forEach { it.pause().stop().destroy() }
        shown.clear()
    }

    /** Destroys [activity] once it finishes, as Android does with a finished screen. */
    fun closeWhenFinished(activity: Activity) {
        waitFor { activity.isFinishing }
        shown.first { it.get() === activity }.also { shown.remove(it) }.pause().stop().destroy()
    }

    /** Closes the screens, then stops Koin. */
    fun stop() {
        closeScreens()
        stopKoin()
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        FirebaseRemoteConfig.getInstance().reset()
    }

    /** The signed-in member's guid, for the stand-in's own calls. */
    val guid: String get() = TabsApp.guid

    /** Makes the signed-in member paid at the stand-in and lets the app learn it as the purchase screen does. */
    fun pay() {
        StandIn.call("setPaid", "guid" to guid)
        runBlocking { koin.get<UpdateAndGetAuthUseCase>().invoke().getOrThrow() }
    }

    /** Starts the activity [intent] names, with the app's theme. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val controller = Robolectric.buildActivity(type, intent)
        controller.get().setTheme(R.style.Theme_Android_LinEnRuFuture)
        shown += controller
        return controller.setup().get()
    }

    /** Shows [fragment] in a plain activity with the app's theme. */
    fun <T : Fragment> show(fragment: T): T {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Android_LinEnRuFuture)
        val activity = controller.setup().get()
        shown += controller
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper (its clock too) until [done] holds, while background work goes on. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) = TabsApp.waitFor(seconds, done)
}
