/*
 * Fills one lecture row with the cover image, title, subtitle, start date and time, price and an
 * action button. The button's look, label and click target depend on whether the item is a media
 * or a live-stream lecture and whether the user has access. Holders are recycled, so bind sets
 * every view on every call. The button is first reset to its inflated padding, no icon and
 * enabled, and only then set up for the subtype.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemLectureAllViewBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.getWeekDay
import com.privovio.android_linenrufuture.extension.toNumberFormat
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.model.media.LectureLiveStream
import com.privovio.android_linenrufuture.model.media.LectureMedia
import com.privovio.android_linenrufuture.model.media.LectureViewData
import com.privovio.android_linenrufuture.utils.Logg
import java.util.Date

/**
 * 全部講座ViewHolder
 *
 */
class AllLectureViewHolder(private val binding: ItemLectureAllViewBinding, private val clickListener: AllLectureClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    // The button's padding as inflated, which every row but an authorised media lecture keeps.
    private val buttonPadding = binding.applyLectureButton.run { Rect(paddingLeft, paddingTop, paddingRight, paddingBottom) }

    fun bind(data: LectureViewData) {
        // Glide shows a grey colour placeholder until the cover at imageUrl has loaded.
        Glide.with(itemView.context)
            .load(data.imageUrl)
            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.grey_189)))
            .into(binding.lectureCoverImageView)

        binding.lectureTitleTextView.text = data.title

        binding.lectureSubNameTextView.text = data.subTitle

        // startTime is read as milliseconds since the epoch. The date text joins the formatted day
        // with the weekday in brackets.
        val date = Date(data.startTime)
        binding.lectureDateTextView.text = "${date.toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER)}(${date.getWeekDay()})"

        binding.lectureTimeTextView.text = Date(data.startTime).toStringFormat(DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER)

        // The price_with_dollar_sign resource is filled with the price after it has gone through
        // toNumberFormat.
        binding.lecturePriceTextView.text = itemView.context.getString(
            R.string.price_with_dollar_sign,
            toNumberFormat(data.price)
        )

        binding.applyLectureButton.apply {
            // A recycled holder's button still has the play icon, padding and enabled state of the
            // row it showed before, so each bind starts from the button as inflated.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            setPadding(buttonPadding.left, buttonPadding.top, buttonPadding.right, buttonPadding.bottom)
            isEnabled = true
            if (data is LectureMedia) {
                Logg.debugLog("AllLectureViewHolder", "LectureMedia")
                val hasAuth = data.hasAuth

                background = AppCompatResources.getDrawable(binding.root.context, R.drawable.selector_lecture_media_button_background)

                // Authorised media rows get a play icon on the left and right padding of 5 only.
                // The reset above undoes both for the next row bound here.
                if (hasAuth) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.icon_play
                        ), null, null, null
                    )
                    setPadding(0, 0, 5, 0)
                    text = "立即觀看"
                } else {
                    text = "報名講座"
                }

                // Activated follows hasAuth and is set on every bind, so a reused button never
                // keeps the previous row's value.
                isActivated = hasAuth

                // The lambda captures this bind's item. Replacing it on every bind makes a click
                // report the row now shown.
                setOnClickListener {
                    clickListener.onMediaCLick(data)
                }

            } else if (data is LectureLiveStream) {
                background = AppCompatResources.getDrawable(binding.root.context, R.drawable.selector_lecture_livestream_button_background)

                // Without access the button stays enabled with the sign-up label, whatever the
                // time.
                val hasAuth = data.hasAuth
                text = if (hasAuth) {
                    // A stream counts as expired once its start time is before now. For example,
                    // one that started an hour ago leaves an authorised button disabled with the
                    // registered label. One starting tomorrow stays enabled with the watch label.
                    val isExpire = Date(data.startTime).before(Date())
                    isEnabled = !isExpire
                    if (isExpire) {
                        "已報名"
                    } else {
                        "立即觀看"
                    }
                } else {
                    "報名影音講座"
                }

                isActivated = hasAuth

                setOnClickListener {
                    clickListener.onLiveStreamCLick(data)
                }
            }
        }
    }
}
