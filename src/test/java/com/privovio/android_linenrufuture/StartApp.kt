package com.privovio.android_linenrufuture

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import java.time.Duration
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import stubserver.StandInServer

/**
 * The start command's host (see README): starts the stand-in server, then the app's Application
 * and launcher activity under Robolectric, and reads commands on standard input:
 * `show`, `click <id or text>`, `type <id> <text>`, `swipe <id> <up|down|left|right>`, `press <id or text>`, `back`,
 * `wait <seconds>`, `quit`. After each it prints the current activity, its visible texts and view ids, the texts of its
 * compose nodes with where they show, and a new toast.
 * It does a phone's part: a common phone's screen, a finger through the windows, drawn frames,
 * results back to the activity that asked, pop-ups in windows, the manifest's services bound on demand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w411dp-h891dp",
    shadows = [BackActivity::class, ShownPopupWindow::class, ShownListPopupWindow::class, ShownPopupMenu::class]
)
class StartApp {
    val activities = ArrayDeque<ActivityController<out Activity>>()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // View animations run as Android runs them, moved on by the frames drawn in [frame].
        ShadowView.setUseRealViewAnimations(true)
        // Frames come at the display's pace as the clock moves, not at once: a callback that asks for every
        // frame (a list's auto-scroll while a finger holds a dragged row) runs once a frame, as on a phone.
        ShadowChoreographer.setPaused(true)
        // The package is signed and owns its uid, as an installed one does.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0123456789abcdef"))
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        // Android grants the manifest's install-time permissions (the internet, the network's state) as it installs the app.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // A connected phone's active network reaches the internet (Robolectric's default networks claim no capability).
        app.getSystemService(ConnectivityManager::class.java).let { connectivity ->
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        }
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
                    "click" -> place(argument)?.let { touch(it, TAP) } ?: println("no view '$argument'")
                    "press", "swipe" -> {
                        // A press holds past the long-press time, then drags its view's way when told one.
                        val (id, way) = argument.split(Regex("\\s+"), limit = 2).plus("").take(2)
                        val (from, to) = (if (command == "press") DRAGS else SWIPES)[way]
                            ?: return@runCatching println("swipe <view id> <up|down|left|right>, press <view id or text> [up|down|left|right]")
                        val path = (0..10).map { from.first + (to.first - from.first) * it / 10 to from.second + (to.second - from.second) * it / 10 }
                        val hold = if (command == "press") ViewConfiguration.getLongPressTimeout() + 100L else 0L
                        place(id)?.let { touch(it, path, hold = hold) } ?: println("no view '$id'")
                    }
                    "type" -> {
                        val (id, text) = argument.split(Regex("\\s+"), limit = 2).plus("").take(2)
                        // As on a phone's keyboard: the field takes focus with the cursor at its end, its old text is
                        // deleted a character at a time, then each character goes in at the cursor.
                        val field = find(id) as? EditText ?: return@runCatching println("no field '$id'")
                        field.requestFocus()
                        field.setSelection(field.length())
                        field.onCreateInputConnection(EditorInfo()).let { keyboard ->
                            repeat(field.length()) { keyboard.deleteSurroundingText(1, 0) }
                            text.forEach { keyboard.commitText(it.toString(), 1) }
                        }
                    }
                    // Back goes to the window on top: a dialog or pop-up takes the key, else the activity.
                    "back" -> roots().last { it.isShown }.takeUnless { it === current()?.window?.decorView }
                        ?.let { top -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
                        ?: current()?.onBackPressed()
                    "wait" -> settle(argument.toIntOrNull() ?: 1)
                    "quit" -> return
                    else -> println("commands: show, click <id or text>, type <id> <text>, swipe <id> <up|down|left|right>, press <id or text>, back, wait <seconds>, quit")
                }
            }.onFailure { println("error: $it") }
            settle(1)
            // The app's last activity finished (back on its last screen, or a click that finishes it): the app has
            // ended, as on a phone, and the start stops as `quit` does.
            if (current()?.isFinishing != false) return println("the app has ended")
            show()
        }
    }

    /** What the app handed to other apps (the store, a browser, settings), oldest first. */
    val external = mutableListOf<Intent>()

    /** The activity that started each one for a result, and the intent it was started with. */
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()

    /** Starts [intent]'s activity on top; a [requestCode] of 0 or more hands its result to the current one when it finishes. */
    fun start(intent: Intent, requestCode: Int = -1) {
        if (intent.component?.packageName != RuntimeEnvironment.getApplication().packageName) {
            external += intent
            println("opens another app: $intent")
            return
        }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val caller = current()?.takeIf { requestCode >= 0 }
        activities.lastOrNull()?.takeUnless { it.get().isFinishing }?.let { runCatching { it.pause().stop() } }
        val below = activities.toList()
        // One started for a result knows its caller, as on Android.
        activities.addLast(Robolectric.buildActivity(type, intent).also { started -> caller?.let { callers[started.get()] = it to intent; shadowOf(started.get()).apply { setCallingActivity(it.componentName); setCallingPackage(it.packageName) } } }.setup())
        // A new task that clears its task (after a login or a logout) leaves no activity under it, as on Android.
        if (intent.flags and CLEAR_TASK == CLEAR_TASK) below.forEach { activities.remove(it); runCatching { it.destroy() } }
    }

    /** A finished activity started for a result hands its result code and data to the activity that started it. */
    private fun handResult(done: Activity) {
        val (caller, intent) = callers.remove(done) ?: return
        if (!caller.isDestroyed) shadowOf(caller).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    }

    fun current(): Activity? = activities.lastOrNull()?.get()

    /**
     * Runs the main looper for [seconds] or until [until] holds, following the activities the app
     * starts and finishes.
     */
    fun settle(seconds: Int, until: () -> Boolean = { false }) {
        repeat(seconds * 10) {
            frame(100)
            // Each start is logged with its request code (-1 without a result), whichever activity reads it.
            current()?.let { shadowOf(it).nextStartedActivityForResult }?.let { start(it.intent, it.requestCode) }
            // Finished activities go, with their results; the one under a finished top comes back.
            activities.filter { it.get().isFinishing && it !== activities.last() }.forEach {
                activities.remove(it)
                runCatching { it.destroy() }
                handResult(it.get())
            }
            if (activities.size > 1 && activities.last().get().isFinishing) {
                val done = activities.removeLast()
                runCatching { done.pause().stop().destroy() }
                handResult(done.get())
                runCatching { activities.last().restart().resume() }
            }
            if (until() || activities.lastOrNull()?.get()?.isFinishing == true && activities.size == 1) return
            Thread.sleep(100)
        }
    }

    /** The current activity's window and the dialogs and pop-ups it shows, each once, topmost last. */
    private fun roots(): List<View> =
        (listOfNotNull(current()?.window?.decorView) +
            WindowManagerGlobal.getInstance().windowViews.filter { it.context.activity() === current() }).distinct()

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
        if (id == View.NO_ID || id ushr 24 == 0) null else runCatching { resources.getResourceEntryName(id) }.getOrNull()

    /** The view with the id name [key], else the text that reads [key]; one on screen before one off it (an old pager's other pages). */
    private fun match(key: String): View? {
        val visible = views().sortedBy { it.getGlobalVisibleRect(Rect()) }
        return visible.lastOrNull { it.idName() == key } ?: visible.lastOrNull { it is TextView && it.text.toString() == key }
    }

    /** Where on screen the view with the id name or text [key] shows (empty when it doesn't), else the compose node with that text. */
    private fun place(key: String): Rect? = match(key)?.let { view ->
        Rect().apply { if (view.getGlobalVisibleRect(this)) offset(view.rootView.onScreen().left, view.rootView.onScreen().top) else setEmpty() }
    } ?: composeTexts().lastOrNull { it.first == key }?.second

    /** The texts that the compose views on screen show, each with where it shows on screen. */
    private fun composeTexts() = views().filterIsInstance<ViewRootForTest>().flatMap { root ->
        val at = root.view.rootView.onScreen()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
            val shown = node.boundsInWindow.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }.apply { offset(at.left, at.top) }
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to shown }
        }
    }

    /** The view with the id name [key], or the clickable view that shows the text [key]. */
    fun find(key: String): View? =
        match(key)?.let { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.idName() == key || it.isClickable } ?: view }

    /**
     * A finger on the screen: down at the first of [points] (fractions across and down [shown], a part of
     * the screen), through the others, up at the last, [step] ms apart. The window on top where it comes
     * down takes the whole touch, through its root, as Android hands it; a modal one (a dialog) takes
     * it wherever it comes down, and one that takes no focus (a pop-up) is never modal, as on Android.
     */
    private fun touch(shown: Rect, points: List<Pair<Float, Float>>, step: Long = 20, hold: Long = 0) {
        if (shown.isEmpty) return println("not on screen")
        val path = points.map { (x, y) -> shown.left + x * shown.width() to shown.top + y * shown.height() }
        val window = roots().last { root ->
            root.isShown && ((root.layoutParams as? WindowManager.LayoutParams)?.flags?.and(FLAG_NOT_TOUCH_MODAL or FLAG_NOT_FOCUSABLE) == 0 ||
                root.onScreen().contains(path[0].first.toInt(), path[0].second.toInt()))
        }
        val down = SystemClock.uptimeMillis()
        path.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; path.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - window.onScreen().left, y - window.onScreen().top, 0)
                .apply { window.dispatchTouchEvent(this) }.recycle()
            frame(if (i == 0) step + hold else step)
        }
    }

    private fun View.onScreen() = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /**
     * Runs the main looper's clock [millis] on, then draws the views that run a view animation, as a
     * phone's frame would: drawing moves such an animation on and tells its view when it ends.
     */
    private fun frame(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        views().filter { it.animation != null }.forEach { drawChild.invoke(it.parent, Canvas(), it, SystemClock.uptimeMillis()) }
    }

    private val drawChild = ViewGroup::class.java.getDeclaredMethod("drawChild", Canvas::class.java, View::class.java, Long::class.java)
        .apply { isAccessible = true }

    /** The texts that views other than text views draw themselves (a captcha), with the view's id, as a person reads them. */
    private fun drawnTexts(visible: List<View>) = visible.filter { it !is TextView && it !is ViewGroup }.mapNotNull { view ->
        val drawn = mutableListOf<String>()
        runCatching { view.draw(object : Canvas() { override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text } }) }
        // Letters drawn one by one (a captcha) read as one word; labels (a chart's) apart.
        drawn.takeIf { it.isNotEmpty() }?.let { "${view.idName() ?: view.javaClass.simpleName} " + it.joinToString(if (it.all { s -> s.length == 1 }) "" else " ") }
    }

    /** The latest toast shown so far. */
    private var toast: Toast? = null

    private fun show() {
        val visible = views()
        println("activity: ${current()?.javaClass?.name ?: "(none)"}")
        println("texts: " + visible.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() })
        println("ids: " + visible.mapNotNull { it.idName() }.distinct())
        composeTexts().takeIf { it.isNotEmpty() }?.let { texts -> println("compose: " + texts.map { (text, shown) -> "$text ${shown.toShortString()}" }) }
        drawnTexts(visible).takeIf { it.isNotEmpty() }?.let { println("drawn: $it") }
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("toast: ${ShadowToast.getTextOfLatestToast()}") }
        println("> ")
    }

    companion object {
        /** The start command's word (its first argument), if any. */
        const val WORD_PROPERTY = "start.word"

        private const val CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        /** A tap: down and up at the centre. */
        private val TAP = listOf(0.5f to 0.5f, 0.5f to 0.5f)

        /** Where a press's finger starts and, after the hold, drags to: from the centre, a little over its own size its way. */
        private val DRAGS = mapOf(
            "" to ((0.5f to 0.5f) to (0.5f to 0.5f)), "up" to ((0.5f to 0.5f) to (0.5f to -0.7f)), "down" to ((0.5f to 0.5f) to (0.5f to 1.7f)),
            "left" to ((0.5f to 0.5f) to (-0.7f to 0.5f)), "right" to ((0.5f to 0.5f) to (1.7f to 0.5f))
        )

        /** Where a swipe's finger starts and ends, as fractions of the view, by the way it moves. */
        private val SWIPES = mapOf(
            "up" to ((0.5f to 0.9f) to (0.5f to 0.1f)), "down" to ((0.5f to 0.1f) to (0.5f to 0.9f)),
            "left" to ((0.9f to 0.5f) to (0.1f to 0.5f)), "right" to ((0.1f to 0.5f) to (0.9f to 0.5f))
        )

        /**
         * Creates the content providers the manifest declares (Firebase, WorkManager), as Android
         * does when the app starts; Robolectric leaves that to the host. What an earlier app of the
         * same JVM left in them goes first.
         */
        fun installProviders() {
            val app = RuntimeEnvironment.getApplication()
            // Android names the process after the package when the manifest names none; Robolectric leaves
            // it null, and WorkManager, seeing no default process, would run no work.
            app.applicationInfo.apply { processName = processName ?: packageName }
            FirebaseApp.clearInstancesForTest()
            WorkManagerImpl.setDelegate(null)
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // The test runs in Robolectric's own class loader: the word reaches it as a property.
            args.firstOrNull()?.let { System.setProperty(WORD_PROPERTY, it) }
            // Robolectric binds a service the manifest declares when the app asks, as Android does.
            System.setProperty("robolectric.bindRealServices", "true")
            StandInServer.start()
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/** Robolectric's own shadows keep pop-ups out of the windows; without them, pop-ups show in windows as on a phone. */
@Implements(PopupWindow::class)
class ShownPopupWindow

@Implements(ListPopupWindow::class)
class ShownListPopupWindow

@Implements(PopupMenu::class)
class ShownPopupMenu

/** Back with no handler of the screen's own finishes the activity through its own finish, as Android's Activity does. */
@Implements(Activity::class)
class BackActivity : ShadowActivity() {
    @RealObject
    lateinit var activity: Activity

    @Implementation
    override fun onBackPressed() = activity.finishAfterTransition()
}
