/*
 * Returns a entries by a shared counter, wrapping at loremIpsumMaxSize and advancing each call.
 */
package app.preview

import androidx.compose.ui.tooling.preview.datasource.a
import kotlin.jvm.internal.Ref

class LoremIpsumWordLambda(private val wordsUsed: Ref.IntRef, private val loremIpsumMaxSize: Int) :
    () -> String {
    override fun invoke(): String =
        a[wordsUsed.element++ % loremIpsumMaxSize]
}
