/*
 * Keeps a State plus its value, read once at construction.
 */
package app.text2

import androidx.compose.runtime.State

class ResolvedFontState(resolveResult: State<Any>) {
  val state: State<Any> = resolveResult
  val value: Any = resolveResult.value
}
