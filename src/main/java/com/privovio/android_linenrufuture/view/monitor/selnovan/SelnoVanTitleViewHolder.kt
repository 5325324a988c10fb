package com.privovio.android_linenrufuture.view.monitor.selnovan

import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemSelnoVanTitleViewBinding

/**
 * 達價監測的 標題
 */
class SelnoVanTitleViewHolder(binding: ItemSelnoVanTitleViewBinding) :
    RecyclerView.ViewHolder(binding.root) {}
