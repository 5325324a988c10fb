/*
 * Shows a searchable list of stock tags and hands the one the user picks back to the new-post
 * flow. Each edit of the search field is sent to LabelStockSearchViewModel, and the list it
 * publishes through showStockTags is fed into LabelStockSearchAdapter. A tap on a row reaches
 * labelStock, which forwards the tag to the activity-scoped NewPostViewModel. When that view
 * model's labelStockResult emits, the fragment pops itself off the back stack. The view binding
 * exists only between onCreateView and onDestroyView, and onViewCreated depends on it being set
 * there.
 */
package com.privovio.community.page.labelstock

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.community.databinding.CommunityFragmentLabelStockBinding
import com.privovio.community.di.COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL
import com.privovio.community.di.COMMUNITY_NEW_POST_VIEWMODEL
import com.privovio.community.extension.showKeyBoard
import com.privovio.community.model.labelstock.ILabelStock
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.newpost.NewPostViewModel
import com.privovio.community.variable.forum.post.head.StockTag
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LabelStockSearchFragment : LoggerFragment(), ILabelStock {

    /**
     * Scoped to the activity so the chosen tag reaches the new-post screen that shares it; it is
     * lazy because requireActivity only works once the fragment is attached.
     */
    private val newPostViewModel: NewPostViewModel by lazy {
        requireActivity().getViewModel(qualifier = COMMUNITY_NEW_POST_VIEWMODEL)
    }

    /**
     * Scoped to this fragment, so search state lives only as long as the fragment does.
     */
    private val labelSearchViewModel: LabelStockSearchViewModel by viewModel(
        qualifier = COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL
    )

    /**
     * Null outside the view lifecycle; the !! uses in onViewCreated hold only because onCreateView
     * has just assigned it.
     */
    private var binding: CommunityFragmentLabelStockBinding? = null

    /**
     * Assigned in onViewCreated before the showStockTags observer that calls submitList on it is
     * registered.
     */
    private lateinit var labelSearchAdapter: LabelStockSearchAdapter

    companion object {
        const val TAG = "LabelStockSearchFragment"

        fun newInstance() = LabelStockSearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CommunityFragmentLabelStockBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the destroyed view tree from being held while the fragment
        // itself may still be kept on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.labelStockSearchToolbar.setNavigationIcon(com.privovio.community.R.drawable.community_ic_back)
        binding!!.labelStockSearchToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding!!.labelStockSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit launches its own coroutine in the fragment's lifecycle scope, and
                // null text is passed on as an empty string.
                lifecycleScope.launch {
                    labelSearchViewModel.filterStockTags(s?.toString().orEmpty())
                }
            }
        })

        // show key board
        requireActivity().showKeyBoard(binding!!.labelStockSearchEditText)

        // set recycler view
        binding!!.labelStockSearchRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())

        // The weak reference keeps rows from holding the fragment strongly; row clicks come back
        // through labelStock.
        labelSearchAdapter = LabelStockSearchAdapter(iLabelStock = WeakReference(this))

        binding!!.labelStockSearchRecyclerView.adapter = labelSearchAdapter

        val divider = ResourcesCompat.getDrawable(
            resources,
            com.privovio.community.R.drawable.community_shape_label_stock_search_divider,
            null
        )
        // The divider decoration is added only when the drawable resolves.
        divider?.let { dr ->
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(dr)
            binding!!.labelStockSearchRecyclerView.addItemDecoration(dividerItemDecoration)
        }

        // listening error
        labelSearchViewModel.error.observe(viewLifecycleOwner) { error ->
            Log.e(TAG, error.toString())
        }

        // listening load stock tags
        labelSearchViewModel.showStockTags.observe(viewLifecycleOwner) { stockTags ->
            labelSearchAdapter.submitList(stockTags)
        }

        // Starts the initial load; results arrive through the showStockTags observer above.
        labelSearchViewModel.fetchStockTags()

        // listening label result
        newPostViewModel.labelStockResult.observe(viewLifecycleOwner) {
            // Any emission closes this screen and returns to the fragment underneath.
            parentFragmentManager.popBackStack()
        }

    }

    /**
     * Called from a row's button, and the outcome comes back through labelStockResult.
     */
    override fun labelStock(stockTag: StockTag) {
        newPostViewModel.labelStock(stockTag)
    }

}
