/*
 * Tests a CalculationGetTargetListener by comparing its commKey, using String equality, with the
 * key given at construction.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl.CalculationGetTargetListener

import java.util.function.Predicate

class CommKeyPredicate(val commKey: String) : Predicate<CalculationGetTargetListener> {
    override fun test(t: CalculationGetTargetListener): Boolean {
        return t.commKey == commKey
    }
}
