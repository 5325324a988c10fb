/*
 * Hosts the visit-bind flow and starts it with RegistryCellphoneFragment, which is added only on a
 * fresh start. It reads VisitBindUseParam from saved state and from the launch intent's bundle,
 * then copies the param's appId into the backend Setting held by Koin. Fragments reach it through
 * the implemented interfaces to get style settings, to take over the back key, or to block it. It
 * registers an SMS consent receiver in onCreate and releases it in onDestroy. SMS codes that come
 * back in onActivityResult are passed to SmsViewModel.
 */
package com.privovio.almevia.view.visitbind.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.R
import com.privovio.almevia.module.callback.IDealBackPressed
import com.privovio.almevia.module.callback.IGetUseParam
import com.privovio.almevia.module.callback.IHandleDealBackPressed
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.sms.SmsMessageConsentReceiver
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.style.VerifyCodeStyleSetting
import com.privovio.almevia.module.style.VisitRegisterStyleSetting
import com.privovio.almevia.module.variable.VisitBindUseParam
import com.privovio.almevia.view.visitbind.registery.RegistryCellphoneFragment

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class VisitBindActivity : AppCompatActivity(), IHandleDealBackPressed, IGetUseParam,
    IHandleSmsBroadcast {
    // 是否可以按back, 進行切頁
    private var canBackPressed = true
    /**
     * Fragments set this through setDealBackPressed, and onBackPressed reads it.
     */
    @Volatile
    private var dealBackPressedCallback: IDealBackPressed? = null

    /**
     * The view model is resolved on first use, which happens when an SMS code arrives in
     * onActivityResult.
     */
    private val smsViewModelLazy = viewModel<SmsViewModel>()

    /**
     * Stays null until restoreState finds a param; the style getters then return default builds.
     */
    private var useParam: VisitBindUseParam? = null

    private var smsMessageConsentReceiver: SmsMessageConsentReceiver? = null

    /**
     * A null bundle changes nothing. Otherwise both fields are overwritten, and missing keys give
     * true and null. onCreate calls this for saved state first and the intent bundle second, so
     * the intent bundle's values win.
     */
    private fun restoreState(bundle: Bundle?) {
        bundle?.let { bd ->
            canBackPressed = bd.getBoolean(
                "visit_bind_can_back_pressed_key", true
            )
            val param = bd.getParcelable<VisitBindUseParam>("visit_bind_use_param_key")
            useParam = param
            param?.let {
                // Only when a param is present is its appId written into the Setting registered
                // under BACKEND2_SETTING.
                getKoin().get<Setting>(BACKEND2_SETTING).appId = it.appId
            }
        }
    }

    override fun getDealBackPressed(): IDealBackPressed? = dealBackPressedCallback

    override fun setDealBackPressed(dealBackPressedCallback: IDealBackPressed?) {
        this.dealBackPressedCallback = dealBackPressedCallback
    }

    override fun getCellphoneBindStyle(): VisitRegisterStyleSetting =
        useParam?.visitRegisterStyleSetting ?: VisitRegisterStyleSetting.Builder().build()

    override fun getVerifyCodeStyle(): VerifyCodeStyleSetting =
        useParam?.verifyCodeStyleSetting ?: VerifyCodeStyleSetting.Builder().build()

    override fun handleIntent(intent: Intent) {
        SmsVerifyUtil.handleSmsIntent(this, intent)
    }

    /**
     * @see SmsVerifyUtil.onActivityResult
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lambda receives the code string and hands it to the view model, which publishes it
        // on smsCode.
        SmsVerifyUtil.onActivityResult(requestCode, resultCode, data) {
            smsViewModelLazy.value.receiveSmsCode(it)
        }
    }

    override fun onBackPressed() {
        // While the flag is false, the back key and the toolbar home button both do nothing.
        if (!canBackPressed) return
        // 由頁面自行處理返回鍵
        if (dealBackPressedCallback?.dealBackPressedSelf() == true) {
            dealBackPressedCallback?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.visit_bind_activity_visit_bind)
        smsMessageConsentReceiver = SmsVerifyUtil.registerReceiver(this)
        restoreState(savedInstanceState)
        restoreState(intent.getBundleExtra("visit_bind_bundle_key"))

        // A new instance is built on every onCreate but added only on a fresh start; after
        // recreation the fragment manager restores the earlier fragment.
        val registry = RegistryCellphoneFragment.newInstance()
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.container_fragmentContainerView,
                registry,
                "RegistryCellphonePage"
            )
        }.commit()
    }

    override fun onDestroy() {
        smsMessageConsentReceiver?.let { receiver ->
            SmsVerifyUtil.unregisterReceiver(receiver, this)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("visit_bind_can_back_pressed_key", canBackPressed)
        // A null useParam is stored as null and read back as null.
        outState.putParcelable("visit_bind_use_param_key", useParam)
    }

    override fun setBackPressedFlag(canDoIt: Boolean) {
        canBackPressed = canDoIt
        // Keeps the intent bundle in step with the flag, because onCreate reads that bundle after
        // saved state and would otherwise bring back the old value.
        intent.getBundleExtra("visit_bind_bundle_key")?.apply {
            putBoolean("visit_bind_can_back_pressed_key", canDoIt)
        }
    }

    override val activity: AppCompatActivity
        get() = this

    companion object {

        /**
         * Wraps the param in a nested bundle under the same keys that restoreState reads.
         */
        fun createIntent(
            context: Context,
            param: VisitBindUseParam
        ): Intent {
            return Intent(context, VisitBindActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable("visit_bind_use_param_key", param)
                }
                putExtra("visit_bind_bundle_key", bundle)
            }
        }
    }
}
