/*
 * `openVerifyScreen` logs in and builds `GalviLorActivity`. It types a number, which enables the
 * next-step button, then taps it. It waits until the screen shows the number with its country
 * prefix and `StandIn` can return the sent code. The two tests then submit either that code or a
 * wrong one. A correct code finishes the activity with a success toast; a wrong one raises an
 * `AlertDialog` and leaves the screen open.
 */
package com.privovio.community_white_list

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import com.privovio.android_linenrufuture.tap
import com.privovio.community.CommunityTest
import com.privovio.community_white_list.view.GalviLorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StandIn

/** Binding a phone: type the number, receive the SMS code, type it. */
class PhoneBindingTest : CommunityTest() {
    private fun openVerifyScreen(): GalviLorActivity {
        login()
        val activity = Robolectric.buildActivity(
            GalviLorActivity::class.java, GalviLorActivity.createIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        val next = activity.findViewById<TextView>(R.id.next_step_textView)
        // The next-step button starts disabled and is enabled only once a number is typed, as the
        // two checks around `setText` show.
        assertFalse(next.isEnabled)
        activity.findViewById<EditText>(R.id.mobile_phone_input_editText).setText("911222333")
        assertTrue(next.isEnabled)
        next.tap()
        // The `?.` allows for the phone-number view not existing until the screen has moved to its
        // code step.
        waitUntil { activity.findViewById<TextView>(R.id.phone_number_textView)?.text == "+886 911222333" }
        // the stand-in answers 404 until the code has been sent
        waitUntil { runCatching { StandIn.call("verifyCode", "target" to "886911222333") }.isSuccess }
        return activity
    }

    /**
     * Types `code` and taps the same next-step view used to send the number; on this step it
     * submits the code.
     */
    private fun submit(activity: GalviLorActivity, code: String) {
        activity.findViewById<EditText>(R.id.verify_input_editText).setText(code)
        activity.findViewById<TextView>(R.id.next_step_textView).tap()
    }

    @Test
    fun bindPhoneWithTheSmsCode() {
        val activity = openVerifyScreen()
        // `StandIn.call` returns the code with surrounding quote characters, and `trim('"')`
        // strips them from both ends before typing.
        submit(activity, StandIn.call("verifyCode", "target" to "886911222333").trim('"'))
        waitUntil { activity.isFinishing }
        assertEquals("手機綁定成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongCodeIsToldAndTheScreenStays() {
        val activity = openVerifyScreen()
        submit(activity, "000000")
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog)
        // Title and message are compared as one pair, so a failure reports both values together.
        assertEquals("驗證失敗" to "驗證碼有誤", dialog.title to dialog.message)
        assertFalse(activity.isFinishing)
    }
}
