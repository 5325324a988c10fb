/*
 * Predicate that casts its argument to CalculationGetTargetListener and matches when its commKey
 * equals the given key; any other argument type throws ClassCastException.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl
import java.util.function.Predicate

class CommKeyMatchPredicate2(val commKey: String) :
    Predicate<Any> {
    override fun test(t: Any): Boolean {
        return (t as IndexCalculationRepositoryImpl.CalculationGetTargetListener).commKey == commKey
    }
}
