package com.privovio.community.style.forum.post.header

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * 股票標籤 style。
 *
 * @property backgroundColor 背景色
 * @property nameTextColor 股票名稱文字顏色
 */
@Parcelize
data class StockTagStyle(
    @ColorRes val backgroundColor: Int = R.color.community_stock_tag_backgroundColor,
    @ColorRes val nameTextColor: Int = R.color.community_navigationbar
) : Parcelable
