/*
 * Runs work whose form depends on the constructor used: a context starts a background task, and a
 * forgot-password fragment focuses input.
 */
package app.login

import android.content.Context

import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.forgotpassword.ForgotPasswordFragment

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// type 0 runs a ContextRunnable on a new executor; any other type shows the keyboard for the e-mail field.
class ViewRunnable private constructor(val type: Int, val target:Any) :
    Runnable {

    /**
     * The public constructors fix type together with the target's class, so the cast in run always
     * matches.
     */
    constructor(context: Context) : this(0,context)
    constructor(forgotPasswordFragment: ForgotPasswordFragment) : this(1,forgotPasswordFragment)

    override fun run() {
        when (type) {
            0-> {
                val contextRunnable = ContextRunnable(target as Context)
                // With a core size of 0 and a keep-alive of 0, the single worker thread ends once
                // the task finishes, even though this new executor is never shut down.
                val executorService =
                    ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                executorService.execute(contextRunnable)
            }

            else-> {
                with(target as ForgotPasswordFragment) {
                    // Nothing happens if the binding or the edit text is null; requireActivity
                    // throws if the fragment is not attached.
                    binding?.forgotPasswordEmailEditText?.let {
                        AlmeViaCommandMethod.showKeyBoard(requireActivity(), it)
                    }
                }
            }
        }
    }
}
