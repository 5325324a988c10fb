/*
 * Makes web URLs in a TextView clickable and hands the clicked URL to a callback. The init block
 * lets the TextView's auto-link detection find URLs in the text. setOnUrlClickListener then copies
 * the found link ranges onto a separate, still-unstyled copy of the content as ClickableSpans.
 * build shows that copy and turns on link click handling. Call order: construct, then setLinkColor
 * or setOnUrlClickListener, then build.
 */
package com.privovio.community.model

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.community.R

/**
 * 設定 TextView 裡頭的 url 可點擊，且設定完成後，點擊後可得到該 url
 */
class ClickedSpanHelper(
    private val textView: TextView,
    content: String
) {

    /**
     * Kept apart from the TextView's own text, so the only spans on it are the ones
     * setOnUrlClickListener adds.
     */
    private val spannableText: SpannableString = SpannableString(content)

    private var linkColor: Int = ContextCompat.getColor(textView.context, R.color.community_forum_hyperlink_textColor)

    init {
        // With this mask set, assigning text makes the TextView attach URLSpans to detected web
        // URLs, which setOnUrlClickListener later reads.
        textView.autoLinkMask = Linkify.WEB_URLS
        textView.text = content
    }

    fun build() {
        textView.text = spannableText
        // Without this movement method, taps on the ClickableSpans are not dispatched to onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * updateDrawState reads this field at draw time, so a colour set after the listener still
     * applies.
     */
    fun setLinkColor(@ColorRes colorRes: Int) = apply {
        linkColor = ContextCompat.getColor(textView.context, colorRes)
    }

    fun setOnUrlClickListener(listener: (String) -> Unit) = apply {
        // If the displayed text is not a SpannableString, no spans are copied and the chained call
        // just returns the helper.
        val mSpannableText = textView.text as? SpannableString ?: return@apply

        val allSpans = mSpannableText.getSpans(0, mSpannableText.length, URLSpan::class.java)
        allSpans.forEach { span ->
            val start = mSpannableText.getSpanStart(span)
            val end = mSpannableText.getSpanEnd(span)

            val clickableSpan = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    // Reports the URL the auto-link step detected for this range, not the
                    // substring that was shown.
                    listener(span.url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.linkColor = linkColor
                    ds.color = linkColor
                    ds.isUnderlineText = true
                }
            }
            // Same start and end as the detected URL, so the offsets line up with the original
            // content.
            spannableText.setSpan(clickableSpan, start, end, 0)
        }
    }
}
