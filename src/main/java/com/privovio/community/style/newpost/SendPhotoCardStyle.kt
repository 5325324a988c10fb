/*
 * Parcelable value for the look of a posted photo card, where every field is a resource ID or flag
 * with a default; isBackgroundDefault reports whether the background was left at its default
 * drawable.
 */
package com.privovio.community.style.newpost

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * 發文後的圖片外觀樣式；
 *
 * @property background 背景圖片；
 * @property backgroundColor 背景顏色；
 * @property hasBorder 是否有外框；
 * @property borderColor 外框顏色；
 * @property borderWidth 外框線寬；
 * @property closeIcon 刪除按鈕圖示；
 */
@Parcelize
data class SendPhotoCardStyle(
    @DrawableRes val background: Int = R.drawable.community_shape_new_post_images_import_background,
    @ColorRes val backgroundColor: Int = android.R.color.transparent,
    val hasBorder: Boolean = true,
    @ColorRes val borderColor: Int = android.R.color.black,
    @DimenRes val borderWidth: Int = R.dimen.community_new_post_image_import_borderWidth,
    @DrawableRes val closeIcon: Int = R.drawable.community_ic_item_close
) : Parcelable {

    /**
     * 是否是預設的背景
     *
     */
    fun isBackgroundDefault(): Boolean {
        // Only the resource IDs are compared, so any other drawable ID returns false, even one
        // that looks the same.
        return background == R.drawable.community_shape_new_post_images_import_background
    }
}
