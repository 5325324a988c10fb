/*
 * Shows the purchase screen: it inflates its binding, makes the back button close the activity,
 * then asks the view model which purchase flow applies and shows the matching fragment. The
 * fragment appears only after that suspend call returns. createIntent builds an explicit intent
 * for starting it.
 */
package com.privovio.android_linenrufuture.view.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.databinding.ActivityPurchaseBinding
import com.privovio.android_linenrufuture.module.usecase.purchase.entity.AdOpenType
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseFragment
import com.privovio.android_linenrufuture.view.purchase.iap.IapFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseActivity : AppCompatActivity() {

    private val viewModel by viewModel<PurchaseViewModel>()

    /**
     * Set in onCreate before any use; reading it earlier throws.
     */
    lateinit var binding: ActivityPurchaseBinding

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PurchaseActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.goBackImageView.setOnClickListener {
            finish()
        }

        // lifecycleScope cancels this coroutine when the activity is destroyed, so no fragment is
        // placed after that.
        lifecycleScope.launch {
            val fragment: Fragment = when (viewModel.getAdOpenType()) {
                AdOpenType.IAP -> IapFragment.newInstance()
                AdOpenType.CMONEY -> CmoneyPurchaseFragment.newInstance()
            }
            val fragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(binding.fragmentContainerView.id, fragment)
            // Allowing state loss avoids the exception a plain commit throws if the suspend call
            // finishes after the activity's state was saved.
            fragmentTransaction.commitAllowingStateLoss()
        }

    }
}
