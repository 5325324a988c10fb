/*
 * Turns a stock-list page type, named by the tag given, into an EditCustomGroupStockListFragment
 * built from an EditStockListArgument's fields; any other argument type gets a blank Fragment.
 */
package com.privovio.cunstomgroup.page.edit

import androidx.fragment.app.Fragment

/**
 * 自選股清單
 */
class EditCustomGroupStockList(fragmentTag: String) : EditCustomGroupFragmentType() {
    override val tag: String = fragmentTag

    override fun getFragment(argument: EditCustomGroupFragmentArgument): Fragment =
        if (argument is EditStockListArgument) {
            EditCustomGroupStockListFragment.newInstance(
                position = argument.position,
                iSearchStock = argument.iSearchStock,
                iTransferStock = argument.iTransferStock,
                editViewStyle = argument.editViewStyle
            )
        } else {
            Fragment()
        }
}
