/*
 * Shows a popup over an anchor view that lists the values of the highlighted chart point and its
 * time, formatted as month/day hour:minute. At construction the popup's content view is measured
 * once, and a vertical RecyclerView is wired to an adapter. Each updateShowData call refills that
 * adapter. setHighlightPopupWindowVisible chooses a side from the touch x relative to the anchor
 * width. It dismisses and re-shows the window when the side changes, and hides it when the state
 * asks it not to show.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemHighlightInformationBinding
import com.privovio.android_linenrufuture.databinding.ViewHighlightPopupWindowBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.getTaiwanTime
import com.privovio.android_linenrufuture.extension.toNaNNumberFormat
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.BaseDayHighlightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.BaseSixtyHighlightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.HighlightInformation
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.BaseSixHighLightShowData
import java.util.Calendar

/**
 * 查價線的選取資料 PopupWindow 顯示
 * @param anchorView 錨點
 * @param context PopupWindow 的 context
 */
class HighlightPopupWindow(private val anchorView: View, context: Context) {
    /**
     * Side chosen by the previous call. It is null before the first call, so the first show always
     * calls dismiss before showing.
     */
    private var lastGravity: HighlightPopupWindowGravity? = null

    private val binding: ViewHighlightPopupWindowBinding =
        ViewHighlightPopupWindowBinding.inflate(LayoutInflater.from(context))
    /**
     * Read once, at construction, from the anchor's measured width; later size changes of the
     * anchor do not update it.
     */
    private val anchorWidth = anchorView.measuredWidth
    private val listAdapter: HighListAdapter = HighListAdapter()

    /**
     * Built on first access. The window wraps its content and has a transparent background, so
     * only the inflated layout is visible.
     */
    private val popupWindow: PopupWindow by lazy {
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.animationStyle = R.animator.highlight_popup_window_animator
        popupWindow.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        )
        popupWindow
    }

    /**
     * This is the binding root given to the popup, and reading it here in init is what first
     * creates the popup.
     */
    private val contentView: View? by lazy {
        popupWindow.contentView
    }

    init {
        // For each dimension, picks UNSPECIFIED when the view's width or height equals
        // WRAP_CONTENT and EXACTLY with that size otherwise, then measures the content so it has
        // measured dimensions before it is first shown.
        contentView?.apply {
            val widthSpec = if (width == FrameLayout.LayoutParams.WRAP_CONTENT) {
                MeasureSpec.UNSPECIFIED
            } else {
                MeasureSpec.EXACTLY
            }
            val heightSpec = if (height==FrameLayout.LayoutParams.WRAP_CONTENT) {
                MeasureSpec.UNSPECIFIED
            } else {
                MeasureSpec.EXACTLY
            }
            val traceWidth = MeasureSpec.getSize(width)
            val widthMeasureSpec = MeasureSpec.makeMeasureSpec(traceWidth, widthSpec)
            val traceHeight = MeasureSpec.getSize(height)
            val heightMeasureSpec = MeasureSpec.makeMeasureSpec(traceHeight, heightSpec)
            measure(widthMeasureSpec, heightMeasureSpec)
        }

        binding.highlightInformationListView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
    }

    fun setHighlightPopupWindowVisible(state: PopupWindowMotionState) {
        // A touch past the anchor's horizontal midpoint puts the popup on the left, and any other
        // touch puts it on the right, so the popup stays away from the finger. For example, x 800
        // on width 1000 gives 0.8, which means LEFT, and x 300 gives 0.3, which means RIGHT.
        val currentGravity =
            if ((state.x / anchorWidth) > 0.5) {
                HighlightPopupWindowGravity.LEFT
            } else {
                HighlightPopupWindowGravity.RIGHT
            }

        Logg.debugLog("查價線", "計算 ${state.x} / $anchorWidth")
        if (state.popupWindowShow) {
            when (currentGravity) {
                HighlightPopupWindowGravity.LEFT -> {
                    // showAtLocation does nothing while the window is already showing, so this
                    // dismiss is what lets a side change take effect. On the same side the window
                    // stays where it is.
                    if (lastGravity != HighlightPopupWindowGravity.LEFT) {
                        popupWindow.dismiss()
                    }

                    // Offset is a fifteenth of the anchor width from the left edge, e.g. width
                    // 1500 gives 100 px.
                    popupWindow.showAtLocation(
                        anchorView,
                        Gravity.LEFT,
                        anchorView.width / 15,
                        0
                    )
                }
                HighlightPopupWindowGravity.RIGHT -> {
                    if (lastGravity != HighlightPopupWindowGravity.RIGHT) {
                        popupWindow.dismiss()
                    }
                    // Offset is a fifth of the anchor width from the right edge, e.g. width 1500
                    // gives 300 px.
                    popupWindow.showAtLocation(
                        anchorView,
                        Gravity.RIGHT,
                        anchorView.width / 5,
                        0
                    )
                }
            }
        } else {
            popupWindow.dismiss()
        }

        // Recorded even when hiding, so the next show on the same side skips the dismiss; the
        // window is already closed then.
        lastGravity = currentGravity
    }

    /**
     * Refills the list, converts the timestamp with getTaiwanTime on a fresh Calendar, and writes
     * it as month/day hour:minute. The other two overloads follow the same steps, and this one
     * reads showTimestamp.
     */
    fun updateShowData(data: BaseSixHighLightShowData) {
        listAdapter.setData(data.highlightInformationList)
        val timeStamp = data.showTimestamp
        val calendar = Calendar.getInstance()
        val taiwanTime = calendar.getTaiwanTime(timeStamp)
        binding.timeContentTextView.text = taiwanTime.time.toStringFormat(DateFormatStyle.MONTH_SLASH_DAY_HOUR_MINUTE_FORMATTER)
    }

    /**
     * Same as the overload above but for the sixty-type data, which exposes timestamp.
     */
    fun updateShowData(data: BaseSixtyHighlightShowData) {
        listAdapter.setData(data.highlightInformationList)
        val timeStamp = data.timestamp
        val calendar = Calendar.getInstance()
        val taiwanTime = calendar.getTaiwanTime(timeStamp)
        binding.timeContentTextView.text = taiwanTime.time.toStringFormat(DateFormatStyle.MONTH_SLASH_DAY_HOUR_MINUTE_FORMATTER)
    }

    fun updateShowData(data: BaseDayHighlightShowData) {
        listAdapter.setData(data.highlightInformationList)
        val timeStamp = data.timestamp
        val calendar = Calendar.getInstance()

        val taiwanTime = calendar.getTaiwanTime(timeStamp)

        binding.timeContentTextView.text = taiwanTime.time.toStringFormat(DateFormatStyle.MONTH_SLASH_DAY_HOUR_MINUTE_FORMATTER)
    }

    enum class HighlightPopupWindowGravity {
        RIGHT,
        LEFT
    }

    /**
     * Holds the rows for the popup list and binds each one to a HighlightInformationViewHolder.
     */
    class HighListAdapter() : RecyclerView.Adapter<HighlightInformationViewHolder>() {
        private var items: List<HighlightInformation> = listOf()

        /**
         * Keeps the given list reference and redraws every row, since no per-item change is
         * computed.
         */
        fun setData(list: List<HighlightInformation>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightInformationViewHolder {
            val binding: ItemHighlightInformationBinding = ItemHighlightInformationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return HighlightInformationViewHolder(binding)
        }

        override fun onBindViewHolder(holder: HighlightInformationViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class HighlightInformationViewHolder(private val itemBinding: ItemHighlightInformationBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The title comes from a string resource id, and the title and value both use the entry's
         * textColorInt color resource.
         */
        fun bind(data: HighlightInformation) {
            itemBinding.itemTitleTextView.apply {
                text = context.getString(data.nameStringId)
                setTextColor(
                    context.resources.getColor(
                        data.textColorInt,
                        null
                    )
                )
            }

            itemBinding.itemValueTextView.apply {
                text = data.value.toNaNNumberFormat()
                setTextColor(
                    context.resources.getColor(
                        data.textColorInt,
                        null
                    )
                )
            }
        }
    }
}
