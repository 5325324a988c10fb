/*
 * Holds one selectable row with its id, display name and checked state.
 */
package com.privovio.cunstomgroup.view.addstock.data

data class Group(
    val id: String,
    val name: String,
    val isChecked: Boolean
)
