package app.login.setup

import com.privovio.almevia.module.LoginModule
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// Runs in NonCancellable so the token registration completes even if the caller is cancelled.
suspend fun LoginModule.setupLogin() = withContext(NonCancellable) {
    // The whole AAID-and-token sequence sits inside the non-cancellable block, not just one step.
    addAaidAndToken()
}
