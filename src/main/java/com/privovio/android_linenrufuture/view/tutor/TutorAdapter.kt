/*
 * Supplies the tutorial pages, one for each entry in backgroundResIds. Each page shows its
 * background image and wires its tap area with the page's position. The host sets a
 * TutorClickListener through setOnNextListener, and that listener holds the callbacks for moving
 * on or finishing.
 */
package com.privovio.android_linenrufuture.view.tutor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.LayoutTutorPagerBinding
import pagerclick.NextPageClickListener

class TutorAdapter : RecyclerView.Adapter<TutorAdapter.TutorViewHolder>() {

    /**
     * Stays null until setOnNextListener is called.
     */
    var listener: TutorClickListener? = null

    /**
     * The list order is the page order, and its five entries give the item count.
     */
    val backgroundResIds = listOf(
        R.mipmap.background_tutor_1,
        R.mipmap.background_tutor_2,
        R.mipmap.background_tutor_3,
        R.mipmap.background_tutor_4,
        R.mipmap.background_tutor_5
    )

    override fun getItemCount(): Int {
        return backgroundResIds.size
    }

    fun setOnNextListener(listener: TutorClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: TutorViewHolder, position: Int) {
        holder.onBind(backgroundResIds[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorViewHolder {
        val binding =
            LayoutTutorPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TutorViewHolder(binding)
    }

    inner class TutorViewHolder(val binding: LayoutTutorPagerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(imageRes: Int, position: Int) {
            binding.tutorPager.apply {
                val drawable =
                    AppCompatResources.getDrawable(binding.root.context, imageRes)
                setImageDrawable(drawable)
            }
            binding.clickNextView.apply {
                // The listener is set on every bind because ViewPager2 recycles holders, so it
                // must carry the position of the page now shown. As an inner class, the holder can
                // pass its enclosing adapter.
                setOnClickListener(NextPageClickListener(position, this@TutorAdapter))
            }
        }
    }

    interface TutorClickListener {
        fun onNextPage(position: Int)
        fun onFinishTutor()
    }
}
