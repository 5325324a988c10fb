/*
 * Fragment type for the group-editing tab; its tag comes from the constructor, and it builds the
 * group fragment from an EditGroupArgument.
 */
package com.privovio.cunstomgroup.page.edit

import androidx.fragment.app.Fragment

class EditCustomGroupGroup(
    private val fragmentTag: String
) :
    EditCustomGroupFragmentType() {

    override val tag: String
        get() = fragmentTag

    override fun getFragment(argument: EditCustomGroupFragmentArgument): Fragment {
        return if (argument is EditGroupArgument) {
            EditCustomGroupGroupFragment.newInstance(argument.editViewStyle)
        } else {
            // Any other argument yields a plain empty Fragment instead of throwing.
            Fragment()
        }
    }
}
