/*
 * Runs a search page. onCreate reads its setup from the arguments bundle, onCreateView inflates
 * the binding, and onViewCreated wires the listeners, builds one SearchAdapter for results and one
 * for history, applies the SearchViewStyle colours and then observes the SearchViewModel LiveData.
 * Text typed in the field switches between the history group and the result group and calls
 * viewModel.search. The observers fill the lists, the hot-search chips, the result title and the
 * error messages. binding holds a value only between onCreateView and onDestroyView, and the
 * lateinit adapters and style must be set before any observer or watcher reaches them.
 */
package com.privovio.cunstomgroup.page.search

import android.app.Activity
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.databinding.FragmentSearchBinding
import com.privovio.cunstomgroup.databinding.LayoutHotSearchFlexboxBinding
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.logevent.search.Search
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntryComparator
import com.privovio.cunstomgroup.recyclerview.search.IClickSearchEntry
import com.privovio.cunstomgroup.recyclerview.search.PaddingDividerItemDecoration
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntry
import com.privovio.cunstomgroup.recyclerview.search.SearchAdapter
import com.privovio.cunstomgroup.recyclerview.search.SearchEntry
import com.privovio.cunstomgroup.recyclerview.search.Status
import com.privovio.cunstomgroup.stylesetting.search.SearchEditTextStyle
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.cunstomgroup.view.addstock.AddStockDialogFragment
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {

    companion object {
        const val TAG = "CustomGroup_SearchFragment"

        /**
         * 方便創建此畫面的Fragment
         * @property [iGoToSingleDataPage] 點歷史紀錄，點搜尋結果的回呼去到該個股頁，若為null則無動作
         * @property [position] 傳給加入自選股對話框的位置，不使用可以直接給預設值
         * @property [searchStyle] 用來調整此畫面的style，可以先填預設試看看樣式/如果想傳入自訂的顏色可參考SearchStyle的內部參數
         * @property [iAddStock] 提供加入自選股對話框的介面，null代表列表不會有加入自選股的按鈕
         * @property [isNeedHandlerBackPress] 是否需要由這個Fragment來管理back key的行為，true：代表這個Fragment會進行關閉此Fragment的動作
         * @property [excludeHotSearchList] 排除不要顯示的熱搜股票
         * @property [isShowPopularSearch] 顯示熱門股資訊 , 預設true , false: 隱藏 , true: 顯示
         * */
        @JvmStatic
        fun newInstance(
            position: Int = -1,
            iGoToSingleDataPage: IGoToSingleDataPage?,
            searchStyle: SearchViewStyle = SearchViewStyle(),
            iAddStock: IAddStock? = AddStockDialogFragment.Factory(),
            isNeedHandlerBackPress: Boolean = false,
            excludeHotSearchList: ArrayList<String> = arrayListOf(),
            isShowPopularSearch: Boolean = true
        ) = SearchFragment().apply {
            // These keys must match the reads in onCreate; a mismatched key silently falls back
            // there to null, -1, false, a default SearchViewStyle or an empty list.
            // iGoToSingleDataPage, searchStyle and iAddStock are read back with getParcelable.
            this.arguments = bundleOf(
                "arg_go_to_single_data_page" to iGoToSingleDataPage,
                "arg_position" to position,
                "arg_search_viewStyle" to searchStyle,
                "arg_i_add_stock_dialog" to iAddStock,
                "arg_is_need_handle_back_press" to isNeedHandlerBackPress,
                "arg_exclude_hot_search_list" to excludeHotSearchList,
                "arg_is_show_populate" to isShowPopularSearch
            )
        }
    }

    /** 搜尋結果列表的adapter */
    private lateinit var searchAdapter: SearchAdapter

    /** 搜尋歷史列表的adapter */
    private lateinit var searchHistoryAdapter: SearchAdapter

    /** [Fragment] 點該個股頁結果的callback */
    private var goToSingleDataPage: IGoToSingleDataPage? = null

    /** 處理search history必備的手勢辨識 */
    private lateinit var gestureDetector: GestureDetectorCompat

    /**
     * search畫面的style
     * @sample
     * val searchViewStyle = SearchViewStyle()
     *
     * */
    private lateinit var searchViewStyle: SearchViewStyle

    /** 編輯自選股的介面，null代表列表不會有＋/- */
    private var addStock: IAddStock? = null

    /** 此畫面的binding */
    private var binding: FragmentSearchBinding? = null

    /** 是否需要自行處理back key事件 */
    private var isNeedHandleBackPress = false

    /**
     * Passed unchanged to the add-stock dialog factory; it stays -1 when the caller gives none.
     */
    private var position = -1

    /**
     * 排除不要顯示的熱搜股票
     */
    private var excludeHotSearchList: ArrayList<String> = arrayListOf()

    /**
     * 顯示熱門股資訊 ， true預設顯示 , false 隱藏 , 僅會在台股時顯示，美股不會
     */
    private var isShowPopularSearch: Boolean = true

    /**
     * Koin's viewModel delegate creates SearchViewModel lazily on first access, scoped to this
     * fragment, so the back-press callback and the views share one instance.
     */
    private val viewModel: SearchViewModel by viewModel()

    /**
     * Kept as a field so that the same instance added to both lists in onViewCreated can be
     * removed again in onDestroyView.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only a user drag closes the keyboard. Idle and settling states, and scrollToPosition
            // calls from the result observer, leave it open.
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    //開始滑動
                    closeKeyBoard(requireActivity())
                }
            }
        }
    }

    /**
     * Fed by gestureDetector from the touch listener on both lists, so a plain tap on a list hides
     * the keyboard.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            //just close the keyboard
            closeKeyBoard(requireActivity())
            // Returning true reports the tap as detected, which makes the touch listener call
            // performClick on the touched list.
            return true
        }
    }


    /** 點擊的來源：歷史紀錄或搜尋結果 */
    private enum class From {
        HISTORY, SEARCH
    }

    /** 從RecyclerView點item的回呼動作
     * @param [from] 來自哪一方？可以判斷來自歷史紀錄 / 搜尋結果的列表
     * */
    private inner class SearchClickEntryCallback(
        private val from: From
    ) :
        IClickSearchEntry {
        /**
         * From decides only which analytics event is logged; the history update and the navigation
         * are the same for both lists.
         */
        override fun onClick(key: String, name: String, language: Language, marketType: MarketType) {
            when (from) {
                From.HISTORY -> {
                    CustomGroupLogger.onEvent(Search.clickHistoryStock())
                }

                From.SEARCH -> {
                    CustomGroupLogger.onEvent(Search.clickSearchStock())
                }
            }

            // The entry is added to history before navigating, and it is added even when
            // goToSingleDataPage is null and no page opens.
            viewModel.addHistory(key, name, language, marketType)
            goToSingleDataPage?.onClick(requireActivity(), key, name)
        }

        /**
         * From sets isIncludeMyGroup: true when the tap comes from history, false when it comes
         * from search results.
         */
        override fun onImageClick(status: Status, key: String, name: String, language: Language, marketType: MarketType) {
            val isIncludeMyGroup = when (from) {
                From.HISTORY -> {
                    CustomGroupLogger.onEvent(Search.clickAddStockFromHistory())
                    true
                }

                From.SEARCH -> {
                    CustomGroupLogger.onEvent(Search.clickAddStockFromSearch())
                    false
                }
            }
            // With a null addStock nothing is shown. In that case both adapters are also built
            // with isShowAddButton false.
            addStock?.getAddStockDialogFragment(isIncludeMyGroup, key, name, language, marketType, position)
                ?.show(
                    parentFragmentManager,
                    "AddEntryDialogFragment"
                )
        }
    }

    /**
     * The arguments are read here, before onCreateView and onViewCreated use searchViewStyle,
     * addStock and the flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            goToSingleDataPage = getParcelable("arg_go_to_single_data_page")
            position = getInt("arg_position", -1)
            // A missing style falls back to a default SearchViewStyle, so the lateinit field is
            // set whenever arguments exist.
            searchViewStyle = getParcelable("arg_search_viewStyle") ?: SearchViewStyle()
            addStock = getParcelable("arg_i_add_stock_dialog")
            isNeedHandleBackPress = getBoolean("arg_is_need_handle_back_press")
            excludeHotSearchList = getStringArrayList("arg_exclude_hot_search_list") ?: arrayListOf()
            // getBoolean without a default gives false for a missing key, unlike the factory
            // default of true; newInstance always writes this key.
            isShowPopularSearch = getBoolean("arg_is_show_populate")
        }

        if (isNeedHandleBackPress) {
            /** 截停 androidx處理backKey所返回的行為，讓這個fragment來自行決定怎麼關閉 */
            val backPressCallback =
                object : OnBackPressedCallback(true) {
                    // The calling activity sees RESULT_OK only when the view model reports a data
                    // change, otherwise RESULT_CANCELED. The activity is then finished, not just
                    // this fragment popped.
                    override fun handleOnBackPressed() {
                        if (viewModel.hasDataChange()) {
                            //有資料變動的回傳
                            requireActivity().setResult(Activity.RESULT_OK)
                        } else {
                            //沒資料變動回傳
                            requireActivity().setResult(Activity.RESULT_CANCELED)
                        }
                        requireActivity().finishAfterTransition()
                    }

                }
            // With this fragment as lifecycle owner, the callback is active only while the
            // fragment is at least started and is removed when it is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val searchBinding = FragmentSearchBinding.inflate(inflater, container, false)
        binding = searchBinding
        return searchBinding.root
    }

    /**
     * The fragment can outlive its view, for example on the back stack, so the listeners and the
     * binding reference are dropped here. After this, any binding!! in this class throws until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        binding!!.run {
            this.searchRecyclerView.removeOnScrollListener(scrollListener)
            this.searchHistoryRecyclerView.removeOnScrollListener(scrollListener)
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Home is sent through onBackPressed, so the same path runs as for the back key, including the
     * result-setting callback from onCreate when it is registered.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            //這邊接手menu item 的 home 事件，交給onBackPressed處理
            requireActivity().onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Order matters: gestureDetector must exist before the touch listener can run, and both
     * adapters must exist before the observers at the end deliver data into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs each time the view is recreated, so returning from the back stack
        // logs page-in again.
        CustomGroupLogger.onEvent(Search.pageIn())

        //gesture detector for search history
        gestureDetector = GestureDetectorCompat(requireContext(), gestureListener)

        binding!!.run {
            //設置處理點擊的事件
            // A tap outside the field and the lists closes the keyboard.
            searchContainerConstraintLayout.setOnClickListener { requireActivity().closeKeyBoard() }
            hotSearchTitleContainerFrameLayout.setOnClickListener { requireActivity().closeKeyBoard() }
            searchHistoryTitleContainerFrameLayout.setOnClickListener { requireActivity().closeKeyBoard() }
            // Every event goes to the detector. Only a detected single tap calls performClick and
            // returns its result; other events return false, so the list still scrolls and its
            // items still get touches.
            val touchListener = View.OnTouchListener { touched, event ->
                if (gestureDetector.onTouchEvent(event)) touched.performClick() else false
            }
            searchHistoryRecyclerView.setOnTouchListener(touchListener)
            searchRecyclerView.setOnTouchListener(touchListener)
            // Clearing the text triggers afterTextChanged with blank text, which hides the clear
            // icon and brings back the history group.
            searchClearTouchView.setOnClickListener { binding!!.searchEditText.text.clear() }

            //確保有使用scroll change listener來控制鍵盤收合
            searchRecyclerView.addOnScrollListener(scrollListener)
            searchHistoryRecyclerView.addOnScrollListener(scrollListener)

            //去監聽editText的變化
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // This runs after every edit, so typing "abc" calls viewModel.search with "a",
                // then "ab", then "abc". Whitespace-only text such as "  " counts as blank and
                // starts no search.
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable leaves every visibility unchanged.
                    if (null == s) {
                        return
                    }
                    //輸入空白時，隱藏清除的icon並顯示搜尋歷史
                    if (s.isBlank()) {
                        searchClearImageView.visibility = View.GONE
                        searchClearTouchView.visibility = View.GONE
                        searchGroup.visibility = View.GONE
                        searchHistoryGroup.visibility = View.VISIBLE
                        updateHotSearchVisibility(hasKeyword = false)
                    } else {
                        //顯示搜索結果
                        searchGroup.visibility = View.VISIBLE
                        //不顯示搜索歷史
                        searchHistoryGroup.visibility = View.GONE
                        updateHotSearchVisibility(hasKeyword = true)

                        searchClearImageView.visibility = View.VISIBLE
                        searchClearTouchView.visibility = View.VISIBLE
                        //輸入不是空白時，透出清除的icon，並進行搜尋
                        viewModel.search(s.toString())
                    }
                }

            })


            //quick search
            // Only the search action is consumed; any other action keeps the default handling.
            searchEditText.setOnEditorActionListener { editText, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Pressing the keyboard's search action repeats the search with the current
                    // text without waiting for another edit.
                    viewModel.search(editText.text.toString())
                    true
                } else {
                    false
                }
            }

            //添增RecyclerView (addStock 有值才是開啟自選股的模式)
            val isOpenAddStockMode = addStock != null

            // Both adapters share the style and the add-button flag. They differ only in content
            // and in the From tag of their callback.
            searchAdapter = SearchAdapter(
                resultList = mutableListOf(),
                clickListener = SearchClickEntryCallback(From.SEARCH),
                styleSetting = searchViewStyle,
                isShowAddButton = isOpenAddStockMode
            )
            searchHistoryAdapter = SearchAdapter(
                resultList = mutableListOf(),
                clickListener = SearchClickEntryCallback(From.HISTORY),
                styleSetting = searchViewStyle,
                isShowAddButton = isOpenAddStockMode
            )

            // No tintColor is passed, so the result divider keeps its drawable's own colour; only
            // the history divider is tinted.
            searchRecyclerView.run {
                setupRecyclerView(
                    adapter = searchAdapter,
                    drawableRes = R.drawable.shape_search_itemdecoration
                )
            }
            searchHistoryRecyclerView.run {
                setupRecyclerView(
                    adapter = searchHistoryAdapter,
                    drawableRes = R.drawable.shape_search_history_itemdecoration,
                    tintColor = searchViewStyle.historyCellStyle.divideLineColor
                )
            }


            //設置背景顏色
            searchContainerConstraintLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), searchViewStyle.backgroundColor
                )
            )



            //設定搜尋的style
            searchEditText.run {
                // Applies the edit-text part of the style to this field.
                SearchEditTextStyle.appendStyleToView(
                    searchEditText = this,
                    searchEditTextStyle = searchViewStyle.searchEditTextStyle
                )
            }

            //設置熱門搜索的style
            hotSearchTitleInclude.hotSearchResultTitleTextView.run {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(), searchViewStyle.popularSearchTitleTextColor
                    )
                )
            }
            hotSearchTitleInclude.popularTitleContainerConstraintLayout.run {
                setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), searchViewStyle.popularSearchTitleBackgroundColor
                    )
                )
            }

            //清除搜索的icon
            searchClearImageView.run {
                this.setImageResource(searchViewStyle.searchEditTextStyle.inputClearIcon)
            }

            //設置熱門搜索區塊的顏色
            popularZoneBackgroundView.run {
                this.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), searchViewStyle.popularSearchBackgroundColor
                    )
                )
            }

            searchHistoryRecyclerView.run {
                this.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), searchViewStyle.historyBackgroundColor
                    )
                )
            }

            searchRecyclerView.run {
                this.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), searchViewStyle.searchBackgroundColor
                    )
                )
            }

            // When the field is empty the hot-search group is shown, and when it holds text the
            // group is hidden. For the Us group updateHotSearchVisibility hides it in both cases.
            val isNeedUpdateHotSearch = searchEditText.text.run {
                length > 0
            }
            updateHotSearchVisibility(isNeedUpdateHotSearch)

        }


        with(viewModel) {

            //管理viewModel的歷史紀錄和搜尋結果的行為
            searchResult.observe(viewLifecycleOwner) { result ->
                searchAdapter.onResultChange(result)
                // Each new result list is shown from its first row, not from the previous scroll
                // offset.
                binding!!.searchRecyclerView.scrollToPosition(0)
            }
            searchHistory.observe(viewLifecycleOwner) { history -> showHistory(history) }
            hotSearchList.observe(viewLifecycleOwner) { hotSearchEntries -> showHotSearch(hotSearchEntries) }
            // A new key also empties the result list, so old results never sit under the new title
            // until searchResult delivers.
            searchKey.observe(viewLifecycleOwner) { searchKey -> showSearchResultTitle(searchKey) }
            // Null error values are ignored.
            customGroupError.observe(viewLifecycleOwner) { e -> e?.let { showCustomGroupError(it) } }

            // Called on every view creation, so custom-group data is requested again after a
            // back-stack return.
            getCustomGroupData()
            // Popular stocks are requested only for the Tw group and only when showing is enabled;
            // the exclusion list is passed through unchanged.
            if (viewModel.customGroupSetting.groupType == GroupType.Tw) {
                if (isShowPopularSearch) {
                    getPopularStocks(excludeHotSearchList)
                }
            }
            // The title is hidden and its container collapsed. Assigning layoutParams again makes
            // the container lay out at zero height.
            if (!isShowPopularSearch) {
                binding!!.run {
                    hotSearchTitleInclude.hotSearchResultTitleTextView.visibility = View.GONE
                    hotSearchTitleContainerFrameLayout.run {
                        layoutParams = layoutParams.apply {
                            this.height = 0
                        }
                    }
                }
            }
        }
    }

    /** 依照是否有輸入關鍵字決定是否要展示熱門搜尋(美股不展示) */
    private fun updateHotSearchVisibility(hasKeyword: Boolean) {
        // Us hides the group whatever hasKeyword is. For other group types: hasKeyword true gives
        // GONE, false gives VISIBLE.
        if (viewModel.customGroupSetting.groupType == GroupType.Us) {
            binding!!.hotSearchHistoryGroup.visibility = View.GONE
            return
        }

        binding!!.hotSearchHistoryGroup.visibility = if (hasKeyword) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /** The history list, with its title coloured by the style; its bin clears the history. */
    private fun showHistory(history: List<SearchEntry>) {
        // The colours are applied again and the bin listener is replaced on each emission, so only
        // one clear listener is ever attached.
        searchHistoryAdapter.onHistory(history)
        val titleInclude = binding!!.searchHistoryTitleInclude
        titleInclude.searchHistoryTitleTextView.setTextColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.historyTitleTextColor)
        )
        titleInclude.garbageImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), searchViewStyle.historyClearIconColor)
        )
        titleInclude.historyTitleContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.historyTitleBackgroundColor)
        )
        titleInclude.garbageTouchView.setOnClickListener {
            CustomGroupLogger.onEvent(Search.clickClearHistory())
            viewModel.clearHistory()
        }
    }

    /**
     * The popular stocks as chips in rank order, the top three marked; tapping one records it in
     * the history and goes to its page. An empty list leaves the chips already shown.
     */
    private fun showHotSearch(hotSearchEntries: List<HotSearchEntry>) {
        // A non-empty list rebuilds the chips from scratch through removeAllViews, so repeated
        // emissions never duplicate them.
        if (hotSearchEntries.isEmpty()) return
        val binding = binding!!
        binding.hotSearchFlexboxLayout.removeAllViews()
        // The colours and the drawable are resolved once, outside the loop, and shared by every
        // chip.
        val cellStyle = searchViewStyle.popularStockCellStyle
        val topThreeDrawable = ContextCompat.getDrawable(requireContext(), cellStyle.topThreeIcon)
        val backgroundColor = ContextCompat.getColor(requireContext(), cellStyle.backgroundColor)
        val textColor = ContextCompat.getColor(requireContext(), cellStyle.textColor)
        val layoutInflater = LayoutInflater.from(requireContext())
        for (hotSearchEntry in hotSearchEntries.sortedWith(HotSearchEntryComparator())) {
            // Inflating against the flexbox without attaching gives the chip layout params suited
            // to that parent before addView adds it.
            val itemBinding = LayoutHotSearchFlexboxBinding.inflate(layoutInflater, binding.hotSearchFlexboxLayout, false)
            // Ranks 1, 2 and 3 show the icon. Other chips keep the icon view as inflated.
            if (hotSearchEntry.rank <= 3) {
                itemBinding.topThreeImageView.visibility = View.VISIBLE
                itemBinding.topThreeImageView.setImageDrawable(topThreeDrawable)
            }
            // The style colour is applied as a background tint, so the chip keeps its layout's
            // background shape.
            itemBinding.root.backgroundTintList = ColorStateList.valueOf(backgroundColor)
            itemBinding.hotSearchTitleTextView.text = hotSearchEntry.name
            itemBinding.hotSearchTitleTextView.setTextColor(textColor)
            itemBinding.root.setOnClickListener {
                // History is always stored as TRADITIONAL_CHINESE with MarketType.Unknown.
                CustomGroupLogger.onEvent(Search.clickPopularStock())
                viewModel.addHistory(hotSearchEntry.key, hotSearchEntry.name, Language.TRADITIONAL_CHINESE, MarketType.Unknown)
                goToSingleDataPage?.onClick(requireActivity(), hotSearchEntry.key, hotSearchEntry.name)
            }
            binding.hotSearchFlexboxLayout.addView(itemBinding.root)
        }
    }

    /** The title of the results names the key searched; the results start empty. */
    private fun showSearchResultTitle(searchKey: String) {
        // The title is coloured on each key change and formatted from a string resource with
        // searchKey as its argument.
        val titleInclude = binding!!.layoutSearchResultTitleInclude
        titleInclude.searchResultContainerConstrainLayout.setBackgroundColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.searchResultTitleBackgroundColor)
        )
        titleInclude.searchResultTextView.setTextColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.searchResultTitleTextColor)
        )
        titleInclude.searchResultTextView.text =
            getString(R.string.custom_group_kit_search_page_search_result_title, searchKey)
        searchAdapter.onResultChange(emptyList())
    }

    /**
     * A failed custom-group call: refreshing the cache is silent, fetching from the server offers a
     * retry, the others show a short message.
     */
    private fun showCustomGroupError(e: CustomGroupApiErrorException) {
        // The title joins the action name of the failed API with the fail string, with nothing
        // between them.
        val title = "${getString(e.api.actionName)}${getString(R.string.custom_group_kit_fail)}"
        when (e.api) {
            // Errors from refreshing the cache show nothing.
            CustomGroupApi.API.FetchCustomGroupRefreshCache -> Unit
            CustomGroupApi.API.FetchCustomGroupFromServer -> {
                // The keyboard is closed before the dialog opens. The positive button calls
                // fetchCustomGroupFromServer again.
                requireActivity().closeKeyBoard()
                AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(R.string.custom_group_kit_search_page_error_dialog_positive)
                    .setPositiveButton(R.string.custom_group_kit_search_page_error_dialog_message) { _, _ ->
                        viewModel.fetchCustomGroupFromServer()
                    }
                    .show()
            }
            else -> Toast.makeText(requireContext(), title, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Defined as a RecyclerView extension inside the fragment so it can use requireContext and the
     * fragment's resources. A tintColor of 0 means no tint.
     */
    private fun RecyclerView.setupRecyclerView(
        adapter: RecyclerView.Adapter<*>,
        @DrawableRes drawableRes: Int,
        @ColorRes tintColor: Int = 0
    ) {
        this.layoutManager =
            LinearLayoutManager(requireContext())
        this.adapter = adapter

        //add item decoration
        val paddingItemDecoration =
            PaddingDividerItemDecoration(requireContext(), R.drawable.shape_search_itemdecoration, RecyclerView.VERTICAL)
        // When drawableRes resolves, the decoration's drawable is replaced by it, tinted first
        // when a colour is given.
        ContextCompat.getDrawable(requireContext(), drawableRes)?.let { drawable ->
            if (tintColor != 0) {
                drawable.setTint(ContextCompat.getColor(requireContext(), tintColor))
            }
            paddingItemDecoration.setDrawable(drawable)
        }
        // Qualified with this@SearchFragment so the fragment's resources are used rather than
        // those of the RecyclerView receiver. getDimension returns pixels as a float and toInt
        // truncates, so 16.5 px becomes 16.
        val padding = this@SearchFragment.resources.getDimension(R.dimen.search_itemDecoration_padding).toInt()
        paddingItemDecoration.paddingLeft = padding
        paddingItemDecoration.paddingRight = padding
        this.addItemDecoration(paddingItemDecoration)
    }

}
