/*
 * Names the inflate signature (inflater, optional parent, attach flag) that builds the article
 * screen's binding.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovio.android_linenrufuture.databinding.FragmentArticleBinding

internal typealias ArticleBindingInflater = (LayoutInflater, ViewGroup?, Boolean) -> FragmentArticleBinding
