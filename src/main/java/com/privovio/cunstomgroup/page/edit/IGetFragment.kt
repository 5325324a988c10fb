package com.privovio.cunstomgroup.page.edit

import androidx.fragment.app.Fragment

/**
 * A tab of the edit page: its fragment tag and the fragment made from the page's argument.
 */
interface IGetFragment {
    val tag: String

    fun getFragment(argument: EditCustomGroupFragmentArgument): Fragment
}
