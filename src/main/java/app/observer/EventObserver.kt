/*
 * Routes LiveData emissions to one of six screens. Each public constructor stores its host
 * together with a fixed kind code from 0 to 5, and onChanged switches on that code. It then casts
 * both the host and the untyped value to the types that screen expects, and updates its views. The
 * result is one of these: a browser or Custom Tab opens, a chart bar is written and redrawn, a
 * toast appears, a web page loads, search history is restyled, or the registry email form changes.
 * The observer keeps no state beyond the host and its code.
 */
package app.observer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.Browser
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.observer2.ActionClickListener
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuSixtyMinutesKBinding
import com.privovio.android_linenrufuture.extension.addOrReplaceEntry
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.extension.getColorIdByPositiveOrNegative
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.extension.toast
import com.privovio.android_linenrufuture.view.crm.CrmContentActivity
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import com.privovio.browser.CustomTabsHelper
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.page.videodetail.VideoDetailModel
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.almevia.extension.setRegistryErrorBackgroundDrawable
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.privovio.almevia.view.registery.email.data.EmailEvent
import com.github.mikephil.charting.data.BarEntry

/**
 * owner holds the host as Any and kind records which constructor ran. The private primary
 * constructor keeps the two consistent, so the casts in onChanged match the stored host.
 */
class EventObserver private constructor(val owner: Any, val kind: Int) : Observer<Any?> {

	constructor(host: CrmContentActivity) : this(host,0)
	constructor(host: LinEnRuSixtyMinutesKFragment) : this(host,1)
	constructor(host: ForumFragment) : this(host,2)
	constructor(host: VideoDetailActivity) : this(host,3)
	constructor(host: SearchFragment) : this(host,4)
	constructor(host: RegistryEmailFragment) : this(host,5)

	/**
	 * Called for each emission. The type the value must have depends on kind, and a value of
	 * another type makes the cast throw.
	 */
	override fun onChanged(value: Any?) {
		when (kind) {
            0 -> {
                val host = owner as CrmContentActivity
				// The value is the address to open and must be a non-null String.
				val newValue = value as String
                try {
                    val builder = CustomTabsIntent.Builder()
                    builder.setShowTitle(false)
                    // A null package name sends control to the plain ACTION_VIEW branch below
                    // instead of a Custom Tab.
                    val packName = CustomTabsHelper.getPackageNameToUse(host)
                    val uri = Uri.parse(newValue)
                    packName?.let {
                        // The built CustomTabsIntent wraps a plain Intent. Package and data are
                        // set on that inner intent, and it is the one started with request code 1.
                        val intent = builder.build().apply {
                            intent.setPackage(it)
                            intent.data = uri
                        }
                        host.startActivityForResult(intent.intent, 1)
                    } ?: run {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // EXTRA_APPLICATION_ID tags the view intent with this app's package, so a
                        // browser can reuse one tab for it.
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, host.packageName)
                        try {
                            host.startActivityForResult(intent, 1)
                        } catch (ex: ActivityNotFoundException) {
                            host.toast("聊天室開啟失敗")
                            host.finish()
                        }
                    }
                } catch (ex: ActivityNotFoundException) {
                    host.toast("聊天室開啟失敗")
                    host.finish()
                }
            }
            1 -> {
                val host = owner as LinEnRuSixtyMinutesKFragment
				val newValue = value as Pair<BarEntry, LinEnRuSixtyMinuteKDTO>
                val (barEntry, kData) = newValue
                (host.binding as FragmentLinEnRuSixtyMinutesKBinding).run {
                    firstSixtySubChartSignCombineChart.run {
                        // When there is no bar data, or no data set with that label, the chain
                        // yields null and no entry is written.
                        val firstChartSign = barData?.getDataSetByLabelOrNull("SIXTY_POWER_INDEX_TAG", true)
                        // The entry goes at the index carried in the DTO's kData. Its color is the
                        // resource id that getColorIdByPositiveOrNegative picks from the power
                        // index converted to Double.
                        firstChartSign?.addOrReplaceEntry(
                            index = kData.kData.index,
                            barEntry = barEntry,
                            color = getColorCompat(
                                host.requireContext(),
                                kData.powerIndexDTO.powerIndex.toDouble().getColorIdByPositiveOrNegative()
                            )
                        )
                        // notifyDataSetChanged makes the chart recompute from its data, and
                        // invalidate then redraws it. Without both, the new bar may not appear.
                        notifyDataSetChanged()
                        invalidate()
                    }
                }
            }
            2 -> {
                val host = owner as ForumFragment
				val newValue = value as Unit?
                host.dismissProgressDialog()
                // The progress dialog is dismissed on every emission, but the success toast shows
                // only for a non-null Unit. A null value just ends loading.
                newValue?.let {
                    val str = host.getString(R.string.community_announcement_remove_success)
                    host.toast(str)
                }
            }
            3 -> {
                val host = owner as VideoDetailActivity
				// Both Success and Error dismiss the progress dialog. A null event leaves the
				// dialog and the page unchanged.
				val newValue = value as VideoDetailModel.GetVideoEvent?
                when (newValue) {
                    is VideoDetailModel.GetVideoEvent.Success -> {
                        host.dismissProgressDialog()
                        host.binding.webView.loadUrl(newValue.url)
                    }
                    is VideoDetailModel.GetVideoEvent.Error -> {
                        host.dismissProgressDialog()
                        host.toast(R.string.community_video_url_get_error)
                    }
                    else -> {}
                }
            }
            4 -> {
                val host = owner as SearchFragment
				val newValue = value as List<Any>
                // The history list goes to the adapter first. The title row is then restyled from
                // searchViewStyle on every emission.
                host.searchHistoryAdapter.onHistory(newValue)
                // binding!! throws once the view binding is null, so emissions must arrive while
                // the fragment's view exists.
                host.binding!!.searchHistoryTitleInclude.searchHistoryTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        host.requireContext(),
                        host.searchViewStyle.historyTitleTextColor
                    )
                )
                host.binding!!.searchHistoryTitleInclude.garbageImageView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        host.requireContext(),
                        host.searchViewStyle.historyClearIconColor
                    )
                )
                host.binding!!.searchHistoryTitleInclude.historyTitleContainerConstraintLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        host.requireContext(),
                        host.searchViewStyle.historyTitleBackgroundColor
                    )
                )

                // setOnClickListener replaces any earlier listener, so each emission installs a
                // fresh ActionClickListener on the clear icon rather than stacking them.
                host.binding!!.searchHistoryTitleInclude.garbageTouchView.setOnClickListener(ActionClickListener(host))
            }
            else -> {
                // Reached for kind 5, the only other code the constructors assign.
                val host = owner as RegistryEmailFragment
				val newValue = value as EmailEvent?
                when (newValue) {
                    is EmailEvent.InputLength -> {
                        // The next-step button follows canSendVerifyCode on every InputLength
                        // event.
                        host.binding!!.nextStepButton.isEnabled = newValue.canSendVerifyCode
                    }
                    EmailEvent.FormatError -> {
                        // If the host activity is not a AlmeViaMainActivity, the style is
                        // null and no format error is shown.
                        val registryStyleSetting =
                            (host.activity as? AlmeViaMainActivity)?.registerStyleSetting
                        // Shows the error text and redraws the edit text's background with the
                        // style's focus and invalid-border colors.
                        registryStyleSetting?.let { style ->
                            host.binding!!.emailAccountErrorInfoTextView.visibility = View.VISIBLE
                            host.binding!!.registryEmailAccountEditText.setRegistryErrorBackgroundDrawable(
                                focusColor = style.editTextBackgroundColor,
                                errorColor = style.editTextInvalidBorderColor
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
	}
}
