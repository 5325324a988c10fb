/*
 * Holds a Throwable as one outcome of the StoreResult sealed hierarchy.
 */
package app.datastore.update

class FinalException<T>(val finalException: Throwable) : StoreResult<T>()
