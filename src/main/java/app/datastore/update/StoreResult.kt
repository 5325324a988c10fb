/*
 * Sealed root for store outcomes, so a when over it can be exhaustive.
 */
package app.datastore.update

sealed class StoreResult<T>
