/*
 * Callback a view implements to receive a clicked photo's pair.
 */
package com.privovio.community.model.photo

interface IPhotoView {
    fun clickToDetail(data: Pair<Int,String>)
}
