/*
 * Binds one comment row: avatar, nickname, posting time, text, an overflow menu and a like
 * control. The posting time is shown as seconds, minutes or hours ago under a day, and otherwise
 * through one of two GMT+8 date formats, each built lazily once per holder. Row taps and like taps
 * go to the optional listener given at construction. Menu taps go to CommentMenuItemClickListener
 * together with this holder and the bound comment. Click handlers are reset on every onBind, so
 * they always act on the comment most recently bound.
 */
package com.privovio.community.page.writingdetail.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.PopupMenu
import community.callback.CommentMenuItemClickListener
import com.bumptech.glide.Glide
import com.privovio.community.R
import com.privovio.community.databinding.CommunityItemCommentDialogFragmentBinding
import com.privovio.community.model.usecase.getcomment.Comment
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * 回文 view holder
 */
class CommentViewHolder(
    itemView: View,
    internal val listener: OnCommentClickListener? = null
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private val MINUTE_IN_MILLIS = TimeUnit.MINUTES.toMillis(1)
        private val HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1)
        private val DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1)
        /**
         * Seven days; a comment exactly this old already uses the over-one-week format.
         */
        private val WEEK_IN_MILLIS = TimeUnit.DAYS.toMillis(7)
        /**
         * Both date formats use this fixed zone whatever the device zone is.
         */
        private val TIME_ZONE : TimeZone = TimeZone.getTimeZone("GMT+8")
    }

    private val binding: CommunityItemCommentDialogFragmentBinding =
        CommunityItemCommentDialogFragmentBinding.bind(
            itemView
        )

    /**
     * The weekday names are replaced by a resource array. DateFormatSymbols indexes that array by
     * the Calendar day constants, so the resource must follow that order.
     */
    private val inOneWeekFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            itemView.context.getString(
                R.string.community_in_one_week_date_pattern
            ),
            Locale.TAIWAN
        ).apply {
            timeZone = TIME_ZONE
            dateFormatSymbols = DateFormatSymbols.getInstance(Locale.TAIWAN).apply {
                shortWeekdays =
                    itemView.context.resources.getStringArray(
                        R.array.community_long_week_names
                    )
            }
        }
    }

    private val overOneWeekFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            itemView.context.getString(
                R.string.community_over_one_week_date_pattern
            ),
            Locale.TAIWAN
        ).apply {
            timeZone = TIME_ZONE
        }
    }

    init {
        // Set once per holder, not on every bind.
        // A tap on the row closes the keyboard of the reply box.
        binding.communityCommentSingleConstraintLayout.setOnClickListener { listener?.onHideKeyBoardClick() }
    }

    fun onBind(data: Comment) {
        Glide.with(
            itemView
        ).load(
            data.authorImage
        ).error(
            R.drawable.community_ic_post_profile_sample
        ).circleCrop().into(binding.communityAvatarImageView)
        binding.communityNicknameTextView.text = data.authorName
        binding.communityCommentTimeTextView.text = run {
            // Epoch milliseconds do not depend on the Calendar's zone, so createTime must be epoch
            // milliseconds too. For example, a comment from 90 seconds ago gives 90000, which
            // passes the minute check and falls into the hour branch as 1 minute. A createTime in
            // the future gives a negative value and lands in the seconds branch.
            val diffInMillis =
                Calendar.getInstance(TIME_ZONE).timeInMillis - data.createTime
            when {
                diffInMillis < MINUTE_IN_MILLIS -> {
                    itemView.context.getString(
                        R.string.community_seconds_before_format,
                        TimeUnit.MILLISECONDS.toSeconds(
                            diffInMillis
                        )
                    )
                }
                diffInMillis < HOUR_IN_MILLIS -> {
                    itemView.context.getString(
                        R.string.community_minutes_before_format,
                        TimeUnit.MILLISECONDS.toMinutes(
                            diffInMillis
                        )
                    )
                }
                diffInMillis < DAY_IN_MILLIS -> {
                    itemView.context.getString(
                        R.string.community_hours_before_format,
                        TimeUnit.MILLISECONDS.toHours(
                            diffInMillis
                        )
                    )
                }
                // Anything from one day up to just under seven days old, for example three days
                // ago, is formatted with the in-one-week pattern.
                diffInMillis < WEEK_IN_MILLIS -> {
                    inOneWeekFormat.format(data.createTime)
                }
                else -> {
                    overOneWeekFormat.format(data.createTime)
                }
            }

        }
        binding.communityCommentTextView.text = data.contentText
        binding.communityMoreImageView.setOnClickListener { anchor ->
            // A holder without a position opens no menu. The member's own comment gets the delete
            // menu; other comments get the report menu.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val popupMenu = PopupMenu(itemView.context, anchor)
            popupMenu.menuInflater.inflate(
                if (data.isUser) R.menu.community_comment_delete_menu else R.menu.community_comment_report_menu,
                popupMenu.menu
            )
            // The last argument is 0 for the member's own comment and 1 otherwise, matching which
            // menu was inflated above.
            popupMenu.setOnMenuItemClickListener(CommentMenuItemClickListener(this, data, popupMenu, if (data.isUser) 0 else 1))
            popupMenu.show()
        }
        binding.communityLikeIconImageView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener?.onLikeClick(data, bindingAdapterPosition)
        }
        // Every bind clears and hides the like icon and count, whatever the comment holds, so a
        // recycled row never keeps an earlier count.
        binding.communityLikeCountTextView.text = ""
        binding.communityLikeIconImageView.visibility = View.GONE
        binding.communityLikeCountTextView.visibility = View.GONE
    }
}
