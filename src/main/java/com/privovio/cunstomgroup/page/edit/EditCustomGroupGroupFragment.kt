/*
 * Shows the user's custom groups as an editable list in which they can drag to reorder, rename
 * inline, delete after a confirmation dialog and add new groups, styled by a parcelable style
 * passed in the fragment arguments. The activity-scoped view model's groupData feeds the adapter
 * through onListChange. Actions raised in the adapter come back through GroupUpdateDelegate, which
 * passes sort, rename and add to the view model and handles drag, keyboard and dialog itself.
 * onCreate must set editViewStyle before onViewCreated reads it. The touch helper and binding live
 * only between onViewCreated and onDestroyView.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.AlertDialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupEntry
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customgroup.listeners.DeleteGroupCancelListener
import app.customgroup.listeners.DeleteGroupClickListener
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.databinding.FragmentEditCustomGroupGroupBinding
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.ext.showKeyBoard
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupAdapter
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupItemTouchHelperCallback
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class EditCustomGroupGroupFragment : Fragment() {

    companion object {

        const val TAG = "fragment_editCustomGroupGroupFragment"

        /**
         * Stores the style under "arg_view_style", the same key onCreate reads back with
         * getParcelable, so the style type has to be Parcelable.
         */
        @JvmStatic
        fun newInstance(editCustomGroupViewStyle: EditCustomGroupViewStyle) =
            EditCustomGroupGroupFragment().apply {
                arguments = bundleOf("arg_view_style" to editCustomGroupViewStyle)
            }
    }

    /**
     * Non-null only from onCreateView until onDestroyView, so the delegate's binding!! calls need
     * a live view.
     */
    internal var binding: FragmentEditCustomGroupGroupBinding? = null

    /**
     * Never reassigned here, so the view model is always requested with GroupType.Tw.
     */
    private var groupType: GroupType = GroupType.Tw

    /**
     * Assigned in onCreate only when arguments exist, so the fragment has to be built with
     * arguments, as newInstance does, before onViewCreated reads this.
     */
    private lateinit var editViewStyle: EditCustomGroupViewStyle

    /**
     * The view model is shared through the activity, so the Koin parameter only counts when the
     * first fragment creates the instance, and other fragments of that activity see the same
     * groupData.
     */
    internal val editViewModel: EditCustomGroupViewModel by sharedViewModel {
        parametersOf(groupType)
    }

    internal lateinit var editGroupAdapter: EditGroupAdapter

    /**
     * Created in onViewCreated and detached in onDestroyView, and startDrag depends on it being
     * set.
     */
    private lateinit var touchHelper: ItemTouchHelper

    /**
     * An inner class, so each call reaches this fragment's view model, binding and touch helper.
     * One instance is handed to the adapter as its editCallback.
     */
    inner class GroupUpdateDelegate : IUpdateGroup {

        override fun sortGroup(docNoList: List<String>) {
            editViewModel.sortCustomGroup(docNoList)
        }

        override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
            // Starts a drag on demand rather than waiting for a long press. The callback only
            // allows up and down moves.
            touchHelper.startDrag(viewHolder)
        }

        /**
         * Hides the add-group container while a name is being typed. endEdit shows it again, so
         * the two calls must come in pairs.
         */
        override fun startEdit(editText: EditText) {
            binding!!.addGroupButtonContainerConstraintLayout.visibility = View.GONE
            requireActivity().showKeyBoard(editText)
        }

        override fun renameGroup(docNo: String, newName: String) {
            editViewModel.renameCustomGroup(docNo, newName)
        }

        override fun endEdit() {
            binding!!.addGroupButtonContainerConstraintLayout.visibility = View.VISIBLE
            requireActivity().closeKeyBoard()
        }

        /**
         * Removes nothing itself. Only the positive button's listener receives the docNo, and the
         * title includes docName through the string's format argument.
         */
        override fun deleteGroup(docNo: String, docName: String) {
            AlertDialog.Builder(requireContext())
                .setTitle(
                    getString(
                        R.string.custom_group_kit_edit_page_delete_group_dialog_title,
                        docName
                    )
                )
                .setPositiveButton(
                    R.string.custom_group_kit_edit_page_delete_group_dialog_positive,
                    DeleteGroupClickListener(this@EditCustomGroupGroupFragment, docNo)
                )
                .setNegativeButton(
                    R.string.custom_group_kit_edit_page_delete_group_dialog_negative,
                    DeleteGroupCancelListener
                )
                .show()
        }

        override fun addGroup(docName: String) {
            editViewModel.addCustomGroup(docName)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments hold no style, a default EditCustomGroupViewStyle is used. When there
        // are no arguments at all, neither branch runs.
        arguments?.let { bundle ->
            bundle.getParcelable<EditCustomGroupViewStyle>("arg_view_style")?.apply {
                editViewStyle = this
            } ?: run {
                editViewStyle = EditCustomGroupViewStyle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes attachToRoot as false because the fragment manager attaches the returned root,
        // and keeps the binding for later use.
        return FragmentEditCustomGroupGroupBinding.inflate(inflater, container, false)
            .apply {
                binding = this
            }
            .root
    }

    override fun onDestroyView() {
        // Detaches the helper first so it lets go of the RecyclerView that is about to be
        // destroyed. The binding is cleared last.
        touchHelper.attachToRecyclerView(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let { self ->
            self.editGroupRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Starts with an empty list, which is filled once groupData emits.
            editGroupAdapter = EditGroupAdapter(
                dataList = arrayListOf(),
                editCallback = GroupUpdateDelegate(),
                editGroupCellStyle = editViewStyle.editGroupCellStyle
            )
            // Drag directions of UP or DOWN allow only vertical reordering, and swipeDirs of 0
            // turns off swipe-to-dismiss. Moves are reported to the adapter through
            // iEditGroupItemMove.
            touchHelper = ItemTouchHelper(
                EditGroupItemTouchHelperCallback(
                    dragDirs = ItemTouchHelper.UP
                            or ItemTouchHelper.DOWN,
                    swipeDirs = 0,
                    iEditGroupItemMove = editGroupAdapter,
                    editGroupCellStyle = editViewStyle.editGroupCellStyle
                )
            ).apply {
                attachToRecyclerView(self.editGroupRecyclerView)
            }
            // The divider shape is tinted with divideLineColor. If the drawable is not a
            // GradientDrawable, the decoration keeps its default divider.
            self.editGroupRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                ).apply {
                    (ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_edit_group_itemdecoration
                    ) as? GradientDrawable)?.let { drawable ->
                        drawable.setColor(
                            ContextCompat.getColor(
                                requireContext(),
                                editViewStyle.editGroupCellStyle.divideLineColor
                            )
                        )
                        setDrawable(drawable)
                    }
                }
            )
            self.editGroupRecyclerView.adapter = editGroupAdapter
            // Logs the click event before the adapter inserts the new group.
            self.addGroupButton.setOnClickListener {
                CustomGroupLogger.onEvent(EditCustomGroup.clickAddGroup())
                // 加群組
                editGroupAdapter.onGroupAdd()
                // 移動位置: onGroupAdd already counts the new group, so the last index is itemCount - 1.
                self.editGroupRecyclerView.scrollToPosition(editGroupAdapter.itemCount - 1)
            }
            // getView() returns the root produced in onCreateView, so the whole page gets the
            // style's background colour.
            getView()?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    editViewStyle.backgroundColor
                )
            )


            self.addGroupButton.let { button ->
                ButtonStyleSetting.setBackground(
                    button = button,
                    styleSetting = editViewStyle.addGroupButtonStyle,
                    activeShapeRes = R.drawable.shape_add_action_from_edit_customgroup_active_background,
                    enableShapeRes = R.drawable.shape_add_action_from_edit_customgroup_normal_background,
                    unableShapeRes = R.drawable.shape_add_action_from_edit_customgroup_unable_background
                )
                ButtonStyleSetting.setText(button, editViewStyle.addGroupButtonStyle)
            }


            // Called after the adapter is assigned because LiveData hands an existing value to a
            // new observer right away, and that callback uses editGroupAdapter.
            setupLiveDataObserver()

        }
    }

    private fun setupLiveDataObserver() {
        with(editViewModel) {
            // Uses viewLifecycleOwner so observers stop at onDestroyView and are not stacked when
            // the view is recreated. Each item is reduced to its docNo and docName.
            groupData.observe(viewLifecycleOwner) { list ->
                editGroupAdapter.onListChange(list.map { EditGroupEntry(it.docNo, it.docName) })
            }
            getCustomGroupOtherError.observe(viewLifecycleOwner) { showApiError(it) }
            getCustomGroupError.observe(viewLifecycleOwner) { showApiError(it) }
        }
    }

    /**
     * A null value is ignored. The message is the API's actionName text followed directly by the
     * fail text, with no separator between them.
     */
    fun showApiError(customGroupApiErrorException: CustomGroupApiErrorException?) {
        customGroupApiErrorException ?: return
        val message = getString(customGroupApiErrorException.api.actionName) + getString(R.string.custom_group_kit_fail)
        when (customGroupApiErrorException.api) {
            // Failures from these five APIs produce no toast, even though the message has already
            // been built.
            CustomGroupApi.API.FetchCustomGroupRefreshCache,
            CustomGroupApi.API.AddStockInGroup,
            CustomGroupApi.API.DeleteStockInGroup,
            CustomGroupApi.API.SortStockInGroup,
            CustomGroupApi.API.TransferStockToAnotherGroup -> {
                // ignore
            }

            // Shows the same short toast as the else branch.
            CustomGroupApi.API.FetchCustomGroupFromServer -> {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }

            else -> {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
