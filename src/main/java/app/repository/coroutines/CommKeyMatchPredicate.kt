/*
 * Matches a listener whose commKey equals the key given at construction; test casts its argument,
 * so an argument of any other type throws ClassCastException.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl.CalculationGetTargetListener
import java.util.function.Predicate

class CommKeyMatchPredicate(private val commKey: String) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return (t as CalculationGetTargetListener).commKey == commKey
    }
}
