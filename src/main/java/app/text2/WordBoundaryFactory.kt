package app.text2

import androidx.compose.ui.text.android.selection.WordBoundary
import androidx.compose.ui.text.platform.AndroidParagraph

/**
 * Creates the [WordBoundary] for the text laid out by a paragraph.
 *
 * @param paragraph The paragraph to compute word boundaries of.
 */
class WordBoundaryFactory(
  private val paragraph: AndroidParagraph
) : () -> WordBoundary {
  override fun invoke(): WordBoundary {
    // A new WordBoundary is built from the paragraph's locale on every call; nothing is cached.
    return WordBoundary(paragraph.textLocale, paragraph.e.text)
  }
}
