/*
 * Shows a dialog listing the host's custom groups so one stock entry can be added to or removed
 * from several groups in a single pass. newInstance packs every parameter into the arguments
 * bundle, and Factory reaches the fragment only through it. onCreateDialog unpacks the bundle,
 * fetches the groups from the host activity and seeds the view model, whose groupList feeds the
 * adapter. Item taps go to the view model's updateGroup, and the positive button compares
 * groupList with initGroupList, reporting each differing group back to the activity. The host must
 * implement IAddStockToCustomGroup, which onAttach enforces.
 */
package com.privovio.cunstomgroup.view.addstock

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.databinding.CustomGroupLayoutAddStockChooseListBinding
import com.privovio.cunstomgroup.ext.orDefault
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.search.IAddStock
import com.privovio.cunstomgroup.view.addstock.style.AddDialogViewStyle
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddStockDialogFragment : DialogFragment() {

    @Parcelize
    class Factory(private val viewStyle: AddDialogViewStyle = AddDialogViewStyle()) :
        IAddStock {

        override val addDialogViewStyle: AddDialogViewStyle
            get() = viewStyle

        override fun getAddStockDialogFragment(
            isFromHistory: Boolean,
            key: String,
            name: String,
            language: Language,
            marketType: MarketType,
            position: Int
        ): DialogFragment {
            return newInstance(
                isFromHistory = isFromHistory,
                key = key,
                name = name,
                language = language,
                marketType = marketType,
                position = position,
                addDialogViewStyle = addDialogViewStyle
            )
        }

        override val fragmentTag: String
            get() {
                return TAG
            }
    }

    /**
     * Koin builds this lazily with key and position. The first access is setGroup in
     * onCreateDialog, after the arguments are unpacked, so it receives the bundle values rather
     * than the field defaults.
     */
    private val addStockViewModel: AddStockViewModel by viewModel(
        parameters = {
            parametersOf(key, position)
        }
    )
    private lateinit var addStockAdapter: AddStockAdapter

    /**
     * These defaults remain only when the fragment has no arguments; newInstance always sets them.
     */
    private var isFromHistory: Boolean = false
    private var key: String = ""
    private var name: String = "-"
    private var position: Int = -1
    private var language: Language = Language.TRADITIONAL_CHINESE
    private var marketType: MarketType = MarketType.Unknown

    private var addDialogViewStyle: AddDialogViewStyle = AddDialogViewStyle()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here stops a host without the callback interface at attach time; otherwise the
        // later safe casts would quietly produce an empty group list and no callbacks.
        if (context !is IAddStockToCustomGroup) throw IllegalArgumentException("Activity not implement IAddEntryToCustomGroup")
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let { args ->
            isFromHistory = args.getBoolean(arg_is_from_history, false)
            key = args.getString(arg_key, "-")
            name = args.getString(arg_name, "-")
            marketType =
                MarketType.fromInt(
                    args.getInt(
                        arg_market_type,
                        MarketType.Unknown.value
                    )
                ).orDefault()
            // valueOf throws if the stored string names no constant; newInstance stores
            // language.name, so its own round trip always matches.
            language = Language.valueOf(
                args.getString(arg_language, Language.TRADITIONAL_CHINESE.name)
            )
            position = args.getInt(arg_position, -1)
            val style = args.getParcelable<AddDialogViewStyle>(arg_add_dialog_view_style)
            addDialogViewStyle = style ?: AddDialogViewStyle()
        }
        // Falls back to an empty list if the context does not implement the interface; after the
        // onAttach check that path is not expected.
        val customGroups = (requireContext() as? IAddStockToCustomGroup)?.getCustomGroupData() ?: listOf()
        addStockViewModel.setGroup(customGroups)

        addStockAdapter = AddStockAdapter(
            itemViewStyle = addDialogViewStyle.itemAddStockStyle
        ).apply {
            // Only the tapped group is used; the view model is expected to publish the updated
            // list through groupList.
            setOnItemClick { _, _, group ->
                addStockViewModel.updateGroup(group)
            }
        }

        return AlertDialog.Builder(requireContext(), R.style.DialogTheme_AddStock).apply {
            val binding = CustomGroupLayoutAddStockChooseListBinding.inflate(
                requireActivity().layoutInflater,
                null,
                false
            )

            with(binding) {
                customGroupAddStockChooseRecyclerView.adapter = addStockAdapter
                // Disabling the item animator means a resubmitted list with one changed item
                // redraws without a change animation.
                customGroupAddStockChooseRecyclerView.itemAnimator = null
            }
            // The title format string receives key and name as its arguments. The null negative
            // listener lets the button simply dismiss the dialog.
            setTitle(getString(R.string.custom_group_kit_add_stock_page_title, key, name))
                .setView(binding.root)
                .setPositiveButton(
                    R.string.custom_group_kit_add_stock_page_complete,
                    PositiveClickListener()
                )
                .setNegativeButton(R.string.custom_group_kit_add_stock_page_cancel, null)
            // The fragment itself is the lifecycle owner, so each groupList emission reaches the
            // adapter while the fragment is started.
            addStockViewModel.groupList.observe(this@AddStockDialogFragment) { groups ->
                addStockAdapter.submitList(groups)
            }
        }
            .create()
    }


    private inner class PositiveClickListener : DialogInterface.OnClickListener {
        /**
         * Lists are paired by index, so both must keep the same order; items beyond
         * initGroupList's length are skipped by getOrNull. Example: init [A unchecked, B checked]
         * and current [A checked, B checked] give one addEntryToCustomGroup call for A and nothing
         * for B.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            //比對initGroupList、 currentGroupList的資料, 增、刪群組
            (activity as? IAddStockToCustomGroup)?.let { callback ->
                val initGroupList = addStockViewModel.initGroupList
                addStockViewModel.groupList.value?.forEachIndexed { index, group ->
                    initGroupList.getOrNull(index)?.let { initGroup ->
                        if (initGroup != group) {
                            if (group.isChecked) {
                                callback.addEntryToCustomGroup(
                                    isFromHistory,
                                    group.id,
                                    key,
                                    name,
                                    language,
                                    marketType
                                )
                            } else {
                                callback.removeEntryFromCustomGroup(
                                    isFromHistory,
                                    group.id,
                                    key,
                                    name,
                                    language,
                                    marketType
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Factory returns this as fragmentTag.
         */
        const val TAG = "AddEntryDialogFragment"
        private const val arg_is_from_history = "arg_is_from_history"
        private const val arg_key = "arg_key"
        private const val arg_name = "arg_name"
        private const val arg_language = "arg_language"
        private const val arg_market_type = "arg_market_type"
        private const val arg_position = "arg_position"
        private const val arg_add_dialog_view_style = "arg_add_dialog_view_style"

        /**
         * Storing everything in arguments lets onCreateDialog restore the fields when the system
         * recreates the fragment.
         */
        @JvmStatic
        fun newInstance(
            isFromHistory: Boolean,
            key: String,
            name: String,
            language: Language,
            marketType: MarketType,
            position: Int,
            addDialogViewStyle: AddDialogViewStyle
        ): DialogFragment {
            return AddStockDialogFragment().apply {
                val args = Bundle()
                args.putBoolean(arg_is_from_history, isFromHistory)
                args.putString(arg_key, key)
                args.putString(arg_name, name)
                // Language is stored by enum name and market type by its int value, matching the
                // decoding in onCreateDialog.
                args.putString(arg_language, language.name)
                args.putInt(arg_market_type, marketType.value)
                args.putInt(arg_position, position)
                args.putParcelable(arg_add_dialog_view_style, addDialogViewStyle)
                this.arguments = args
            }
        }
    }
}
