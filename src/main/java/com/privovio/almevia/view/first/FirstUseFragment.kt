/*
 * Shows the first-use screen, restyles it when the host activity supplies a non-default login
 * style, and wires register, login and close taps. The binding exists only between onCreateView
 * and onDestroyView, so the binding!! calls in onViewCreated depend on that order. A register or
 * login tap logs an English and a Chinese event, notifies the login result listener when the whole
 * chain is reachable, then switches page. A close tap finishes the host activity.
 */
package com.privovio.almevia.view.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privovio.almevia.databinding.FragmentFirstUseAlmeviaBinding
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.base.BaseFragment

import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType

class FirstUseFragment : BaseFragment() {

    /**
     * Nullable so the fragment drops its view references once the view is destroyed.
     */
    private var binding: FragmentFirstUseAlmeviaBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFirstUseAlmeviaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! use after this point would throw, so listeners and styling must only run
        // while the view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Styling runs only when the activity, its setting and a non-default flag are all present;
        // otherwise the layout keeps its XML look.
        parentActivity?.loginStyleSetting?.let {
            if (!it.isDefault) {
                binding!!.firstUseContainerConstraintLayout.setBackgroundResource(it.firstUseBackgroundResId)
                binding!!.signInTopInclude.signInCustomTopImageView.setImageResource(it.firstUseTopLogoImg)
                // The remaining styling needs a context; without one it is skipped
                context?.let { context ->
                    binding!!.goToRegistryButton.background = Tools.getRequestButtonBackground(
                        context,
                        it.firstUseButtonStyleSetting
                    )
                    binding!!.goToRegistryButton.setTextColor(
                        Tools.getRequestButtonTextColor(
                            context,
                            it.firstUseButtonStyleSetting
                        )
                    )
                    binding!!.hasAccountInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            it.firstUseHasAccountTextColor, context
                        )
                    )
                    // The close icon is shown and given the style's drawable only when
                    // firstUseCanClose is true; otherwise its visibility comes from the layout.
                    if (it.firstUseCanClose) {
                        binding!!.apply {
                            pageCloseImageView.visibility = View.VISIBLE
                            pageCloseImageView.setImageResource(it.firstUsePageCloseIconDrawable)
                        }
                    }
                }
            }
        }

        //初次登入的頁面設定

        // 註冊
        binding!!.goToRegistryButton.setOnClickListener {
            LoggerAdapter.logEvent(Click.onHomeGoToRegister())
            LoggerAdapter.logEvent(ClickChinese.onHomeGoToRegister())
            // If the activity, module, manager or listener is null, the callback is skipped but
            // navigation below is still attempted.
            parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onHomeGoToRegistry()
            // Register passes this fragment to changeFragment, while login below calls
            // showFragment with only the target type.
            parentActivity?.changeFragment(this, FragmentType.REGISTRY_CELLPHONE)
        }

        binding!!.touchView.setOnClickListener {
            //首頁登入點擊事件
            LoggerAdapter.logEvent(Click.onHomeGoToLogin())
            LoggerAdapter.logEvent(ClickChinese.onHomeGoToLogin())
            parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onHomeGoToLogin()
            parentActivity?.showFragment(FragmentType.LOGIN)
        }

        binding!!.pageCloseImageView.setOnClickListener {
            parentActivity?.finish()
        }
    }

    companion object {
        const val TAG = "FirstUsePage"

        @JvmStatic
        fun newInstance(): FirstUseFragment {
            return FirstUseFragment()
        }
    }
}
