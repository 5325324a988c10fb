/*
 * Shows each custom group's stocks as a page in a tabbed pager, styled from a parcelable style
 * object, and reports loading errors. onCreate reads the arguments that newInstance packs. The
 * binding lives from onCreateView to onDestroyView. onViewCreated builds the pager adapter,
 * applies the styles and observes three LiveData values of the shared view model. Each new group
 * list goes through dealCustomGroupList to the adapter, and a one-shot layout listener then moves
 * the pager to the start page. A failed group fetch shows a panel whose retry button fetches
 * again, while the listed group actions only hide the panel and any other action also toasts.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.customgroup.listeners.AddStockClickListener
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.databinding.FragmentEditCustomGroupStockListBinding
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.page.transterdialog.TransferEntryDialogFragment
import com.privovio.cunstomgroup.pageadapter.EditCustomGroupStockListPagerAdapter
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditCustomGroupStockListFragment : Fragment() {
    private lateinit var editFragmentPagerAdapter: EditCustomGroupStockListPagerAdapter
    /**
     * Stays -1 until onCreate reads the argument; the layout listener resets it to 0 when it
     * points past the end of the group list.
     */
    private var initialPosition = -1
    /**
     * Once true, later group lists no longer move the pager to initialPosition, so the user stays
     * on the page they chose.
     */
    private var hasSetInitialPage = false
    internal lateinit var iSearchStock: ISearchStock
    private lateinit var editViewStyle: EditCustomGroupViewStyle
    private lateinit var iTransferStock: ITransferStock

    /**
     * Non-null only between onCreateView and onDestroyView; every !! below relies on being called
     * inside that window.
     */
    internal var binding: FragmentEditCustomGroupStockListBinding? = null

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so other fragments of that
     * activity share the same group data and errors.
     */
    private val viewModel: EditCustomGroupViewModel by sharedViewModel()

    /**
     * A fetch failure shows the panel, with the network icon and text for an invalid auth token or
     * a network error, or the server icon and text for a server error; any other code leaves the
     * panel visible with its previous icon and text.
     */
    private fun showApiError(apiErrorException: CustomGroupApiErrorException?) {
        if (apiErrorException == null) {
            binding!!.apiErrorResponseConstrainLayout.visibility = View.GONE
            return
        }
        when (apiErrorException.api) {
            CustomGroupApi.API.FetchCustomGroupFromServer -> {
                binding!!.apiErrorResponseConstrainLayout.visibility = View.VISIBLE
                when (apiErrorException.code) {
                    CustomGroupProvider.ErrorCode.AUTHTOKEN_IN_VALID, CustomGroupProvider.ErrorCode.NETWORK -> {
                        binding!!.apiErrorResponseImageView.setImageResource(editViewStyle.networkErrorIcon)
                        binding!!.editErrorResponseMessageTextView.setText(R.string.custom_group_kit_edit_page_error_no_network)
                    }
                    CustomGroupProvider.ErrorCode.SERVER -> {
                        binding!!.apiErrorResponseImageView.setImageResource(editViewStyle.serverErrorIcon)
                        binding!!.editErrorResponseMessageTextView.setText(R.string.custom_group_kit_edit_page_error_server_code)
                    }
                    else -> {
                        //other not handle
                    }
                }
            }
            // Failures of these actions only hide the panel and show nothing else.
            CustomGroupApi.API.AddCustomGroup, CustomGroupApi.API.RenameCustomGroup, CustomGroupApi.API.DeleteCustomGroup, CustomGroupApi.API.SortCustomGroup, CustomGroupApi.API.FetchCustomGroupRefreshCache ->
                binding!!.apiErrorResponseConstrainLayout.visibility = View.GONE
            else -> {
                binding!!.apiErrorResponseConstrainLayout.visibility = View.GONE
                // Any other API hides the panel and toasts the string of its action name followed
                // by the shared failure string.
                val errorMessage = getString(apiErrorException.api.actionName) +
                    getString(R.string.custom_group_kit_fail)
                Toast.makeText(
                    requireContext(),
                    errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * 1001 is the request code that AddStockClickListener passes to the search page. Only an OK
     * result reloads the UI from the cache, and the names of the stocks, which the added ones lack.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshUIFromCache()
            viewModel.fetchKeyNameMap()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, iSearchStock, editViewStyle and iTransferStock stay unset, so callers
        // must supply arguments as newInstance does.
        arguments?.apply {
            val viewPagerPosition = getInt(ARG_POSITION)
            initialPosition = viewPagerPosition
            // Only ISearchStock is required and throws when missing, while the style and the
            // transfer factory fall back to defaults.
            iSearchStock = getParcelable(ARG_GO_TO_SINGLE_DATA_PAGE)
                ?: throw IllegalArgumentException("No ISearchStock Implement")
            editViewStyle = getParcelable(ARG_EDIT_VIEW_STYLE) ?: EditCustomGroupViewStyle()
            iTransferStock =
                getParcelable(ARG_I_CAN_TRANSFER) ?: TransferEntryDialogFragment.Factory()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentEditCustomGroupStockListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, since the fragment can
        // outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with an empty list and uses childFragmentManager so its page
        // fragments belong to this fragment; dealCustomGroupList supplies the pages later.
        editFragmentPagerAdapter =
            EditCustomGroupStockListPagerAdapter(
                childFragmentManager,
                ArrayList(),
                editViewStyle,
                iTransferStock
            )

        //set stylesheet
        this.view?.setBackgroundColor(ContextCompat.getColor(requireContext(), editViewStyle.backgroundColor))
        // The error panel gets the same background as the page so that, when visible, it covers
        // the pager.
        binding!!.apiErrorResponseConstrainLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), editViewStyle.backgroundColor))
        //add button style set
        ButtonStyleSetting.setBackground(
            binding!!.addStockButton, editViewStyle.addStockButtonStyle,
            R.drawable.shape_edit_stocklist_button_active_customgroup_library,
            R.drawable.shape_edit_stocklist_button_noraml_customgroup_library,
            R.drawable.shape_edit_stocklist_button_unable_customgroup_library
        )
        ButtonStyleSetting.setText(
            binding!!.addStockButton,
            editViewStyle.addStockButtonStyle
        )
        // The style holds color resource ids, which are resolved here to color ints.
        binding!!.editStockListTabLayout.setTabTextColors(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.editStockListTabLayoutStyle.unselectedTabTextColor
            ),
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.editStockListTabLayoutStyle.selectedTabTexColor
            )
        )
        binding!!.editStockListTabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.editStockListTabLayoutStyle.tabIndicatorColor
            )
        )
        // Unlike the colors above, the ripple takes the resource id directly.
        binding!!.editStockListTabLayout.setTabRippleColorResource(
            editViewStyle.editStockListTabLayoutStyle.tabRippleColor
        )


        //error button style set
        ButtonStyleSetting.setBackground(
            binding!!.errorRetryButton, editViewStyle.editStockListErrorButtonStyleSetting,
            R.drawable.shape_edit_error_retry_button_active_background,
            R.drawable.shape_edit_error_retry_button_normal_background,
            R.drawable.shape_edit_error_retry_button_unable_background
        )
        ButtonStyleSetting.setText(
            binding!!.errorRetryButton,
            editViewStyle.editStockListErrorButtonStyleSetting
        )
        binding!!.editErrorResponseMessageTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.errorMessageTextColor
            )
        )

        binding!!.editStockListViewPager.adapter = editFragmentPagerAdapter
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the current page in step.
        binding!!.editStockListTabLayout.setupWithViewPager(binding!!.editStockListViewPager)

        binding!!.addStockButton.setOnClickListener(AddStockClickListener(this))
        binding!!.errorRetryButton.setOnClickListener(EditCustomGroupErrorRetryClickListener())

        viewModel.apply {
            // Observing with viewLifecycleOwner stops the callbacks at onDestroyView, so binding
            // is non-null whenever they run.
            groupData.observe(viewLifecycleOwner, Observer { groups ->
                dealCustomGroupList(groups)
            })

            getCustomGroupOtherError.observe(viewLifecycleOwner, Observer {
                // A null value hides the error panel.
                val errorException = it
                showApiError(errorException)
            })

            // Both error values go to the same handler, so whichever posts last decides the
            // panel's state.
            getCustomGroupError.observe(viewLifecycleOwner, Observer {
                val errorException = it
                showApiError(errorException)
            })
        }
    }

    /**
     * Keeps the list it was registered for, so the bounds check uses that list's size rather than
     * a later one.
     */
    private inner class DealCustomGroupListLayoutListener(val groupList: List<CustomGroupData>) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing a listener from a dead ViewTreeObserver throws, so the listener returns
            // before trying.
            if (!binding!!.editStockListViewPager.viewTreeObserver.isAlive) return
            // Example: initialPosition 5 with 3 groups resets to 0 and shows the first page
            // without animation.
            if (initialPosition >= groupList.size) {
                initialPosition = 0
                binding!!.editStockListViewPager.setCurrentItem(
                    initialPosition,
                    false
                )
                binding!!.editStockListViewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }

            //check need to show page
            if (!hasSetInitialPage) {
                // The flag is set before moving, so only the first list applies initialPosition.
                // For example, opening at 2 with 4 groups shows page 2, and a later update leaves
                // the pager where it is.
                hasSetInitialPage = true
                binding!!.editStockListViewPager.setCurrentItem(
                    initialPosition,
                    false
                )
            }
            binding!!.editStockListViewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

    }

    /**
     * The pages follow the groups; every list registers a one-shot listener, so the page is
     * chosen only after the pager has laid out the new pages.
     */
    internal fun dealCustomGroupList(groups: List<CustomGroupData>?) {
        groups ?: return
        // The adapter changes before the listener is added, so the next layout pass already holds
        // the new pages.
        editFragmentPagerAdapter.onListChange(groups)
        binding!!.editStockListViewPager.viewTreeObserver.addOnGlobalLayoutListener(
            DealCustomGroupListLayoutListener(groups)
        )
    }

    private inner class EditCustomGroupErrorRetryClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // The outcome returns to this page through groupData or the error LiveData, not
            // through this listener.
            viewModel.fetchGroupDataFromServer()
        }
    }


    companion object {
        /**
         * Bundle keys, each shared by newInstance for writing and onCreate for reading.
         */
        private const val ARG_POSITION = "arg_position"
        private const val ARG_GO_TO_SINGLE_DATA_PAGE = "arg_go_to_single_data_page"
        private const val ARG_EDIT_VIEW_STYLE = "arg_edit_view_style"
        private const val ARG_I_CAN_TRANSFER = "arg_i_can_transfer"

        /**
         * JvmStatic lets Java callers use EditCustomGroupStockListFragment.newInstance without
         * going through Companion.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
            iSearchStock: ISearchStock,
            iTransferStock: ITransferStock,
            editViewStyle: EditCustomGroupViewStyle
        ): EditCustomGroupStockListFragment {
            // The arguments live in a Bundle so they survive recreation, when the system rebuilds
            // the fragment through its no-arg constructor and onCreate reads them again.
            return EditCustomGroupStockListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putParcelable(ARG_GO_TO_SINGLE_DATA_PAGE, iSearchStock)
                    putParcelable(ARG_EDIT_VIEW_STYLE, editViewStyle)
                    putParcelable(ARG_I_CAN_TRANSFER, iTransferStock)
                }
            }
        }

        const val TAG = "fragment_editCustomGroupStockList"
    }
}
