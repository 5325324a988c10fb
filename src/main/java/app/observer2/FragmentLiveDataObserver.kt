/*
 * Hands LiveData emissions to one of four screens by kind: a sixty-minute chart fragment, the
 * forum page, the search page and email registration. onChanged casts the emitted value and the
 * target for that kind. It then toggles a chart layout listener, shows an error toast, rebuilds
 * the hot-search chip list, or either moves to code verification or shows an error dialog. An
 * instance must observe only a LiveData whose value type fits its kind, or the casts throw
 * ClassCastException.
 */
package app.observer2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.community.extension.toast
import com.privovio.community.page.forum.ForumFragment
import com.privovio.cunstomgroup.databinding.LayoutHotSearchFlexboxBinding
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntry
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntryComparator
import com.privovio.almevia.R
import com.privovio.almevia.di.RegistryQualifier
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.english.Write
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.common.SampleDialogFragment
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.privovio.almevia.view.registery.email.data.GetVerifyCodeEvent
import com.privovio.almevia.view.verifycode.VerifyFragment
import app.ui.click.MultiTypeClickListener

/**
 * 依 kind 將 LiveData 的變化交給對應的畫面處理
 */
class FragmentLiveDataObserver private constructor(val kind : Int, val target : Any) : Observer<Any?> {

    /**
     * These constructors give kinds 0 to 3 in order. The expected values are Boolean, nullable
     * Throwable, a non-null List of HotSearchEntry and nullable GetVerifyCodeEvent.
     */
    constructor(target: LinEnRuSixtyMinutesKFragment) : this(0,target)
    constructor(target: ForumFragment) : this(1,target)
    constructor(target: SearchFragment) : this(2,target)
    constructor(target: RegistryEmailFragment) : this(3,target)


    override fun onChanged(response: Any?) {
        when(kind){
            0 -> run{
                response as Boolean
                target as LinEnRuSixtyMinutesKFragment
                // Emitting true removes the fragment's global layout listener from the
                // sixty-minute chart, and false adds it back. A null emission makes the Boolean
                // cast throw.
                if(response)target.binding.mainSixtyCombineChart.viewTreeObserver.removeOnGlobalLayoutListener(target.globalLayoutListener)
                else target.binding.mainSixtyCombineChart.viewTreeObserver.addOnGlobalLayoutListener(target.globalLayoutListener)
            }
            1 -> run{
                response as Throwable?
                target as ForumFragment
                // The progress dialog is dismissed for every emission, null included. A toast
                // appears only when the throwable has a non-null message.
                target.dismissProgressDialog()
                response?.message?.let {
                    target.toast(it)
                }
            }
            2 -> run{
                // Because of type erasure, the element type is not checked here. A wrong element
                // would only fail later, when the comparator or the loop reads it.
                response as List<HotSearchEntry>
                val fragment = target as SearchFragment
                // An empty list leaves the previously shown chips in place, because views are
                // cleared only inside this branch.
                if(response.isNotEmpty()) {
                    // The non-null assertion requires the fragment's view binding to exist when
                    // the list arrives.
                    val binding = fragment.binding!!
                    binding.hotSearchFlexboxLayout.removeAllViews()

                    // Display order comes from HotSearchEntryComparator, not from the emitted
                    // list. sortedWith returns a new list and leaves the emitted one unchanged.
                    val sortedResponse = response.sortedWith(HotSearchEntryComparator())

                    val layoutInflater = LayoutInflater.from(fragment.requireContext())
                    // The icon and colors are resolved once from the fragment's style and then
                    // reused for every chip in the loop.
                    val topThreeDrawable =
                        ContextCompat.getDrawable(fragment.requireContext(),fragment.searchViewStyle.popularStockCellStyle.topThreeIcon)
                    val backgroundColor =
                        ContextCompat.getColor(fragment.requireContext(),fragment.searchViewStyle.popularStockCellStyle.backgroundColor)
                    val textColor = ContextCompat.getColor(fragment.requireContext(),fragment.searchViewStyle.popularStockCellStyle.textColor)

                    for (hotSearchEntry in sortedResponse) {
                        // Inflating with attachToParent false lets the addView at the end of the
                        // loop attach each chip exactly once.
                        val itemBinding = LayoutHotSearchFlexboxBinding.inflate(layoutInflater,binding.hotSearchFlexboxLayout,false)
                        // Entries ranked 3 or lower, such as ranks 1, 2 and 3, show the top-three
                        // icon. Other entries keep the visibility the inflated layout gives them.
                        if(hotSearchEntry.rank<=3){
                            itemBinding.topThreeImageView.visibility = View.VISIBLE
                            itemBinding.topThreeImageView.setImageDrawable(topThreeDrawable)
                        }
                        itemBinding.root.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                        itemBinding.hotSearchTitleTextView.text = hotSearchEntry.name
                        itemBinding.hotSearchTitleTextView.setTextColor(textColor)
                        // A click passes both the fragment and this entry to
                        // MultiTypeClickListener.
                        itemBinding.root.setOnClickListener(
                            MultiTypeClickListener(
                                fragment,
                                hotSearchEntry
                            )
                        )
                        binding.hotSearchFlexboxLayout.addView(itemBinding.root)
                    }
                }
            }
            3 -> run{
                response as GetVerifyCodeEvent?
                val fragment = target as RegistryEmailFragment?
                fragment!!.activity?.let {
                    AlmeViaCommandMethod.closeKeyBoard(it)
                    when(response){
                        is GetVerifyCodeEvent.Success -> run{
                            LoggerAdapter.logEvent(Write.emailForRegistry())
                            fragment.activity?.let {
                                AlmeViaCommandMethod.closeKeyBoard(it)
                                // On success, a VerifyFragment is built for the emailed account
                                // with the email qualifier, and the host switches to it under the
                                // tag "VerifyFragment". If the activity is not an
                                // AlmeViaMainActivity, the switch does not happen.
                                val verifyFragment = VerifyFragment.createFragment(
                                    fragmentManager = fragment.parentFragmentManager,
                                    qualifier = RegistryQualifier.EMAIL.value,
                                    account = response.email,
                                    title = fragment.getString(R.string.almevia_registry_email_title)
                                )
                                ((fragment.activity) as? AlmeViaMainActivity)?.changeFragment(
                                    fromFragment = fragment,
                                    toFragment = verifyFragment,
                                    fragmentTag = "VerifyFragment"
                                )
                            }
                        }
                        is GetVerifyCodeEvent.Failure -> run{
                            // On failure, an error dialog is built from the throwable and shown on
                            // the child fragment manager. Null and other events do nothing.
                            val dialog = SampleDialogFragment.ErrorMessageFactory.create(fragment.requireContext(), response.throwable)
                            dialog.show(fragment.childFragmentManager)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

}
