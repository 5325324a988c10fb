package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import com.privovio.cunstomgroup.recyclerview.edit.ReorderTouchHelperCallback
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle

/**
 * Drags a stock row to a new place; the new order is sent once the row is dropped.
 */
class EditStockListItemTouchHelperCallback(
    dragDirs: Int,
    swipeDirs: Int,
    adapter: EditStockListAdapter,
    editStockCellStyle: EditCustomGroupStockCellStyle
) : ReorderTouchHelperCallback(
    dragDirs, swipeDirs, editStockCellStyle.backgroundColor,
    adapter::onItemMoved, adapter::onItemDragOut
)
