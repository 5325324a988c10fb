/*
 * Hosts the search screen, which is launched through an Intent built by the companion's
 * createIntent. That Intent carries a navigation callback, a position, the view style, an
 * add-stock factory, the excluded hot-search keys and a popular-search flag. onCreate reads these
 * back under the same keys, styles the toolbar and puts a SearchFragment in the container. The
 * activity also implements IAddStockToCustomGroup, so calls to its add and remove methods go to a
 * lazily built CustomGroupProvider. Those writes run under NonCancellable, so they keep going
 * after the lifecycle scope is cancelled.
 */
package com.privovio.cunstomgroup.page.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.databinding.ActivitySearchBinding
import com.privovio.cunstomgroup.logevent.search.Search
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.cunstomgroup.view.addstock.AddStockDialogFragment
import com.privovio.cunstomgroup.view.addstock.IAddStockToCustomGroup
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 搜尋頁 activity
 */
class SearchActivity : AppCompatActivity(), IAddStockToCustomGroup {
    companion object {
        /**
         * JvmStatic and JvmOverloads let Java call this as a static method, with overloads that
         * drop trailing defaulted arguments; iGoToSingleDataPage has no default, so every caller
         * must pass it.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            position : Int = -1,
            iGoToSingleDataPage: IGoToSingleDataPage?,
            searchStyle: SearchViewStyle = SearchViewStyle(),
            iAddStock: IAddStock? = AddStockDialogFragment.Factory(),
            excludeHotSearchList : ArrayList<String> = arrayListOf(),
            isShowPopularSearch : Boolean = true
        ) = Intent(context, SearchActivity::class.java).apply {
            // These keys must match the ones read in onCreate; a mismatched key makes onCreate
            // silently fall back to its defaults.
            putExtra("arg_go_to_single_data_page", iGoToSingleDataPage)
            putExtra("arg_position", position)
            putExtra("arg_search_viewStyle", searchStyle)
            putExtra("arg_i_add_stock_dialog", iAddStock)
            putStringArrayListExtra("arg_exclude_hot_search_list", excludeHotSearchList)
            putExtra("arg_is_show_populate", isShowPopularSearch)
        }
    }

    /**
     * Both branches of onCreate set this before setupToolbar reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchViewStyle: SearchViewStyle

    /**
     * Built on first use from the CustomGroupSetting and CustomGroup2Web that Koin resolves, so
     * both must be registered in Koin before the first add, remove or cache read.
     */
    private val customGroupProvider: CustomGroupProvider by lazy {
        val setting = getKoin().get<CustomGroupSetting>()
        val web = getKoin().get<CustomGroup2Web>()
        val api = CustomGroupApi(web)
        CustomGroupProvider(api, setting)
    }

    /**
     * Answers from the provider's cache without any request.
     */
    override fun getCustomGroupData(): List<CustomGroupData> {
        // 使用cache data即可
        return customGroupProvider.getCacheData()
    }

    override fun addEntryToCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    ) {
        // Logs which entry point the add came from, before the request is started.
        if (isFromHistory) {
            CustomGroupLogger.onEvent(Search.addStockSuccessFromHistory())
        } else {
            CustomGroupLogger.onEvent(Search.addStockSuccessFromSearch())
        }

        // launch returns at once, so the caller gets no result; NonCancellable lets the add finish
        // even if lifecycleScope is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            withContext(NonCancellable) {
                customGroupProvider.addStockInGroup(docNo, commKey)
            }
        }
    }

    // 刪除自選股
    override fun removeEntryFromCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    ) {
        // Same non-cancellable pattern as the add, but no analytics event is logged for a removal.
        lifecycleScope.launch {
            withContext(NonCancellable) {
                customGroupProvider.deleteStockInGroup(docNo, commKey)
            }
        }
    }

    private lateinit var binding : ActivitySearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the activity title; the visible title comes from searchViewStyle in setupToolbar.
        title = ""

        intent?.let {
            val parcelable =
                it.getParcelableExtra<IGoToSingleDataPage>("arg_go_to_single_data_page")
            // A missing extra falls back to the same default createIntent uses, except the two
            // Parcelable callbacks, which become null.
            val position = it.getIntExtra("arg_position", -1)
            searchViewStyle = it.getParcelableExtra("arg_search_viewStyle") ?: SearchViewStyle()
            val stock = it.getParcelableExtra<IAddStock>("arg_i_add_stock_dialog")
            val excludeHotSearchList = it.getStringArrayListExtra("arg_exclude_hot_search_list") ?: arrayListOf()
            val populate = it.getBooleanExtra("arg_is_show_populate", true)
            setupToolbar()

            // This runs on every onCreate, including recreation, so a fresh SearchFragment
            // replaces any fragment the fragment manager restored.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.search_fragmentContainerView,
                    SearchFragment.newInstance(
                        position,
                        parcelable,
                        searchViewStyle,
                        stock,
                        true,
                        excludeHotSearchList,
                        populate
                    ),
                    "CustomGroup_SearchFragment"
                )
                .commit()
        } ?: let {
            // Without an intent only the toolbar is set up and no fragment is shown.
            searchViewStyle = SearchViewStyle()
            setupToolbar()
        }

    }

    /**
     * backImageColor and titleColor are passed to getColor as color resource ids. The navigation
     * icon goes back, and a click elsewhere on the toolbar finishes the activity.
     */
    private fun setupToolbar() {
        binding.searchToolbar.navigationIcon = ContextCompat.getDrawable(
            this,
            R.drawable.ic_back
        )?.apply {
            setTint(ContextCompat.getColor(this@SearchActivity, searchViewStyle.backImageColor))
        }
        binding.searchToolbar.setNavigationOnClickListener { onBackPressed() }
        binding.searchToolbar.setOnClickListener { finish() }
        binding.toolbarTitleTextView.text = searchViewStyle.title
        binding.toolbarTitleTextView.setTextColor(ContextCompat.getColor(this, searchViewStyle.titleColor))
    }
}
