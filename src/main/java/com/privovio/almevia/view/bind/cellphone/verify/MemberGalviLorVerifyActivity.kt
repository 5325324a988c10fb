/*
 * Screen where the user types an SMS verification code to bind the phone number passed in its
 * intent. onCreate reads the number, registers the SMS receivers and wires the code field and
 * buttons to the view model. It then observes three streams: viewState drives the overtime dialog
 * and the resend button, verifyEvent closes the screen with RESULT_OK on success, and resendEvent
 * reports failures. Codes that SmsVerifyUtil extracts come back through onActivityResult and are
 * typed into the field. The receiver kept from registerReceiver is unregistered in onDestroy.
 */
package com.privovio.almevia.view.bind.cellphone.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import galvilor.EditorActionListener
import galvilor.ExitClickListener
import galvilor.FinishClickListener
import galvilor.ResendClickListener
import com.privovio.almevia.R
import com.privovio.almevia.databinding.ActivityMemberGalviLorVerifyAlmeviaBinding
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.english.BindSuccess
import com.privovio.almevia.module.sms.SmsMessageConsentReceiver
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.view.bind.cellphone.verify.usecase.MemberGalviLorVerifyUseCase
import com.privovio.backend2.base.model.exception.ServerException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 由使用者填驗證碼進行綁定手機號
 */
internal class MemberGalviLorVerifyActivity : AppCompatActivity(), IHandleSmsBroadcast {

	/**
	 * The lazy delegate reads cellphone on first access, so cellphone must be assigned in onCreate
	 * before viewModel is first used; otherwise the view model gets the empty default.
	 */
	internal val viewModel: MemberGalviLorVerifyViewModel by viewModel {
		parametersOf(cellphone)
	}

	internal lateinit var binding: ActivityMemberGalviLorVerifyAlmeviaBinding

	private var cellphone: String = ""

	private var smsReceiver: SmsMessageConsentReceiver? = null

	internal var alertDialog: AlertDialog? = null

	override val activity: AppCompatActivity
		get() = this

	override fun handleIntent(intent: Intent) {
		SmsVerifyUtil.handleSmsIntent(this, intent)
	}

	/**
	 * onActivityResult is deprecated in AndroidX; the annotation only silences that warning.
	 */
	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		SmsVerifyUtil.onActivityResult(requestCode, resultCode, data) {
			// Setting the text fires the TextWatcher, which enables the send button.
			binding.verifyCodeEditText.setText(it)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityMemberGalviLorVerifyAlmeviaBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// A missing extra leaves the number as an empty string.
		cellphone = intent?.getStringExtra(CELLPHONE) ?: ""
		// Kept so that onDestroy can unregister it; the consent registration on the next line is
		// not stored.
		smsReceiver = SmsVerifyUtil.registerReceiver(this)
		SmsVerifyUtil.registerSmsConsentReceiver(this)
		setSupportActionBar(binding.toolbarInclude.normalToolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		binding.toolbarInclude.normalToolbar.setNavigationOnClickListener {
			// The old dialog is dismissed before its reference is replaced, so it cannot stay on
			// screen unreachable.
			if (alertDialog?.isShowing == true) {
				alertDialog?.dismiss()
			}
			// Continuing only closes the prompt; giving up closes the screen.
			alertDialog = AlertDialog.Builder(this)
				.setTitle(R.string.almevia_give_up_verify_title)
				.setMessage(R.string.almevia_give_up_verify_message)
				.setPositiveButton(R.string.almevia_dialog_continue_verify, null)
				.setNegativeButton(R.string.almevia_dialog_give_up, ExitClickListener(this))
				.show()
		}
		binding.verifyAccountTextView.text = cellphone
		// toMinutes truncates, so for example 90000 ms would show as 1 minute.
		val minute = TimeUnit.MILLISECONDS.toMinutes(MemberGalviLorVerifyUseCase.COUNT_DOWN_TIME_MAX)
		binding.verifyCodeInputInfoTextView.text = getString(R.string.almevia_verify_code_editInfo_textView, minute)
		binding.verifyCodeEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

			override fun afterTextChanged(s: Editable?) {
				// Whitespace-only input counts as blank and keeps the button disabled.
				binding.sendRequestButton.isEnabled = !s.isNullOrBlank()
			}
		})
		binding.verifyCodeEditText.setOnEditorActionListener(EditorActionListener(this))
		// Registers for SMS consent again before asking for a new code, so the next message can be
		// read.
		binding.reSendVerifyCodeButton.setOnClickListener {
			SmsVerifyUtil.registerSmsConsentReceiver(this)
			viewModel.resend()
		}
		binding.sendRequestButton.setOnClickListener { viewModel.verify(binding.verifyCodeEditText.text.toString()) }

		viewModel.viewState.observe(this) { data ->
			if (data.countDownState.lastTime == 0L) {
				// A lastTime of 0 means the countdown has run out, so resending from the button
				// stops and the user must choose in the dialog.
				binding.reSendVerifyCodeButton.isEnabled = false
				alertDialog?.let {
					if (it.isShowing) {
						it.dismiss()
					}
				}
				// Not cancelable, so the user must pick resend or go back.
				alertDialog = AlertDialog.Builder(this)
					.setTitle(R.string.almevia_operation_is_overTime_text)
					.setMessage(R.string.almevia_operation_is_overtime_message)
					.setPositiveButton(R.string.almevia_reSend_verifyCode_dialog_confirm, ResendClickListener(this))
					.setNegativeButton(R.string.almevia_back_to_before_page_text, FinishClickListener(this))
					.setCancelable(false)
					.show()
			} else {
				// While time remains, the resend button follows the view model's canSend flag.
				val canResendVerifyCode = data.resendState.canSend
				binding.reSendVerifyCodeButton.apply {
					isEnabled = canResendVerifyCode
					setTextAppearanceBy(canResendVerifyCode)
					if (canResendVerifyCode) {
						// OR adds the underline bit while resending is allowed.
						paintFlags = paintFlags or UNDERLINE_TEXT_FLAG
						setText(R.string.almevia_reSend_verifyCode_text)
					} else {
						// AND with the inverse clears only the underline bit.
						paintFlags = paintFlags and UNDERLINE_TEXT_FLAG.inv()
						// toSeconds truncates, so 59500 ms remaining shows as 59.
						text = getString(
							R.string.almevia_reSend_waitingTime_text,
							TimeUnit.MILLISECONDS.toSeconds(data.resendState.canSendWaitingTime)
						)
					}
				}
			}
		}
		// Only a successful verify sets RESULT_OK, so the caller sees the bind as done only then.
		viewModel.verifyEvent.observe(this) { result ->
			result.onSuccess {
				LoggerAdapter.logEvent(BindSuccess.mobile())
				setResult(Activity.RESULT_OK)
				finishAfterTransition()
			}.onFailure { showError(it) }
		}
		// A successful resend needs no message here; only failures are shown.
		viewModel.resendEvent.observe(this) { result -> result.onFailure { showError(it) } }
		// Starts the countdown that feeds viewState, after all observers are attached.
		viewModel.countDown()
	}

	/**
	 * A ServerException shows its own message, an UnknownHostException shows the network error
	 * text, and anything else shows the generic server error text.
	 */
	private fun showError(throwable: Throwable) {
		val message = when (throwable) {
			is ServerException -> throwable.message
			is UnknownHostException -> getString(R.string.almevia_unknown_host_error)
			else -> getString(R.string.almevia_server_error)
		}
		// This dialog is not stored in alertDialog, so the other dismiss paths do not close it.
		AlertDialog.Builder(this)
			.setMessage(message)
			.setPositiveButton(R.string.login_library_dialog_confirm, null)
			.show()
	}

	/**
	 * Only the receiver returned by registerReceiver is unregistered, and this happens before
	 * super.onDestroy.
	 */
	override fun onDestroy() {
		smsReceiver?.apply {
			SmsVerifyUtil.unregisterReceiver(this, this@MemberGalviLorVerifyActivity)
		}
		super.onDestroy()
	}

	companion object {
		/**
		 * Extra key shared by createIntent and onCreate; both must use it for the number to
		 * arrive.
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
