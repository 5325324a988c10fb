/*
 * Screen for editing the nickname. The text field is seeded from the view model's tempNickname and
 * mirrors every edit back into it. The complete button asks the view model to upload that value,
 * and the view model's event stream shows a loading dialog and closes the screen on success. Back
 * finishes the screen without uploading.
 */
package com.privovio.android_linenrufuture.view.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.privovio.android_linenrufuture.databinding.ActivityEditNicknameBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import com.privovio.android_linenrufuture.view.base.LoadingDialogFragment
import com.privovio.android_linenrufuture.viewmodels.MoreViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditNicknameActivity : BaseViewBindingActivity<ActivityEditNicknameBinding>() {

    companion object{
        fun createIntent(context: Context): Intent =
            Intent(context, EditNicknameActivity::class.java)
    }

    /**
     * Resolved through Koin on first access and scoped to this activity.
     */
    val moreViewModel : MoreViewModel by viewModel()

    /**
     * Created once on first use and reused for every upload attempt, then shown and dismissed by
     * the event observer below.
     */
    val loadingDialog: LoadingDialogFragment by lazy {
        LoadingDialogFragment.newInstance()
    }

    override val viewBindingFactory: (LayoutInflater) -> ActivityEditNicknameBinding
      get() = ActivityEditNicknameBinding::inflate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.templateCompleteTextView.setOnClickListener {
            moreViewModel.changeNickName()
        }

        binding.templateBackImageView.setOnClickListener {
            finish()
        }



        // The field is seeded before the watcher below is attached, so this setText does not
        // trigger a write back to tempNickname.
        binding.templateNickNameEditText.setText(moreViewModel.tempNickname)

        binding.templateNickNameEditText.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {text->
                    // Each edit is copied to tempNickname, since changeNickName is called without
                    // arguments.
                    moreViewModel.tempNickname = text.toString()

                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })


        // Observed with this activity as lifecycle owner. A failure only hides the dialog, which
        // leaves the screen open for another try, while a success also closes the screen.
        moreViewModel.editNickNameEvent.observe(this) { event ->
            when (event) {
                EditNickNameEvent.UploadNickName -> loadingDialog.show(supportFragmentManager, null)
                EditNickNameEvent.UploadNickNameSuccess -> {
                    loadingDialog.dismiss()
                    finish()
                }
                EditNickNameEvent.UploadNickNameFailure -> loadingDialog.dismiss()
            }
        }
    }
}
