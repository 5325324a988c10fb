package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * 設置元件無障礙功能的內容描述屬性
 *
 * Semantics主要讓Compose觀看起來更易於使用螢幕閱讀器(screen readers) 等服務的輔助功能進行存取。
 * 在大多數情況下，此行為應由Material 元件(Button)提供。
 * 不過，如果需要對現有的可組合項目行為進行語義終端化， 可以在 Modifier中使用 Modifier.semantics 修飾符來實現
 */
internal class SetContentDescriptionSemantics(private val contentDescription : String) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Implementing the function type lets an instance be handed straight to Modifier.semantics in
     * place of a lambda.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = contentDescription
    }
}
