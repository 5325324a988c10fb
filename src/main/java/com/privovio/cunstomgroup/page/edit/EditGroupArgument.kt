/*
 * Wraps only an EditCustomGroupViewStyle in an EditCustomGroupFragmentArgument subtype.
 */
package com.privovio.cunstomgroup.page.edit

import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle

internal class EditGroupArgument(
    val editViewStyle: EditCustomGroupViewStyle
) : EditCustomGroupFragmentArgument()
