/*
 * Two payload-free singletons signal when loading starts and when it ends.
 */
package com.privovio.stockauthorityforum.model.pageevent

sealed class LoadStateEvent{
    object IsLoading : LoadStateEvent()
    object EndLoading : LoadStateEvent()
}
