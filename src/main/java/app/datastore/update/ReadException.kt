/*
 * Holds a Throwable as another outcome of the StoreResult hierarchy.
 */
package app.datastore.update

class ReadException<T>(val readException: Throwable) : StoreResult<T>()
