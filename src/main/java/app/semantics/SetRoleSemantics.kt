/*
 * Semantics block for Modifier.semantics that sets the node's Role to the value passed at
 * construction.
 */
package app.semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * 設置元件無障礙功能的Role屬性
 * 如此一來Android系統就可以很方便的判斷使用者操作元件
 */
internal class SetRoleSemantics(private val nodeRole : Role) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = nodeRole
    }
}
