package com.privovio.stockauthorityforum.utils.extfun

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import kotlin.jvm.internal.Ref

/**
 * Each call gets its own LongRef, so the last click time is not shared between views.
 */
fun View.setPreventDoubleClickListener(clickAction: (view: View) -> Unit) {
    val lastClickTimeMillis = Ref.LongRef()
    this.setOnClickListener { view ->
        // 防止快速重複點擊：距上次點擊超過 800 毫秒才執行. The time is stored only after the
        // action runs, so ignored clicks do not extend the window.
        val nowTime = System.currentTimeMillis()
        if ((nowTime - lastClickTimeMillis.element) > 800L) {
            clickAction(view)
            lastClickTimeMillis.element = nowTime
        }
    }
}

/** Hides the soft keyboard this view typed into. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
