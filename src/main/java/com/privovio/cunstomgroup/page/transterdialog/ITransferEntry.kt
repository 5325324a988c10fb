package com.privovio.cunstomgroup.page.transterdialog

import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * The screen that hosts the move-stock dialog: it holds the groups and moves the stock.
 */
interface ITransferEntry {
    fun getCustomGroupData(): List<CustomGroupData>

    fun transferEntryToAnotherGroup(commKey: String, targetDocNo: String, fromDocNo: String)
}
