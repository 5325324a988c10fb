/*
 * Pager adapter that makes one ImageFragment per Image in the list passed in, and replaces that
 * list's contents when updateList runs.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.privovio.stockauthorityforum.model.data.Image

class ImageAdapter(fragmentManager: FragmentManager, imageSrc: MutableList<Image>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This is the caller's list object, not a copy, so changes made here are seen by the caller.
     */
    private val images: MutableList<Image> = imageSrc

    override fun getCount(): Int {
        return images.size
    }

    override fun getItem(position: Int): Fragment {
        return ImageFragment.newInstance(images[position])
    }

    fun updateList(list: List<Image>){
        images.clear()
        images.addAll(list)
        // Makes the pager query getCount and getItem again for the new contents.
        notifyDataSetChanged()
    }
}
