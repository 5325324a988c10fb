/*
 * Lets a Fragment use the Activity toast and launch helpers by routing every call through its host
 * activity.
 */
package com.privovio.community.extension

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * 簡化呼叫LongToast
 */
fun Fragment.longToast(text: CharSequence) {
    // requireActivity() throws IllegalStateException when the fragment is not attached, so these
    // helpers must only run while it is attached.
    requireActivity().longToast(text)
}

/**
 * 簡化呼叫ShortToast
 */
fun Fragment.toast(text: CharSequence) {
    requireActivity().toast(text)
}

/**
 * 簡化呼叫LongToast
 */
fun Fragment.longToast(@StringRes textResource: Int) {
    requireActivity().longToast(textResource)
}

/**
 * 簡化呼叫ShortToast
 */
fun Fragment.toast(@StringRes textResource: Int) {
    requireActivity().toast(textResource)
}

/**
 * 簡化startActivity
 */
inline fun <reified T : Activity> Fragment.startActivity(block: Intent.() -> Unit = {}) {
    // The host activity serves as both the Intent's context and the launcher, so the launch is not
    // made through the fragment.
    val activity: Activity = requireActivity()
    // The block edits the Intent before launch, in the same way as the Activity version.
    activity.startActivity(Intent(activity, T::class.java).apply(block))
}
