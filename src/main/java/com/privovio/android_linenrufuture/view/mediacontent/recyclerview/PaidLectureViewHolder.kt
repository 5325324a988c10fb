/*
 * Fills one paid-lecture row with the title, a cleared subtitle, the start date with its weekday
 * and the start time, and wires the enter icon to report the lecture to the listener.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import androidx.recyclerview.widget.RecyclerView

import com.privovio.android_linenrufuture.databinding.ItemLecturePurchaseViewBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.getWeekDay
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture

import java.util.Date

class PaidLectureViewHolder(
    val binding: ItemLecturePurchaseViewBinding,
    val clickListener: PaidLectureClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PaidMediaLecture) {
        binding.lectureTitleTextView.text = data.title
        // The subtitle is cleared on every bind, so a recycled row never keeps text from an
        // earlier item.
        binding.lectureSubNameTextView.text = ""
        // startTime is read as epoch milliseconds by java.util.Date, and both the date text and
        // the time text come from it.
        Date(data.startTime).run {
            binding.lectureDateTextView.text = toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER) + "(${getWeekDay()})"
            binding.lectureTimeTextView.text = Date(data.startTime).toStringFormat(DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER)
        }
        // The listener is reset on every bind, so the closure holds the current item and not the
        // one this recycled holder showed before.
        binding.enterLectureImageView.setOnClickListener {
            clickListener.onPaidLectureCLick(data)
        }
    }
}
