package com.privovio.stockauthorityforum.utils.extfun

import android.view.View

import app.ui.click.MultiTypeClickListener

import kotlin.jvm.internal.Ref

/**
 * Each call gets its own LongRef, so the last click time is not shared between views.
 */
fun View.setPreventDoubleClickListener(clickAction: (view: View) -> Unit) {
    this.setOnClickListener(
        MultiTypeClickListener(
            lastClickTimeMillis = Ref.LongRef(),
            singleClickAction = clickAction
        )
    )
}
