// Stand-in for the skeleton-screen library (com.ethanhua:skeleton, not served by any registry):
// only the members the community screens call. While shown, the list holds `count` placeholder
// rows inflated from the given layout (no shimmer is drawn); hide() gives the list its adapter back.
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

object Skeleton {
    @JvmStatic
    fun bind(recyclerView: RecyclerView): RecyclerViewSkeletonScreen.Builder = RecyclerViewSkeletonScreen.Builder(recyclerView)
}

class RecyclerViewSkeletonScreen private constructor(private val builder: Builder) {
    private val skeletonAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(builder.layout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount(): Int = builder.count
    }

    fun show() {
        builder.recyclerView.adapter = skeletonAdapter
    }

    fun hide() {
        builder.recyclerView.adapter = builder.adapter
    }

    class Builder(internal val recyclerView: RecyclerView) {
        internal var adapter: RecyclerView.Adapter<*>? = null
        internal var count = 10
        internal var layout = 0

        fun adapter(adapter: RecyclerView.Adapter<*>) = apply { this.adapter = adapter }
        fun shimmer(shimmer: Boolean) = this
        fun color(@ColorRes color: Int) = this
        fun angle(angle: Int) = this
        fun frozen(frozen: Boolean) = this
        fun duration(duration: Int) = this
        fun count(count: Int) = apply { this.count = count }
        fun load(@LayoutRes layout: Int) = apply { this.layout = layout }
        fun show(): RecyclerViewSkeletonScreen = RecyclerViewSkeletonScreen(this).apply { show() }
    }
}
