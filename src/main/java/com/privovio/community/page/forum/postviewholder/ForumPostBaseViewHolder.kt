/*
 * Provides the shared base for forum post card view holders: subclasses supply onBind and
 * setStyle, and the helpers here handle the parts every card has in common. These cover footer
 * counts, tinting a footer icon and its text together, counting rendered text lines, clickable
 * links, and the stock-tag list. The tag list is set up only on the first setStockTags call for a
 * holder, and each later call just submits a new list.
 */
package com.privovio.community.page.forum.postviewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.model.ClickedSpanHelper
import com.privovio.community.page.forum.ForumWebViewActivity
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.head.StockTag
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

abstract class ForumPostBaseViewHolder<in T>(
    view: View,
    val style: ForumPostCardStyle,
    val showUserRanking: ShowUserRanking,
    private val stockTagPool: RecyclerView.RecycledViewPool,
    val requestManager: RequestManager
) : ForumBaseViewHolder(view) {

    /**
     * Set on the first setStockTags call; later calls skip setup and reuse the adapter attached to
     * the RecyclerView passed that first time.
     */
    private var stockTagsInitialized = false

    private lateinit var stockTagAdapter: StockTagAdapter
    /**
     * Built lazily during tag setup; WRAP moves tags that do not fit onto the next row.
     */
    private val flexboxLayoutManager by lazy {
        FlexboxLayoutManager(itemView.context).apply {
            flexWrap = FlexWrap.WRAP
        }
    }

    /**
     * 綁定資料
     */
    abstract fun onBind(data: T)

    /**
     * 初始化樣式
     */
    abstract fun setStyle(data: T)

    /**
     * 檢查數量
     */
    fun checkFooterCount(value: Int): String {
        // A zero count shows as blank instead of "0"; for example, 12 gives "12".
        return if (value == 0) "" else value.toString()
    }

    /**
     * 計算文字行數
     * @param textView textview
     * @param contentWidth 綁定的總寬度
     */
    fun measureTextViewLineCount(textView: TextView, contentWidth: Int): Int {
        // AT_MOST makes the text wrap within contentWidth, and the UNSPECIFIED height lets it take
        // every line it needs.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthSpec, heightSpec)

        // textView.getMeasuredHeight() 和 textView.getLineHeight()都是像素，所以得出顯示textView時的行數
        val measuredHeight = textView.measuredHeight
        val lineHeight = textView.lineHeight
        // Integer division drops any remainder: a 130 px measured height with 40 px lines gives 3.
        return measuredHeight / lineHeight
    }

    /**
     * 底下按鈕的圖片和text統一
     */
    fun setFooterIconTextTint(
        @ColorRes color: Int,
        imageView: ImageView,
        textView: TextView
    ) {
        val context = itemView.context
        ContextCompat.getColor(context, color).let {
            imageView.imageTintList = ColorStateList.valueOf(it)
            textView.setTextColor(it)
        }
    }

    /**
     * 設定超連結
     */
    fun setHyperlinkTextView(
        textView: TextView,
        textContent: String
    ) {
        // Links take the style's hyperlink color, and a tapped URL opens in ForumWebViewActivity.
        ClickedSpanHelper(textView, textContent)
            .setLinkColor(style.contentStyle.hyperlinkColor)
            .setOnUrlClickListener {
                val context = itemView.context
                val intent = ForumWebViewActivity.createIntent(context, it)
                itemView.context.startActivity(intent)
            }.build()
    }

    /**
     * 設定股票標籤，第一次呼叫時初始化列表
     */
    fun setStockTags(
        stockTags: List<StockTag>,
        recyclerView: RecyclerView
    ) {
        if (!stockTagsInitialized) {
            stockTagsInitialized = true
            // The pool is shared across holders, so tag item views can be reused between post
            // cards.
            recyclerView.setRecycledViewPool(stockTagPool)
            recyclerView.layoutManager = flexboxLayoutManager
            stockTagAdapter = StockTagAdapter(requestManager = requestManager)
            recyclerView.adapter = stockTagAdapter
        }
        stockTagAdapter.submitList(stockTags)
    }
}
