/*
 * Shows a dialog that lists the host activity's custom groups so that one entry, found by its key,
 * can be moved from the group at fromPosition into another group. newInstance or Factory packs the
 * key, name, position and style into the arguments, and onCreate unpacks them. onCreateDialog
 * builds one TransferEntryChoose for each group and hands the list to TransferEntryAdapter. The
 * positive button's listener reads the selection back from the adapter and calls
 * ITransferEntry.transferEntryToAnotherGroup. The host must implement ITransferEntry, and onAttach
 * enforces this.
 */
package com.privovio.cunstomgroup.page.transterdialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.databinding.LayoutTransferStockChooseListBinding
import com.privovio.cunstomgroup.page.edit.ITransferStock
import com.privovio.cunstomgroup.recyclerview.transgerdialog.TransferEntryAdapter
import com.privovio.cunstomgroup.recyclerview.transgerdialog.TransferEntryChoose
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferDialogViewStyle
import kotlinx.parcelize.Parcelize

internal class TransferEntryDialogFragment : DialogFragment() {

    private lateinit var transferEntryAdapter: TransferEntryAdapter
    private lateinit var transferDialogViewStyle: TransferDialogViewStyle
    /**
     * These defaults remain only when there are no arguments, and a key of "-" later gives an
     * empty choice list.
     */
    private var key = "-"
    private var name = "-"
    private var fromPosition = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails early when the host does not implement ITransferEntry, because onCreateDialog and
        // the confirm listener both cast the activity to that type.
        if (context !is ITransferEntry) {
            throw IllegalArgumentException(
                "Activity not implement IAddEntryToCustomGroup"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            key = it.getString(ARG_KEY, "-")
            name = it.getString(ARG_NAME, "-")
            fromPosition = it.getInt(ARG_FROM_POSITION, -1)
            transferDialogViewStyle = it.getParcelable(ARG_VIEW_STYLE) ?: TransferDialogViewStyle()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme_AddStock)
        val layoutInflater = requireActivity().layoutInflater
        val binding = LayoutTransferStockChooseListBinding.inflate(
            layoutInflater,
            null,
            false
        )
        binding.transferStockChooseRecyclerView.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The groups are read from the host activity each time the dialog is built, and if there
        // are none the list has no choices.
        val groupList = ((activity as? ITransferEntry)?.getCustomGroupData()) ?: arrayListOf()
        // The "-" default means no key argument was read, so no group is offered.
        val selectList = if (key == "-") {
            emptyList()
        } else {
            val temp = arrayListOf<TransferEntryChoose>()
            // getOrNull returns null when fromPosition is outside the group list, and then every
            // group takes the elvis branch below.
            val fromCustomGroupData = groupList.getOrNull(fromPosition)
            // Example: if A is at fromPosition, B already holds the key and C does not, then A
            // gets (false, false, true), B gets (false, false, false) and C gets (false, true,
            // false).
            groupList.forEach { currentCustomGroupData ->
                val entry = currentCustomGroupData.stockList.find { it == key }
                fromCustomGroupData?.also { fromGroupData ->
                    if (currentCustomGroupData.docNo == fromGroupData.docNo) { // from
                        temp.add(
                            TransferEntryChoose(
                                currentCustomGroupData.docNo,
                                currentCustomGroupData.docName,
                                false,
                                false,
                                true
                            )
                        )
                    } else {
                        temp.add(
                            TransferEntryChoose(
                                currentCustomGroupData.docNo,
                                currentCustomGroupData.docName,
                                false,
                                entry == null,
                                false
                            )
                        )
                    }
                } ?: temp.add(
                    TransferEntryChoose(
                        currentCustomGroupData.docNo,
                        currentCustomGroupData.docName,
                        false,
                        entry == null,
                        false
                    )
                )
            }
            temp
        }
        transferEntryAdapter = TransferEntryAdapter(
            selectList,
            transferDialogViewStyle.transferCellStyle
        )
        binding.transferStockChooseRecyclerView.adapter = transferEntryAdapter
        // The title is formatted with name and key, and only a positive button is set, so the
        // transfer can be triggered only through it.
        builder
            .setTitle(
                getString(
                    R.string.custom_group_kit_transfer_page_title,
                    name,
                    key
                )
            )
            .setView(binding.root)
            .setPositiveButton(
                R.string.custom_group_kit_transfer_page_complete,
                TransferConfirmListener()
            )
        return builder.create()
    }

    private inner class TransferConfirmListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            // Returns without doing anything when the activity is not an ITransferEntry.
            val transferEntryCallback =
                requireActivity() as? ITransferEntry ?: return
            val list = transferEntryAdapter.selectedList
            // Only the first entry that is both selectable and selected is transferred, and if
            // there is no such entry nothing is called.
            val index = list.indexOfFirst { it.canSelect && it.isSelected }
            if (index == -1) return
            val currentSelected = list[index]
            if (!(currentSelected.canSelect && currentSelected.isSelected)) return
            // The source docNo is read from the adapter's list at fromPosition, the same index
            // that was used on groupList when the choices were built. If that index is out of
            // range, the transfer is dropped.
            val fromDocNo = transferEntryAdapter.selectedList.getOrNull(fromPosition)?.docNo ?: return
            // The arguments are passed as key, then target docNo, then source docNo.
            transferEntryCallback.transferEntryToAnotherGroup(
                key,
                currentSelected.docNo,
                fromDocNo
            )
        }
    }

    companion object {
        const val TAG = "TransferEntryDialogFragment"
        private const val ARG_KEY = "arg_key"
        private const val ARG_NAME = "arg_name"
        private const val ARG_FROM_POSITION = "arg_from_position"
        private const val ARG_VIEW_STYLE = "arg_addDialog_view_style"

        /**
         * A negative fromPosition throws before the fragment is returned, so onCreate's -1 default
         * is used only when the arguments are missing.
         */
        @JvmStatic
        fun newInstance(
            key: String,
            name: String,
            fromPosition: Int,
            transferDialogViewStyle: TransferDialogViewStyle
        ): DialogFragment {
            return TransferEntryDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY, key)
                    putString(ARG_NAME, name)
                    if (fromPosition < 0) {
                        throw IllegalArgumentException("No entry from position.")
                    }
                    putInt(ARG_FROM_POSITION, fromPosition)
                    putParcelable(ARG_VIEW_STYLE, transferDialogViewStyle)
                }
            }
        }
    }

    /**
     * Parcelable ITransferStock that carries only the view style, builds the dialog through
     * newInstance and reports TAG as its fragment tag.
     */
    @Parcelize
    class Factory(
        override val viewStyle: TransferDialogViewStyle = TransferDialogViewStyle()
    ) : ITransferStock {
        override val fragmentTag: String
            get() = TAG

        override fun getTransferDialogFragment(
            key: String,
            name: String,
            fromPosition: Int
        ): DialogFragment {
            return newInstance(
                key,
                name,
                fromPosition,
                viewStyle
            )
        }
    }
}
