/*
 * Keeps a flag for whether the skeleton is showing, so repeated show or hide calls are ignored.
 * The skeleton counts as visible at first.
 */
package com.privovio.community.model

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen

class SkeletonHandler(
    private val skeleton: RecyclerViewSkeletonScreen
) {

    var isShow: Boolean = true

    fun hide(){
        if(!isShow)
            return

        isShow = false
        skeleton.hide()
    }

    fun show(){
        if(isShow)
            return

        isShow = true
        skeleton.show()
    }
}
