package com.privovio.almevia.view.bind.cellphone.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import galvilor.EditorActionListener
import app.listeners2.CancelDialogClickListener
import app.listeners2.ResendAndLoginClickListener
import app.listeners2.VerifyAndCloseClickListener
import app.observer2.LiveDataObserver
import app.observer2.ObserverRouter
import app.observer2.ViewUpdateObserver
import com.privovio.almevia.R
import com.privovio.almevia.databinding.ActivityMemberGalviLorVerifyAlmeviaBinding
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.sms.SmsMessageConsentReceiver
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.view.bind.cellphone.verify.usecase.MemberGalviLorVerifyUseCase
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 由使用者填驗證碼進行綁定手機號
 */
internal class MemberGalviLorVerifyActivity : AppCompatActivity(), IHandleSmsBroadcast {

	/**
	 * Created lazily on first access, so cellphone must already hold the intent extra. The first
	 * access is the observe call in onCreate, which runs after the extra is read.
	 */
	private val viewModel: MemberGalviLorVerifyViewModel by viewModel {
		parametersOf(cellphone)
	}

	private lateinit var binding: ActivityMemberGalviLorVerifyAlmeviaBinding

	private var cellphone: String = ""

	private var smsReceiver: SmsMessageConsentReceiver? = null

	private var alertDialog: AlertDialog? = null

	override val activity: AppCompatActivity
		get() = this

	override fun handleIntent(intent: Intent) {
		SmsVerifyUtil.handleSmsIntent(this, intent)
	}

	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// When SmsVerifyUtil yields a code, it is placed in the input, and the text watcher then
		// enables the send button.
		SmsVerifyUtil.onActivityResult(requestCode, resultCode, data) {
			binding.verifyCodeEditText.setText(it)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityMemberGalviLorVerifyAlmeviaBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// A missing extra leaves an empty number rather than null.
		cellphone = intent?.getStringExtra(CELLPHONE) ?: ""
		smsReceiver = SmsVerifyUtil.registerReceiver(this)
		SmsVerifyUtil.registerSmsConsentReceiver(this)
		setSupportActionBar(binding.toolbarInclude.normalToolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		binding.toolbarInclude.normalToolbar.setNavigationOnClickListener(CancelDialogClickListener(this))
		binding.verifyAccountTextView.text = cellphone
		// Truncates to whole minutes: a maximum of 90,000 ms shows as 1.
		val minute = TimeUnit.MILLISECONDS.toMinutes(MemberGalviLorVerifyUseCase.COUNT_DOWN_TIME_MAX)
		binding.verifyCodeInputInfoTextView.text = getString(R.string.almevia_verify_code_editInfo_textView, minute)
		binding.verifyCodeEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

			override fun afterTextChanged(s: Editable?) {
				// Sending stays disabled while the code is empty or only whitespace, including
				// text filled in from an SMS.
				binding.sendRequestButton.isEnabled = !s.isNullOrBlank()
			}
		})
		binding.verifyCodeEditText.setOnEditorActionListener(EditorActionListener(this))
		binding.reSendVerifyCodeButton.setOnClickListener(ResendAndLoginClickListener(this))
		binding.sendRequestButton.setOnClickListener(VerifyAndCloseClickListener(this))

		viewModel.viewState.observe(this, ObserverRouter(this))
		viewModel.verifyEvent.observe(this, LiveDataObserver(this))
		viewModel.resendEvent.observe(this, ViewUpdateObserver(this))
		// The countdown starts only after all three observers are attached.
		viewModel.countDown()
	}

	override fun onDestroy() {
		// Null when registration produced no receiver; in that case nothing is unregistered.
		smsReceiver?.apply {
			SmsVerifyUtil.unregisterReceiver(this, this@MemberGalviLorVerifyActivity)
		}
		super.onDestroy()
	}

	companion object {
		/**
		 * Key shared by createIntent and onCreate for the cellphone extra.
		 */
		private const val CELLPHONE = "EXTRA_CELLPHONE"

		/**
         * create an intent
         *
         * @param context in order to launch activity
         * @param cellphone Cellphone number
         */
        @JvmStatic
		fun createIntent(
			context: Context,
			cellphone: String
		): Intent {
			return Intent(
				context,
				MemberGalviLorVerifyActivity::class.java
			)
				.putExtra(CELLPHONE, cellphone)
		}
    }
}
