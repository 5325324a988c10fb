package com.privovio.almevia.module.callback

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that takes the SMS user-consent intent, which it starts for the code.
 */
interface IHandleSmsBroadcast {
    val activity: AppCompatActivity

    fun handleIntent(intent: Intent)
}
