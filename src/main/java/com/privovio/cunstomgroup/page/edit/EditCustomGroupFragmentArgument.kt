/*
 * Sealed base type for the arguments that fragment types pass when building their fragments.
 */
package com.privovio.cunstomgroup.page.edit

sealed class EditCustomGroupFragmentArgument
