/*
 * Lets the user enter a cellphone number for binding. The screen fills a country-code spinner with
 * flag icons, enables the send button only while the number field is non-blank, and on send hands
 * the typed number to the view model. The view model's getSmsResponse drives the next step: a
 * failure shows an alert whose message depends on the exception type, and a success logs an event
 * and opens the verify screen for a result. When that screen returns RESULT_OK under request code
 * 301, this activity passes the result on and closes.
 */
package com.privovio.almevia.view.bind.cellphone.input

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.privovio.almevia.R
import com.privovio.almevia.databinding.ActivityMemberGalviLorInputAlmeviaBinding
import com.privovio.almevia.module.adapter.CustomSpinnerAdapter
import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.english.Write
import com.privovio.almevia.view.bind.cellphone.input.data.InputResponse
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import com.privovio.almevia.view.web.WebActivity
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.tools_android.extension.hideKeyBoard
import java.net.UnknownHostException
import org.koin.androidx.viewmodel.ext.android.viewModel

class MemberGalviLorInputActivity : AppCompatActivity() {
    /**
     * Resolved through Koin's viewModel delegate, so the instance is scoped to this activity and
     * keeps its state across configuration changes.
     */
    private val viewModel: MemberGalviLorInputViewModel by viewModel()

    /**
     * Assigned first thing in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMemberGalviLorInputAlmeviaBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the verify screen closes this screen; a cancel leaves the
        // user here to edit the number. The result code is forwarded but the returned data intent
        // is not.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode)
            finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberGalviLorInputAlmeviaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A tap outside the fields only hides the keyboard.
        binding.root.setOnClickListener { hideKeyBoard() }
        setSupportActionBar(binding.toolbarInclude.normalToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarInclude.normalToolbar.setNavigationOnClickListener { finishAfterTransition() }

        //region Spinner
        //region 設定國碼
        val countryCodes = resources.getStringArray(R.array.cellphone_countryCodes_almevia)
        val countryCodeDrawables =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)
        // Built by index over countryCodes; an index whose drawable is null is skipped, so the
        // list can then be shorter than countryCodes.
        val countryCodeDrawableList = arrayListOf<Drawable>()
        for (index in countryCodes.indices) {
            countryCodeDrawables.getDrawable(index)?.let { countryCodeDrawableList.add(it) }
        }
        // Must come after every getDrawable call, since a recycled TypedArray can no longer be
        // read.
        countryCodeDrawables.recycle()
        val spinnerAdapter =
            CustomSpinnerAdapter(
                this,
                R.layout.textview_countrycode_spinner_item_almevia,
                android.R.id.text1,
                countryCodes,
                countryCodeDrawableList
            )
        spinnerAdapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_almevia)
        binding.cellphoneCountryCodeSpinner.adapter = spinnerAdapter
        // 點選spinner時 對應取drawable
        binding.cellphoneCountryCodeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The array is re-read on each selection and the flag is taken by the spinner
                    // position, independent of the adapter's list; it is recycled once the
                    // drawable is set.
                    val selectedDrawables =
                        resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)
                    val countryCodeDrawable = selectedDrawables.getDrawable(position)
                    (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
                        countryCodeDrawable,
                        null,
                        null,
                        null
                    )
                    selectedDrawables.recycle()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }


        //region Spinner延遲動作
        binding.cellphoneCountryCodeSpinner.post {
            binding.cellphoneCountryCodeSpinner.run {
                onItemSelectedListener?.onItemSelected(this, selectedView, selectedItemPosition, 0)
            }
        }
        //endregion

        //只有一個國碼選項時 取消spinner點擊事件
        if (countryCodes.size == 1) {
            // With a single code there is nothing to choose, so the dropdown cannot be opened.
            binding.cellphoneCountryCodeSpinner.isEnabled = false
        }
        //endregion


        //region EditText輸入事件
        //region 鍵盤下一步事件
        binding.cellphoneAccountEditText.setOnEditorActionListener { _, actionId, _ ->
            // The keyboard's next step sends the number, as the button does.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Returns performClick's Boolean; any other IME action returns false so the
                // system's default handling still runs.
                binding.nextStepSendRequestButton.performClick()
            } else {
                false
            }
        }
        //endregion

        //region EditText輸入內容異動
        binding.cellphoneAccountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only or null text counts as empty, e.g. "  " disables the button and
                // " 0912" enables it.
                binding.nextStepSendRequestButton.isEnabled = s?.isNotBlank() == true
            }
        })
        //endregion
        //endregion

        //region Button
        binding.nextStepSendRequestButton.setOnClickListener {
            // Only the typed text is sent; a format problem comes back as InputResponse.Failed
            // with a CellPhoneFormatException.
            viewModel.getSms(binding.cellphoneAccountEditText.text.toString())
        }
        //endregion

        //region 定義文字超連結
        binding.termsOfServiceTextView.setOnClickListener {
            // Both links open WebActivity with the same page title and differ only in the URL
            // string.
            val serviceUrl = getString(R.string.almevia_service_policy_url)
            val title = getString(R.string.almevia_service_web_page_title)
            startActivity(WebActivity.createIntent(this, serviceUrl, title))
        }
        binding.privacyPolicyTextView.setOnClickListener {
            val privacyPolicyUrl = getString(R.string.almevia_privacy_policy_url)
            val title = getString(R.string.almevia_service_web_page_title)
            startActivity(WebActivity.createIntent(this, privacyPolicyUrl, title))
        }
        //endregion

        viewModel.getSmsResponse.observe(this) { response ->
            when (response) {
                is InputResponse.Failed -> {
                    // Server and format exceptions show their own message; UnknownHostException,
                    // raised when the host cannot be resolved, maps to the network-error text;
                    // anything else gets the generic server-error text.
                    val message = when (response.throwable) {
                        is ServerException -> response.throwable.message
                        is CellPhoneFormatException -> response.throwable.message
                        is UnknownHostException -> getString(R.string.almevia_network_error)
                        else -> getString(R.string.almevia_server_error)
                    }
                    // The confirm button has a null listener, so pressing it only dismisses the
                    // dialog.
                    AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(R.string.login_library_dialog_confirm, null)
                        .show()
                }
                is InputResponse.Success -> {
                    // Logged before the verify screen is started, once per successful response.
                    LoggerAdapter.logEvent(Write.phoneNumberForGeneralBind())
                    val verifyIntent = MemberGalviLorVerifyActivity.createIntent(this, cellphone = response.cellphone)
                    // The verify activity's result comes back to onActivityResult with request
                    // code 301.
                    @Suppress("DEPRECATION")
                    startActivityForResult(verifyIntent, 301)
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write MemberGalviLorInputActivity.createIntent(context)
         * without going through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MemberGalviLorInputActivity::class.java)
        }
    }
}
