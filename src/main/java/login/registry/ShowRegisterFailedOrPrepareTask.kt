/*
 * Groups two unrelated Runnable tasks under one sealed type. One shows the fragment's custom
 * dialog for a failed guest registration. The other calls onPrepared on an HLS sample stream
 * wrapper callback.
 */
package login.registry

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper

sealed class ShowRegisterFailedOrPrepareTask : Runnable {
    class ShowRegisterFailedTask(
        val fragment: RegistryEmailFragment
    ) : ShowRegisterFailedOrPrepareTask() {
        override fun run() {
            // Pairs the anonymous-register-failed event code with the guest-register API action.
            fragment.showCustomDialog(
                EventCode.ANONYMOUS_REGISTER_FAILED,
                ApiAction.GUEST_REGISTER,
            )
        }

    }

    class PreparedTask(
        val callback: HlsSampleStreamWrapper.Callback
    ) : ShowRegisterFailedOrPrepareTask() {
        override fun run() {
            callback.onPrepared()
        }
    }

}
