/*
 * Lists one category of articles, picked by an integer type passed through the fragment arguments.
 * It shares an ArticlesViewModel with the host activity. The type picks which of three LiveData
 * lists to observe, while refresh and load-more call the same view-model fetches for every type. A
 * click logs an analytics event, marks the note read and opens the article in a coroutine. Loading
 * events toggle the over-scroll indicator and can show a toast message.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.OpenArticleSuspendLambda
import com.privovio.android_linenrufuture.databinding.FragmentSubArticlesBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.articleDiffCallback
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.SubArticleClickListener
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.SubArticleRecyclerViewAdapter
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout
import com.privovio.android_linenrufuture.viewmodels.ArticlesViewModel
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@StabilityInferred(parameters = 0)
class SubArticlesFragment : BaseViewBindingFragment<FragmentSubArticlesBinding>() {

    /**
     * Scoped to the host activity, so sibling instances with different types share one view model
     * and its article lists.
     */
    private val viewModel by sharedViewModel<ArticlesViewModel>()

    private val adapter by lazy {
        // The listener is held by the lazily created adapter, so one instance serves every view
        // this fragment creates.
        SubArticleRecyclerViewAdapter(articleDiffCallback, object :
            SubArticleClickListener {
            override fun onClickArticle(data: ArticleViewData) {
                CombineAnalyticAdapter.logEvent("ATC_Article_33")
                viewModel.setArticleRead(data.noteId)
                // Runs in the fragment's lifecycleScope, so opening the article is cancelled if
                // the fragment is destroyed first.
                lifecycleScope.launch {
                    OpenArticleSuspendLambda(this@SubArticlesFragment, data).openArticle()
                }
            }
        })
    }
    /**
     * Stays null when the fragment has no arguments, which selects the teach list below.
     */
    private var articleType: Int? = null

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubArticlesBinding = FragmentSubArticlesBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but the key is missing, the default of 0 selects the stock list,
            // not the teach fallback.
            val dataTypeValue = it.getInt(KEY_ARTICLE_TYPE, 0)
            articleType = dataTypeValue
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        binding.subArticlesRecyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }
        // Calls the same fetch whatever articleType is, so a refresh reloads through the shared
        // view model for all types.
        binding.articleSwipeRefreshLayout.setOnRefreshListener { viewModel.fetchAndCollectArticles() }
        binding.overScrollLayout.let {
            it.bindRecyclerView(binding.subArticlesRecyclerView)
            it.setOnLoadingListener(object : OverScrollLayout.OnLoadingListener {
                override fun onLoading() {
                    viewModel.fetchMoreArticles()
                }
            })
        }

        // Unknown or missing types fall back to the teach articles
        when {
            // The source is chosen once per view creation: 0 is stock, 1 is future, 2 is teach;
            // for example, 5 falls to the else branch.
            articleType == 0 -> viewModel.liveStockArticles
            articleType == 1 -> viewModel.liveFutureArticles
            articleType == 2 -> viewModel.liveTeachArticles
            else -> {
                viewModel.liveTeachArticles
            }
        }.observe(viewLifecycleOwner) {
            // The adapter diffs the new list against the old one with articleDiffCallback; the
            // spinner stops on every emission.
            adapter.submitList(it)
            binding.articleSwipeRefreshLayout.isRefreshing = false
        }

        // This event is shared, so a load started by another fragment that uses the same view
        // model also drives this indicator.
        viewModel.liveMediaLoadingEvent.observe(viewLifecycleOwner) { value ->
            binding.overScrollLayout.setLoading(value.boolean)
            // A null message shows no toast.
            value.message?.apply {
                Toast.makeText(requireContext(), this, Toast.LENGTH_SHORT).show()
            }
        }

    }

    companion object {
        private const val KEY_ARTICLE_TYPE = "KEY_ARTICLE_TYPE"

        @JvmStatic
        fun newInstance(articleType: Int) =
            SubArticlesFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ARTICLE_TYPE, articleType)
                }
            }
    }
}
