/*
 * Binds one row of the group editing list, whose look and controls depend on the entry's
 * EditGroupStatus. onBind first applies colors from the cell style. It then fills in text and
 * attaches click, long-click and submit listeners for that status. setEditMode switches between
 * the read-only name with its rename control and the EditText with its complete button.
 * setViewsVisible does the actual showing and hiding by view id, so the statuses that call
 * setEditMode reset a reused holder's visibility on every bind.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.group.edit.EditGroupActionClickListener
import app.group.edit.EditGroupDragLongClickListener
import app.group.edit.EditGroupSubmitClickListener
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.page.edit.IUpdateGroup
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.EditTextStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle

/**
 * Holds the row view and two callbacks; editCallback receives the row's delete requests and is
 * told when an EditText is ready for input.
 */
class EditGroupViewHolder(
    view: View,
    val editCallback: IUpdateGroup,
    val adapterCallback: IEditGroup
) : RecyclerView.ViewHolder(view) {
    /**
     * Styling and wiring are split into two when blocks over the same status, so a status that
     * matches neither gets only the background color. Each branch touches certain view ids and
     * assumes the inflated layout holds them. These lookups are not null-checked, so binding an
     * Edit entry to a layout without edit_group_name_textView throws.
     */
    fun onBind(position: Int, data: EditGroupEntry, cellStyle: EditCustomGroupGroupCellStyle) {
        val groupStatus = data.status
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                cellStyle.backgroundColor
            )
        )

        // Style pass: Normal colors the plain name and the rename and move icons. Edit and
        // AddGroupOther color the edit-layout name, and Edit also colors its rename icon. Editing
        // and AddingGroup style the EditText and the complete button.
        when {
            groupStatus == EditGroupStatus.Normal -> {
                itemView.apply {
                    findViewById<TextView>(R.id.group_name_textView).setTextColor(
                        ContextCompat.getColor(
                            context,
                            cellStyle.stockTextColor
                        )
                    )

                    findViewById<ImageView>(R.id.rename_imageView).imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                cellStyle.renameImageColor
                            )
                        )

                    findViewById<ImageView>(R.id.move_imageView).imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                cellStyle.sortButtonColor
                            )
                        )
                }
            }
            groupStatus == EditGroupStatus.Edit -> {
                itemView.apply {
                    findViewById<TextView>(R.id.edit_group_name_textView).setTextColor(
                        ContextCompat.getColor(
                            context,
                            cellStyle.stockTextColor
                        )
                    )

                    findViewById<ImageView>(R.id.edit_rename_imageView).imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                cellStyle.renameImageColor
                            )
                        )
                }
            }
            groupStatus == EditGroupStatus.Editing -> {
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).run {
                    EditTextStyle.appendStyleToView(this, cellStyle.editTextStyle)
                }

                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).run {
                    // The style setting is passed together with three background drawables, named
                    // for the active, normal and unable states of the button.
                    ButtonStyleSetting.setBackground(
                        this,
                        cellStyle.editButtonStyleSetting,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_active_background,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_normal_background,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_unable_background
                    )

                    ButtonStyleSetting.setText(this, cellStyle.editButtonStyleSetting)
                }
            }
            groupStatus == EditGroupStatus.AddGroupOther -> {
                itemView.apply {
                    findViewById<TextView>(R.id.edit_group_name_textView).setTextColor(
                        ContextCompat.getColor(
                            context,
                            cellStyle.stockTextColor
                        )
                    )
                }
            }
            groupStatus == EditGroupStatus.AddingGroup -> {
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).run {
                    EditTextStyle.appendStyleToView(this, cellStyle.editTextStyle)
                }

                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).run {
                    ButtonStyleSetting.setBackground(
                        this,
                        cellStyle.editButtonStyleSetting,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_active_background,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_normal_background,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_unable_background
                    )

                    ButtonStyleSetting.setText(this, cellStyle.editButtonStyleSetting)
                }
            }
        }

        when {
            // Content pass. Listeners are set again on every bind, so a recycled holder captures
            // the current position and entry rather than those of the row it showed before.
            groupStatus is EditGroupStatus.Normal -> {
                // Delete passes both docNo and name to editCallback. Rename and drag are handled
                // by listener objects that receive this holder. The rename listener also gets the
                // position and a last argument of 0, which the Edit branch sets to 1.
                itemView.findViewById<TextView>(R.id.group_name_textView).text = data.name

                //remove group
                itemView.findViewById<View>(R.id.delete_touch_view)
                    .setOnClickListener { editCallback.deleteGroup(data.docNo, data.name) }

                //rename group
                itemView.findViewById<View>(R.id.rename_touch_view).setOnClickListener(
                    EditGroupActionClickListener(
                        this,
                        position,
                        0
                    )
                )

                //sort drag group
                itemView.findViewById<View>(R.id.move_touch_view)
                    .setOnLongClickListener(EditGroupDragLongClickListener(this))
            }
            // setEditMode(false) also makes the rename icon and touch view visible again, which an
            // earlier AddGroupOther bind may have hidden on this reused holder.
            groupStatus is EditGroupStatus.Edit -> {
                setEditMode(false)
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).text = data.name
                itemView.findViewById<View>(R.id.edit_rename_touch_view)
                    .setOnClickListener(
                        EditGroupActionClickListener(
                            this,
                            position,
                            1
                        )
                    )
            }
            // Editing and AddingGroup both switch to the EditText, prefilled with the entry's
            // current name.
            groupStatus is EditGroupStatus.Editing -> {
                setEditMode(true)
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).run {
                    setText(data.name)
                    // This puts the cursor after the last character; for a name "Tech" that is
                    // offset 4.
                    setSelection(data.name.length)
                    // The hint repeats the name, so it stays visible if the user clears the field.
                    hint = data.name
                    // post defers startEdit to a later turn of the UI thread's queue instead of
                    // calling it during the bind itself.
                    post { editCallback.startEdit(this) }
                }
                // The submit listener is given the holder, the position and the entry, in that
                // order.
                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).setOnClickListener(
                    EditGroupSubmitClickListener(this, position, data)
                )
            }
            groupStatus is EditGroupStatus.AddingGroup -> {
                setEditMode(true)
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).run {
                    setText(data.name)
                    setSelection(data.name.length)
                    hint = data.name
                    post { editCallback.startEdit(this) }
                }
                // This uses the same listener class as Editing, but the arguments come as entry
                // and then position, a different parameter order from the Editing branch.
                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).setOnClickListener(
                    EditGroupSubmitClickListener(this, data, position)
                )
            }
            // AddGroupOther shows the name read-only, with no rename control.
            groupStatus is EditGroupStatus.AddGroupOther -> {
                setEditMode(false)
                // This call must follow setEditMode(false), which makes the rename icon and touch
                // view visible; swapping the two calls would leave them showing.
                setViewsVisible(
                    intArrayOf(
                        R.id.edit_rename_imageView,
                        R.id.edit_rename_touch_view
                    ), false
                )
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).text = data.name
            }
        }
    }

    /**
     * Shows either the editing pair (EditText and complete button) or the read-only trio (rename
     * icon, rename touch view, name text) and hides the other, so only one set is visible after
     * each call.
     */
    fun setEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            setViewsVisible(
                intArrayOf(
                    R.id.edit_group_name_editText,
                    R.id.edit_group_name_complete_button
                ), true
            )

            setViewsVisible(
                intArrayOf(
                    R.id.edit_rename_imageView,
                    R.id.edit_rename_touch_view,
                    R.id.edit_group_name_textView
                ), false
            )
        } else {
            setViewsVisible(
                intArrayOf(
                    R.id.edit_group_name_editText,
                    R.id.edit_group_name_complete_button
                ), false
            )

            setViewsVisible(
                intArrayOf(
                    R.id.edit_rename_imageView,
                    R.id.edit_rename_touch_view,
                    R.id.edit_group_name_textView
                ), true
            )
        }
    }

    /**
     * Hidden views get GONE rather than INVISIBLE, so they take no layout space. The safe call
     * skips any id that is not found in this row's layout.
     */
    fun setViewsVisible(@IdRes ids: IntArray, visible: Boolean) {
        ids.forEach {
            if (visible) {
                itemView.findViewById<View>(it)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(it)?.visibility = View.GONE
            }
        }
    }
}
