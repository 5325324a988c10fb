package com.privovio.cunstomgroup.page.edit

import androidx.recyclerview.widget.RecyclerView

/**
 * What a group's stock list on the edit page asks of its page: delete, move and sort stocks.
 */
interface IUpdateStockList {
    fun showDeleteDialog(docNo: String, commKey: String, commName: String)

    fun showTransferDialog(commKey: String, commName: String)

    fun sortStockInGroup(docNo: String, stockList: List<String>)

    fun startDrag(viewHolder: RecyclerView.ViewHolder)
}
