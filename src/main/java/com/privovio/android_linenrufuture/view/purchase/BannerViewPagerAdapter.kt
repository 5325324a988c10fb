/*
 * Supplies a pager with one full-size ImageView page for each entry in a fixed list of drawables.
 * Each page's view is built once in onCreateViewHolder and refilled on every bind.
 */
package com.privovio.android_linenrufuture.view.purchase

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class BannerViewPagerAdapter(
    val drawables: List<Drawable?>
) : RecyclerView.Adapter<BannerViewPagerAdapter.ViewHolder>() {

    inner class ViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bindImage(drawable: Drawable) {
            imageView.setImageDrawable(drawable)
        }
    }

    override fun getItemCount(): Int = drawables.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null entry clears the image, so a recycled page never keeps showing the drawable of an
        // earlier position.
        drawables[position]?.let {
            holder.bindImage(it)
        } ?: (holder.itemView as ImageView).setImageDrawable(null)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ImageView(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        })
}
