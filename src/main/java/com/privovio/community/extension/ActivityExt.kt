/*
 * Shortens toasts and activity launches from an Activity: each toast overload builds a Toast from
 * text or a string resource and shows it at once, and startActivity targets the reified class.
 */
package com.privovio.community.extension

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * 簡化呼叫LongToast
 */
fun Activity.longToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

/**
 * 簡化呼叫LongToast
 */
fun Activity.longToast(@StringRes textResource: Int) {
    // The id must name an existing string resource, or Android throws Resources.NotFoundException.
    Toast.makeText(this, textResource, Toast.LENGTH_LONG).show()
}

/**
 * 簡化呼叫ShortToast
 */
fun Activity.toast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}


/**
 * 簡化呼叫ShortToast
 */
fun Activity.toast(@StringRes textResource: Int) {
    Toast.makeText(this, textResource, Toast.LENGTH_SHORT).show()
}

/**
 * 簡化startActivity
 */
inline fun <reified T : Activity> Activity.startActivity(block: Intent.() -> Unit = {}) {
    // The block configures the new Intent before launch, so extras and flags set there are
    // included; the default empty block sends a plain explicit intent.
    startActivity(Intent(this, T::class.java).apply(block))
}
