/*
 * Shows one custom group's stock list as a page and lets the user reorder, delete or move its
 * stocks. The page position, view style and transfer-dialog provider come from arguments or saved
 * state and are saved again in onSaveInstanceState. onViewCreated seeds the adapter from the
 * shared view model's groupData at that position, then keeps it updated from editEntryData and
 * keyNameMap. Adapter events come back through the inner callback, which opens dialogs, forwards
 * new orderings to the view model or starts drags on the ItemTouchHelper.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.AlertDialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customgroup.listeners.DeleteGroupCancelListener
import app.customgroup.listeners.DeleteStockInGroupClickListener
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.databinding.FragmentEditCustomGroupSingleListPageBinding
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.page.transterdialog.TransferEntryDialogFragment
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockListAdapter
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockListItemTouchHelperCallback
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 編輯自選股清單明細，單一自選股清單
 */
class EditCustomGroupSingleListPageFragment : Fragment() {

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so this page works on the
     * same group and edit data as the other pages.
     */
    internal val viewModel: EditCustomGroupViewModel by sharedViewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView so no view hierarchy is held after it is
     * gone; onViewCreated unwraps it with !!, relying on onCreateView having run first.
     */
    private var binding: FragmentEditCustomGroupSingleListPageBinding? = null

    private lateinit var stockListAdapter: EditStockListAdapter
    /**
     * Assigned only in onViewCreated, so the destroy callbacks check isInitialized before touching
     * it.
     */
    private lateinit var touchHelper: ItemTouchHelper

    /**
     * 份頁所在的位置，通常用於判別第幾頁
     */
    private var position: Int = 0

    /**
     * 畫面，Stytle方座
     */
    private lateinit var editViewStyle: EditCustomGroupViewStyle

    /**
     * 移動自選股功能
     */
    private lateinit var iTransferStock: ITransferStock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first and arguments second, so when both carry a key the argument
        // value wins: saved position 3 with argument position 1 ends as 1.
        restoreArguments(savedInstanceState)
        restoreArguments(arguments)
    }

    /**
     * 從投遞資料的Argument恢復參數
     */
    private fun restoreArguments(bundle: Bundle?) {
        // A null bundle leaves the current values untouched, letting the other call fill them.
        if (bundle == null) return
        // getInt gives 0 when the key is absent.
        position = bundle.getInt(ARG_POSITION)
        // A missing style falls back to a default style, and a missing transfer provider falls
        // back to TransferEntryDialogFragment.Factory.
        editViewStyle = bundle.getParcelable(ARG_EDIT_VIEW_STYLE)
            ?: EditCustomGroupViewStyle()
        iTransferStock = bundle.getParcelable(ARG_I_TRANSFER_STOCK)
            ?: TransferEntryDialogFragment.Factory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentEditCustomGroupSingleListPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Detaching stops the helper from keeping the RecyclerView that is about to be released
        // with the binding.
        if (::touchHelper.isInitialized) touchHelper.attachToRecyclerView(null)
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (::touchHelper.isInitialized) touchHelper.attachToRecyclerView(null)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the same keys that newInstance uses, so restoreArguments can read either bundle.
        outState.putInt(ARG_POSITION, position)
        outState.putParcelable(ARG_EDIT_VIEW_STYLE, editViewStyle)
        outState.putParcelable(ARG_I_TRANSFER_STOCK, iTransferStock)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The style holds a color resource id, which is resolved against the current context.
        this.view?.setBackgroundColor(ContextCompat.getColor(requireContext(), editViewStyle.backgroundColor))
        binding!!.also { safeBinding ->
            // 沒有自選股的提示文字
            safeBinding.noStockEditInformationTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    editViewStyle.addStockSuggestTextColor
                )
            )

            // 自選股清單
            safeBinding.editStockListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            //Adapter
            val groupData = viewModel.groupData.value?.get(position)
            // Builds one entry per stock key in the group, with "-" as a placeholder name until
            // keyNameMap delivers real names; a missing group gives an empty list.
            val stockEntryList: MutableList<EditStockEntry> = mutableListOf<EditStockEntry>().apply {
                viewModel.groupData.value?.get(position)?.stockList?.map { commKey ->
                    add(
                        EditStockEntry(
                            key = commKey,
                            name = "-"
                        )
                    )
                }
            }
            // A group missing at this position gives an empty docNo, which the adapter passes back
            // in delete and sort callbacks.
            val docNo = groupData?.docNo ?: ""
            stockListAdapter = EditStockListAdapter(
                docNo = docNo,
                dataList = stockEntryList,
                editStockListCallback = StockListUpdateCallback(),
                editStockCellStyle = editViewStyle.editStockCellStyle
            )
            //分隔線
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            // The divider is tinted only when the drawable is a GradientDrawable; any other
            // drawable is used with its own color.
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_edit_stocklist_itemdecoration)?.also {
                (it as? GradientDrawable)?.setColor(ContextCompat.getColor(requireContext(), editViewStyle.editStockCellStyle.divideLineColor))
                dividerItemDecoration.setDrawable(it)
            }
            safeBinding.editStockListRecyclerView.addItemDecoration(dividerItemDecoration)
            //設定adapter
            safeBinding.editStockListRecyclerView.adapter = stockListAdapter
            //客製化ItemTouchHelper.Callback
            touchHelper =
                ItemTouchHelper(
                    EditStockListItemTouchHelperCallback(
                        ItemTouchHelper.UP.or(ItemTouchHelper.DOWN),
                        0,
                        stockListAdapter,
                        editViewStyle.editStockCellStyle
                    )
                )
            // Up and down drags are enabled with swipe flags 0; attaching after the adapter is set
            // lets the callback act on the adapter's items.
            touchHelper.attachToRecyclerView(safeBinding.editStockListRecyclerView)
        }
        // editEntryData holds one list per page; getOrNull skips updates when this page's index is
        // beyond the current list.
        viewModel.editEntryData.observe(viewLifecycleOwner) { data ->
            // An empty inner list shows the no-stock message; the adapter still receives it.
            data.getOrNull(position)?.let {
                binding?.noStockEditInformationTextView?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                stockListAdapter.onListChange(it)
            }
        }
        // Supplies display names that replace the "-" placeholders.
        viewModel.keyNameMap.observe(viewLifecycleOwner) { stockListAdapter.onKeyNameMapGet(it) }
    }

    private inner class StockListUpdateCallback : IUpdateStockList {
        override fun showDeleteDialog(docNo: String, commKey: String, commName: String) {
            // The title is formatted with the name then the key; the positive button's listener is
            // given docNo and key to delete that stock from that group.
            AlertDialog.Builder(requireContext())
                .setTitle(
                    getString(
                        R.string.custom_group_kit_edit_page_delete_stock_dialog_title,
                        commName,
                        commKey
                    )
                )
                .setPositiveButton(
                    R.string.custom_group_kit_edit_page_delete_stock_dialog_positive,
                    DeleteStockInGroupClickListener(
                        this@EditCustomGroupSingleListPageFragment,
                        docNo,
                        commKey
                    )
                )
                .setNegativeButton(
                    R.string.custom_group_kit_edit_page_delete_stock_dialog_negative,
                    DeleteGroupCancelListener
                )
                .show()
        }

        override fun showTransferDialog(commKey: String, commName: String) {
            // The move event is logged before the dialog opens.
            CustomGroupLogger.onEvent(EditCustomGroup.clickMoveStock())
            // The page position is passed so the dialog knows which group the stock is moved from;
            // it is shown on the parent's manager under the provider's tag.
            iTransferStock.getTransferDialogFragment(
                commKey,
                commName,
                position
            ).show(parentFragmentManager, iTransferStock.fragmentTag)
        }

        override fun sortStockInGroup(docNo: String, stockList: List<String>) {
            // The adapter's new order of stock keys is sent to the shared view model for that
            // docNo.
            viewModel.sortStockInGroup(docNo, stockList)
        }

        override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
            // Drags come from user touches, after onViewCreated has assigned touchHelper.
            touchHelper.startDrag(viewHolder)
        }
    }

    companion object {
        private const val ARG_POSITION = "arg_position"
        private const val ARG_EDIT_VIEW_STYLE = "arg_edit_view_style"
        private const val ARG_I_TRANSFER_STOCK = "arg_i_transfer_stock"

        /**
         * Puts all three values into the arguments bundle so they survive recreation through
         * restoreArguments.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
            editViewStyle: EditCustomGroupViewStyle,
            iTransferStock: ITransferStock
        ) =
            EditCustomGroupSingleListPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putParcelable(ARG_EDIT_VIEW_STYLE, editViewStyle)
                    putParcelable(ARG_I_TRANSFER_STOCK, iTransferStock)
                }
            }
    }
}
