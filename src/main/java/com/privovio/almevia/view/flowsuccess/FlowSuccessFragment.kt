/*
 * Shows a success page whose button text, message and button action come from a
 * FlowSuccessViewModel resolved through Koin by an optional qualifier string. onCreate reads the
 * qualifier, an inner bundle and the page title from the arguments on first creation, or from
 * saved state after recreation. onSaveInstanceState writes the same three keys, so both paths
 * share one reader. The view model must be resolved in onCreate before onViewCreated reads its
 * text resources. Tapping complete registers the page as UI responder, then gives the activity's
 * login module to the view model.
 */
package com.privovio.almevia.view.flowsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.privovio.almevia.databinding.FragmentSuccessUseAlmeviaBinding
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.base.BaseFragment


import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class FlowSuccessFragment: BaseFragment(){
    private var binding: FragmentSuccessUseAlmeviaBinding? = null
    var qualifier: String = ""
    /**
     * Always assigned in saveToViewModel, which onCreate calls on both the first and the restored
     * path.
     */
    private lateinit var viewModel: FlowSuccessViewModel

    private var pageTitle: String = ""

    private fun saveToViewModel(bundle: Bundle?){
        // A missing key becomes an empty string; a blank value such as "" or " " takes the
        // unqualified binding, while "x" asks Koin for named("x").
        qualifier = bundle?.getString(argumentQualifier) ?: ""
        if(qualifier.isBlank()) {
            viewModel = getViewModel()
        }else {
            viewModel = getViewModel(named(qualifier))
        }
        val innerBundle = bundle?.getBundle(argumentBundle)
        // setBundle is called only when an inner bundle is present, so view models get no call
        // rather than an empty bundle.
        innerBundle?.let {
            viewModel.setBundle(it)
        }
        // Without a stored title the field stays "", and the toolbar below shows an empty title.
        bundle?.getString(argumentPageTitle)?.let{
            pageTitle = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null saved state means first creation, so the factory arguments are the source.
        if (savedInstanceState == null) {
            saveToViewModel(arguments)
        } else {
            saveToViewModel(savedInstanceState)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSuccessUseAlmeviaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The qualifier, the inner bundle from the arguments and the page title are stored
        // under their argument keys.
        outState.putString(argumentQualifier, qualifier)
        // Framework-retained arguments still hold the bundle given to newInstance, so each save
        // stores that original bundle.
        outState.putBundle(argumentBundle, arguments?.getBundle(argumentBundle))
        outState.putString(argumentPageTitle, pageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentPageTitle = pageTitle

        AlmeViaCommandMethod.setToolbar(
            currentPageTitle,
            parentActivity,
            binding!!.toolbarInclude.normalToolbar,
            binding!!.toolbarInclude.toolbarTitleTextView,
            isHome = false
        )

        // Called on every view creation, including after recreation.
        parentActivity?.setBackPressedFlag(false)

        // 設定完成按鈕
        binding!!.completeButton.text = getString(viewModel.completeButtonText)

        // 設定內容文案
        binding!!.flowSuccessTextView.text = getString(viewModel.flowSuccessText)

        // Success styling applies only when the activity gives a non-default verify-code setting;
        // requireContext is used since the view exists here.
        parentActivity?.verifyCodeStyleSetting?.let {
            if (!it.isDefault) {
                binding!!.successUsePageConstraintLayout.setBackgroundResource(it.backgroundColor)
                binding!!.verifySuccessImageView.setImageResource(it.verifySuccessImage)
                binding!!.flowSuccessTextView.setTextColor(
                    Tools.getXmlColorResource(
                        it.verifySuccessInfoTextColor,
                        requireContext()
                    )
                )
                binding!!.completeButton.background = Tools.getRequestButtonBackground(
                    requireContext(), it.successAndUseAppButtonStyleSetting
                )
                binding!!.completeButton.setTextColor(
                    Tools.getCanActiveButtonTextColor(
                        requireContext(), it.successAndUseAppButtonStyleSetting
                    )
                )
            }
        }

        binding!!.completeButton.setOnClickListener {
            // The page is the UI responder of the login that starts the app.
            setModuleUiResponse()
            // With no parent activity the view model receives null and must handle it.
            viewModel.loginBy(parentActivity?.loginModule)
        }
    }

    companion object{
        const val TAG = "SignUpSuccessFragment"

        private const val argumentQualifier = "argument_qualifier"
        private const val argumentBundle = "argument_bundle"
        private const val argumentPageTitle = "argument_pageTitle"

        /**
         * Packs the three values under the private keys that saveToViewModel reads back.
         */
        fun newInstance(
            qualifier: String,
            pageTitle: String,
            bundle: Bundle
        ): Fragment {
            val fragment = FlowSuccessFragment()
            fragment.arguments = bundleOf(
                argumentQualifier to qualifier,
                argumentBundle to bundle,
                argumentPageTitle to pageTitle
            )
            return fragment
        }
    }
}
