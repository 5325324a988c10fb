/*
 * Three fixed states a paged list can be in: loading, loaded or failed.
 */
package com.privovio.community.model.recyclerview.pagination

sealed class PageState {
    object Loading : PageState()
    object Loaded : PageState()
    object Error : PageState()
}
