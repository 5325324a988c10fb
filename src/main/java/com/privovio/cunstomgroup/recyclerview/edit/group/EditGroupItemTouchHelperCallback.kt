package com.privovio.cunstomgroup.recyclerview.edit.group

import com.privovio.cunstomgroup.recyclerview.edit.ReorderTouchHelperCallback
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle

/**
 * Drags a group row to a new place; the new order is sent once the row is dropped.
 */
class EditGroupItemTouchHelperCallback(
    dragDirs: Int,
    swipeDirs: Int,
    iEditGroupItemMove: EditGroupAdapter,
    editGroupCellStyle: EditCustomGroupGroupCellStyle
) : ReorderTouchHelperCallback(
    dragDirs, swipeDirs, editGroupCellStyle.backgroundColor,
    iEditGroupItemMove::onItemMoved, iEditGroupItemMove::onItemDragOut
)
