/*
 * Bundles a position, search and transfer handlers, and an edit view style into an
 * EditCustomGroupFragmentArgument subtype.
 */
package com.privovio.cunstomgroup.page.edit

import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle

internal class EditStockListArgument(
    val position: Int,
    val iSearchStock: ISearchStock,
    val iTransferStock: ITransferStock,
    val editViewStyle: EditCustomGroupViewStyle
) : EditCustomGroupFragmentArgument()
