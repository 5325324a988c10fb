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
import app.listeners.ClickHandler
import app.listeners2.ActionClickListener
import app.listeners2.BindClickListener
import app.listeners2.SwitchableActionClickListener
import com.privovio.almevia.R
import com.privovio.almevia.databinding.ActivityMemberGalviLorInputAlmeviaBinding
import com.privovio.almevia.module.adapter.CustomSpinnerAdapter
import app.listeners.fragment.FragmentClickListener
import inputhandlers.EditorActionHandler
import inputhandlers.SpinnerPostRunnable
import app.observer2.BindingLiveDataObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class MemberGalviLorInputActivity : AppCompatActivity() {
    private val viewModel: MemberGalviLorInputViewModel by viewModel()

    lateinit var binding: ActivityMemberGalviLorInputAlmeviaBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 301 closes this screen, and it passes
        // RESULT_OK back to the caller. A cancel, or any other request code, leaves the screen
        // open.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode)
            finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberGalviLorInputAlmeviaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setOnClickListener(FragmentClickListener(this))
        setSupportActionBar(binding.toolbarInclude.normalToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarInclude.normalToolbar.setNavigationOnClickListener(ActionClickListener(this))

        //region Spinner
        //region 設定國碼
        val countryCodes = resources.getStringArray(R.array.cellphone_countryCodes_almevia)
        val countryCodeDrawables =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)
        val countryCodeDrawableList = arrayListOf<Drawable>()
        // The drawable array is read by the indices of the country-code array, so both resources
        // must list entries in the same order. Null drawables are not added to the list.
        for (index in countryCodes.indices) {
            countryCodeDrawables.getDrawable(index)?.let { countryCodeDrawableList.add(it) }
        }
        // The TypedArray goes back to the system here and must not be read afterwards. The
        // drawables already taken from it stay in the list.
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
                    // A fresh TypedArray is obtained on every selection because the one above was
                    // already recycled. The selected position indexes it directly, so the drawable
                    // array must be at least as long as the country-code array.
                    val selectedDrawables =
                        resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)
                    // The view can be null or not a TextView. In that case no icon is set, but the
                    // array is still recycled.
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
        binding.cellphoneCountryCodeSpinner.post(SpinnerPostRunnable(this))
        //endregion

        //只有一個國碼選項時 取消spinner點擊事件
        if (countryCodes.size == 1) {
            // With a single country code there is nothing to choose, so the spinner stays fixed on
            // that entry.
            binding.cellphoneCountryCodeSpinner.isEnabled = false
        }
        //endregion


        //region EditText輸入事件
        //region 鍵盤下一步事件
        binding.cellphoneAccountEditText.setOnEditorActionListener(EditorActionHandler(this))
        //endregion

        //region EditText輸入內容異動
        binding.cellphoneAccountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Null, empty or whitespace-only input keeps the button disabled.
                binding.nextStepSendRequestButton.isEnabled = s?.isNotBlank() == true
            }
        })
        //endregion
        //endregion

        //region Button
        binding.nextStepSendRequestButton.setOnClickListener(ClickHandler(this))
        //endregion

        //region 定義文字超連結
        binding.termsOfServiceTextView.setOnClickListener(
            BindClickListener(
                this
            )
        )
        binding.privacyPolicyTextView.setOnClickListener(
            SwitchableActionClickListener(this)
        )
        //endregion

        viewModel.getSmsResponse.observe(this, BindingLiveDataObserver(this))
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras, so the screen needs no arguments to start.
            return Intent(context, MemberGalviLorInputActivity::class.java)
        }
    }
}
