package com.privovio.almevia.module.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The country-code spinner's items: each code shown with its flag (the drawable at the same index)
 * before it.
 */
class CustomSpinnerAdapter(
    context: Context,
    @LayoutRes resource: Int,
    @IdRes textViewResourceId: Int,
    objects: Array<String>,
    private val drawables: List<Drawable>
) : ArrayAdapter<String>(context, resource, textViewResourceId, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        withIcon(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        withIcon(super.getDropDownView(position, convertView, parent), position)

    private fun withIcon(view: View, position: Int): View {
        (view.findViewById<View>(android.R.id.text1) as? TextView ?: view as? TextView)
            ?.setCompoundDrawablesWithIntrinsicBounds(drawables.getOrNull(position), null, null, null)
        return view
    }
}
