/*
 * Wraps an inflated chart-header layout, an icon and two title text views, in a ConstraintLayout
 * and exposes setters for its image, texts, text colors and visibility. The setters share no state
 * beyond the views, which callers can also reach through the public binding.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ViewSubChartTopBarBinding

class SubChartTopBarViw @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot true, the layout's views become children of this view at construction.
     */
    val binding = ViewSubChartTopBarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIconImageView(@DrawableRes icon:Int){
        binding.signIconImageview.setImageResource(icon)
    }

    fun setSignMainTitle(title:String?){
        // A null or empty title hides the view but keeps its space. This setter never shows it
        // again, so setViewVisibility has to do that.
        if(title.isNullOrEmpty()) binding.mainSignTitleTextView.visibility = View.INVISIBLE
        binding.mainSignTitleTextView.text = title
    }

    fun setSignMainTitleTextColor(@ColorRes color:Int = R.color.color_bull){
        binding.mainSignTitleTextView.setTextColor(resources.getColor(color,null))
    }

    fun setSignSubTitle(subTitle:String?){
        if(subTitle.isNullOrEmpty()) binding.subSignTitleTextView.visibility = View.INVISIBLE
        binding.subSignTitleTextView.text = subTitle
    }

    fun setSignSubTitleTextColor(@ColorRes color:Int = R.color.grey_189){
        binding.subSignTitleTextView.setTextColor(resources.getColor(color,null))
    }

    fun setViewVisibility(visibility:Int = View.VISIBLE) {
        binding.run {
            signIconImageview.visibility = visibility
            mainSignTitleTextView.visibility = visibility
            subSignTitleTextView.visibility = visibility
        }
    }



}
