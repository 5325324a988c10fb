package com.privovio.android_linenrufuture

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.content.pm.PackageManager
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StandInServer

/**
 * The start command's host (see README): starts the stand-in server, then the app's Application
 * and launcher activity under Robolectric, and reads commands on standard input:
 * `show`, `click <id or text>`, `type <id> <text>`, `back`, `wait <seconds>`, `quit`.
 * After each it prints the current activity, its visible texts and view ids.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    val activities = ArrayDeque<ActivityController<out Activity>>()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        installProviders()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A word (`community`, `customgroup`, `visitbind`, `bindphone`) opens its library screen instead of the launcher.
        start(LibraryExamples.start(app, System.getProperty(WORD_PROPERTY)) ?: launcher)
        settle(3)
        show()
        for (line in generateSequence { readLine() }) {
            val (command, argument) = line.trim().split(Regex("\\s+"), limit = 2).plus("").take(2)
            runCatching {
                when (command) {
                    "show", "" -> Unit
                    "click" -> find(argument)?.performClick() ?: println("no view '$argument'")
                    "type" -> {
                        val (id, text) = argument.split(Regex("\\s+"), limit = 2).plus("").take(2)
                        (find(id) as? EditText)?.setText(text) ?: println("no field '$id'")
                    }
                    "back" -> current()?.onBackPressed()
                    "wait" -> settle(argument.toIntOrNull() ?: 1)
                    "quit" -> return
                    else -> println("commands: show, click <id or text>, type <id> <text>, back, wait <seconds>, quit")
                }
            }.onFailure { println("error: $it") }
            settle(1)
            show()
        }
    }

    /** What the app handed to other apps (the store, a browser, settings), oldest first. */
    val external = mutableListOf<Intent>()

    fun start(intent: Intent) {
        if (intent.component?.packageName != RuntimeEnvironment.getApplication().packageName) {
            external += intent
            println("opens another app: $intent")
            return
        }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        activities.lastOrNull()?.takeUnless { it.get().isFinishing }?.let { runCatching { it.pause().stop() } }
        activities.addLast(Robolectric.buildActivity(type, intent).setup())
    }

    fun current(): Activity? = activities.lastOrNull()?.get()

    /**
     * Runs the main looper for [seconds] or until [until] holds, following the activities the app
     * starts and finishes.
     */
    fun settle(seconds: Int, until: () -> Boolean = { false }) {
        val app = RuntimeEnvironment.getApplication()
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let(::start)
            // Finished activities go; the one under a finished top comes back.
            activities.filter { it.get().isFinishing && it !== activities.last() }.forEach {
                activities.remove(it)
                runCatching { it.destroy() }
            }
            if (activities.size > 1 && activities.last().get().isFinishing) {
                runCatching { activities.removeLast().pause().stop().destroy() }
                runCatching { activities.last().restart().start().resume() }
            }
            if (until() || activities.lastOrNull()?.get()?.isFinishing == true && activities.size == 1) return
            Thread.sleep(100)
        }
    }

    /** The current activity's window and the dialogs it shows. */
    private fun roots(): List<View> =
        listOfNotNull(current()?.window?.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.activity() === current() }
                .mapNotNull { it.window?.decorView }

    private fun Context.activity(): Activity? =
        generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()

    fun views(): List<View> = roots().flatMap { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.children().orEmpty() } }
            .takeWhile { it.isNotEmpty() }.flatten().toList()
    }.filter { it.isShown }

    /** The children on screen: a pager's pages beside the current one are left out. */
    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }
        .filterNot { (it.parent as? View)?.parent is ViewPager2 && !it.getGlobalVisibleRect(Rect()) }

    fun View.idName(): String? =
        if (id == View.NO_ID) null else runCatching { resources.getResourceEntryName(id) }.getOrNull()

    fun find(key: String): View? {
        val visible = views()
        return visible.lastOrNull { it.idName() == key }
            ?: visible.lastOrNull { it is TextView && it.text.toString() == key }
                ?.let { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view }
    }

    private fun show() {
        val visible = views()
        println("activity: ${current()?.javaClass?.name ?: "(none)"}")
        println("texts: " + visible.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() })
        println("ids: " + visible.mapNotNull { it.idName() }.distinct())
        println("> ")
    }

    companion object {
        /** The start command's word (its first argument), if any. */
        const val WORD_PROPERTY = "start.word"

        /**
         * Creates the content providers the manifest declares (Firebase, WorkManager), as Android
         * does when the app starts; Robolectric leaves that to the host. What an earlier app of the
         * same JVM left in them goes first.
         */
        fun installProviders() {
            val app = RuntimeEnvironment.getApplication()
            FirebaseApp.clearInstancesForTest()
            WorkManagerImpl.setDelegate(null)
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // The test runs in Robolectric's own class loader: the word reaches it as a property.
            args.firstOrNull()?.let { System.setProperty(WORD_PROPERTY, it) }
            StandInServer.start()
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
