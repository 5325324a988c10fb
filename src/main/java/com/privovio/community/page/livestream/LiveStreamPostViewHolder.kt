/*
 * Fills one live stream row from a LiveStreamPost, reading the clock once per bind so every status
 * check, countdown and time label agrees on the same instant. The status at bind time chooses
 * between a countdown with a mask (upcoming), a tinted live tag (running) and a tinted end tag
 * with a mask (finished). Rows change only when rebound, so the countdown text does not tick on
 * its own. Every branch sets each toggled view explicitly because holders are recycled between
 * posts.
 */
package com.privovio.community.page.livestream

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutLiveStreamPostBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.livestream.ILiveStreamPostView
import com.privovio.community.variable.livestream.LiveStreamPost
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

class LiveStreamPostViewHolder(
    val binding: CommunityLayoutLiveStreamPostBinding,
    val timeFormat: IFormatTime,
    val requestManager: RequestManager,
    val iLiveStreamPostView: WeakReference<ILiveStreamPostView>
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }

    fun onBind(post: LiveStreamPost) {
        // Captures the current time once and passes it to both nowStatus calls, countDownFormat
        // and getDiffTimeText.
        val selectDate = Calendar.getInstance(Locale.TAIWAN)
        itemView.setOnClickListener {
            // If the fragment behind the weak reference is gone, get() returns null and the tap is
            // ignored.
            iLiveStreamPostView.get()?.clickDetail(post)
        }
        requestManager
            .load(post.previewImageUrl)
            .apply(RequestOptions.centerCropTransform())
            .into(binding.liveStreamPreviewImageView)

        // Both branches are set so a recycled row never keeps the previous post's badge.
        if (post.isVip) {
            binding.liveStreamVipOnlyImageView.visibility = View.VISIBLE
        } else {
            binding.liveStreamVipOnlyImageView.visibility = View.GONE
        }

        when (post.nowStatus(selectDate)) {
            LiveStreamPost.Status.PREPARE -> {
                binding.apply {
                    liveStreamStatusTextView.visibility = View.GONE
                    liveStreamCountDownContraintLayout.visibility = View.VISIBLE
                    liveStreamPreviewMaskView.visibility = View.VISIBLE
                    liveStreamCountDownTimeTextView.text = post.countDownFormat(selectDate)
                }
            }
            LiveStreamPost.Status.ING -> {
                binding.apply {
                    liveStreamCountDownContraintLayout.visibility = View.GONE
                    liveStreamPreviewMaskView.visibility = View.GONE
                    liveStreamStatusTextView.visibility = View.VISIBLE
                    // The live tag uses the community_vip color as its background tint, while the
                    // end tag below uses community_more.
                    liveStreamStatusTextView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.context,
                                                                                                                  R.color.community_vip)))
                    liveStreamStatusTextView.setText(R.string.community_live_ing_text)

                }
            }
            LiveStreamPost.Status.END -> {
                binding.apply {
                    liveStreamCountDownContraintLayout.visibility = View.GONE
                    liveStreamPreviewMaskView.visibility = View.VISIBLE
                    liveStreamStatusTextView.visibility = View.VISIBLE
                    liveStreamStatusTextView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(
                        itemView.context,
                        R.color.community_more)))
                    liveStreamStatusTextView.setText(R.string.community_live_end_info_text)
                }
            }
        }

        binding.liveStreamTitleTextView.text = post.title
        // Passes the fixed pattern yyyy/MM/dd HH:mm along with the captured instant and the post's
        // start time.
        binding.liveStreamTimeTextView.text = (
            timeFormat.getDiffTimeText(selectDate,
                                       post.startTime,
                                       "yyyy/MM/dd HH:mm") )

        // The count is cleared when the post is not live so a recycled row does not show a stale
        // number.
        if (post.nowStatus(selectDate) == LiveStreamPost.Status.ING) {
            binding.liveStreamOnlineCountTextView.text = (
                post.onlineCount.toString() )
        } else {
            binding.liveStreamOnlineCountTextView.text = ""
        }
    }
}
