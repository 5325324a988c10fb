/*
 * Shows text with its web URLs turned into links that call urlClickListener. It first sets the
 * text with auto-linking on so the TextView marks URLs with URLSpans. Each span's range is copied
 * onto a fresh SpannableString as a ClickableSpan, underlined and coloured with forum_link_color.
 * LinkMovementMethod makes those spans react to taps.
 */
package com.privovio.stockauthorityforum.utils.extfun

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.privovio.stockauthorityforum.R

fun TextView.setText(text: String, urlClickListener: (url: String) -> Unit) {
    this.setAutoLinkMask(Linkify.WEB_URLS)
    this.text = text
    val spannableLink = SpannableString(text)
    // If the displayed text is not a SpannableString, the function stops here and keeps the
    // auto-link mask and text set above.
    val spannable = this.text as? SpannableString ?: return
    val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    urls.forEach { urlSpan ->
        val spanStart = spannable.getSpanStart(urlSpan)
        val spanEnd = spannable.getSpanEnd(urlSpan)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.linkColor =
                    ContextCompat.getColor(this@setText.context, R.color.forum_link_color)
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                urlClickListener(urlSpan.url)
            }
        }
        // The offsets fit spannableLink because it wraps the same string the spans were found in.
        spannableLink.setSpan(clickableSpan, spanStart, spanEnd, 0)
    }
    // Auto-linking is turned off first, or setting the text would add the URLSpans again, and a
    // tap would open the browser instead of urlClickListener.
    this.autoLinkMask = 0
    this.text = spannableLink
    this.movementMethod = LinkMovementMethod.getInstance()
}
