/*
 * Hosts the article screen: three sub-tabs in a ViewPager2 with swiping disabled, labelled through
 * TabLayoutMediator, logging one analytics event per selected tab. Creating the view starts the
 * article fetch on the shared ArticlesViewModel. Deep-link targets from
 * DynamicLinkTransferViewModel go to jumpTargetType, which either opens an article page in
 * AccessWebActivity or selects a sub-tab. The list order in onViewCreated fixes the tab positions
 * that both the logging and the jump code assume.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentArticleBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.base.CommonViewPagerAdapter
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleSubTabType
import com.privovio.android_linenrufuture.viewmodels.ArticlesViewModel
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.jvm.JvmStatic

class ArticleFragment :
    BaseViewBindingFragment<FragmentArticleBinding>(),
    OnHandelTargetType<TargetType.Article> {
    /**
     * FragmentArticleBinding::inflate matches ArticleBindingInflater's three-argument shape, so it
     * can serve as the factory.
     */
    override val viewBindingFactory: ArticleBindingInflater
        get() = FragmentArticleBinding::inflate

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments
     * there see the same instances.
     */
    private val articlesViewModel: ArticlesViewModel by sharedViewModel()
    private val dynamicLinkViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    /**
     * Only assigned in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: CommonViewPagerAdapter

    companion object {
        @JvmStatic
        fun newInstance(): ArticleFragment {
            val args = Bundle()
            return ArticleFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of super is discarded; the view returned is always binding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModel 用來拿資料
        articlesViewModel.fetchAndCollectArticles()

        // Index order here sets the tab positions: 0 stock, 1 futures, 2 teaching.
        val list = listOf(
            ArticleSubTabType.StockArticles,
            ArticleSubTabType.FutureArticles, ArticleSubTabType.TeachArticles
        )

        // Built in the same order as list, so titles[position] labels the matching page.
        val titles =
            list.map { getString(it.tabNameResource) }
        pagerAdapter = CommonViewPagerAdapter(
            list,
            requireActivity()
        )
        binding.apply {
            articlesViewPagerTwo.apply {
                // 放入adapter
                adapter = pagerAdapter
                // 不能滑動頁面
                isUserInputEnabled = false
                // 不記錄狀態
                isSaveEnabled = false
            }
            // Called after the adapter is set, so the mediator creates one tab per page, with its
            // text from titles.
            TabLayoutMediator(
                articlesTabLayout,
                articlesViewPagerTwo
            ) { tab, position ->
                tab.text = titles[position]
            }.attach()

            binding.articlesViewPagerTwo.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Positions outside 0..2 log nothing.
                    when (position) {
                        0 -> {
                            CombineAnalyticAdapter.logEvent("ATS_ArticleStock_33")
                        }
                        1 -> {
                            CombineAnalyticAdapter.logEvent("ATF_ArticleFutures_33")
                        }
                        2 -> {
                            CombineAnalyticAdapter.logEvent("ATT_ArticleTeach_33")
                        }
                    }
                }
            })
        }
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // re-added on recreation.
        dynamicLinkViewModel.liveTargetTypeArticle.observe(
            viewLifecycleOwner
        ) { article ->
            jumpTargetType(article)
        }
    }

    // Opens the article page for a non-zero id, otherwise switches to the requested sub tab
    override fun jumpTargetType(targetType: TargetType.Article) {
        // The elvis below covers the whole chain. let returns the launched Job, which is never
        // null, so the tab switch runs only when nid is null or 0. For example, nid 123 opens the
        // detail page, while nid 0 with subTab 2 selects the teaching tab.
        targetType.nid?.toLong()
            ?.takeIf { it != 0L }
            ?.let { nid ->
                lifecycleScope.launch {
                    startActivity(
                        AccessWebActivity.createIntent(
                            requireContext(),
                            "https://www.articles.example/notes/note-detail.aspx?nid=${nid}",
                            getString(R.string.article)
                        )
                    )
                }
            }
            ?: binding.articlesViewPagerTwo.setCurrentItem(
                when (targetType.subTab) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 1
                }, false
            )
    }

}
