/*
 * A number entry widget with minus and plus buttons around a text field, holding a whole-number
 * price from 0 to 99999 in mPrice. Button clicks step mPrice by one and rewrite the text; typing
 * goes through a text watcher that trims extra decimals, fixes a leading dot or zero, rejects
 * out-of-range numbers and stores accepted whole numbers. Every write to mPrice passes its setter,
 * which calls the listener set with setOnPriceChangeListener. Setting the text from inside the
 * watcher re-enters the watcher, so one change can notify the listener more than once.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.privovio.android_linenrufuture.databinding.ViewInputPriceBinding
import com.privovio.android_linenrufuture.extension.hideSoftInput
import java.text.DecimalFormat

class PriceInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onPriceChange: ((Long) -> Unit)? = null

    val price: Long
        get() = mPrice

    //改變價格時通知監聽者
    private var mPrice: Long = 0L
        set(value) {
            // The listener runs before the field is assigned, so reading price inside it still
            // returns the old value.
            onPriceChange?.invoke(value)
            field = value
        }
    /**
     * 處理數字輸入框
     */
    private val binding = ViewInputPriceBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Listeners are attached only here, which Android calls after inflating this view from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.let { v ->
            v.minusButton.setOnClickListener {
                //數值不可為負
                if (mPrice > 0.01) {
                    mPrice--
                    //顯示數量
                    setPrice(mPrice.toString())
                    binding.inputEditText.clearFocus()
                    hideSoftInput()
                }
            }
            //點選加號
            v.plusButton.setOnClickListener {
                // The plus button can raise the value to at most 99994.
                if (mPrice < 99994) {
                    mPrice++
                    //顯示數量
                    setPrice(mPrice.toString())
                    binding.inputEditText.clearFocus()
                    hideSoftInput()
                }
            }
            //處理edittext文字改變
            v.inputEditText.addTextChangedListener(object : TextWatcher {
                //取得輸入框
                val editText: EditText = v.inputEditText
                //暫存才改變前的值
                var beforeText = ""
                /**
                 * 小數點後2位數
                 */
                val DECIMAL_DIGITS = 2

                val MAX_VALUE = 99999L

                val MIN_VALUE = 0L

                override fun afterTextChanged(editable: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    beforeText = s.toString()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //取得改變後的數字
                    val price = s ?: return
                    //有小數點時檢查小數位數
                    if (price.toString().contains(".")) {
                        //計算小數點位數
                        val diff = price.lastIndex - price.toString().indexOf(".")
                        // Example: "12.345" has lastIndex 5 and the dot at 2, so diff is 3 and the
                        // text becomes "12.34"; setText re-enters this watcher with the shorter
                        // text.
                        if (diff > DECIMAL_DIGITS) {
                            //需要舍去小數點2位數以後的數字
                            val setPrice = price
                                .toString()
                                .subSequence(
                                    0,
                                    price.toString().indexOf(".") + DECIMAL_DIGITS + 1
                                ).toString()
                            editText.setText(setPrice)
                            editText.setSelection(setPrice.length)
                        }
                    }
                    //判斷最前頭是否為小數點，也有可能只有小數點
                    if (price.toString().trim().substring(0) == ".") {
                        editText.setText("0" + price.toString())
                        editText.setSelection(DECIMAL_DIGITS)
                    }
                    //處理前面為0
                    if (price.toString().startsWith("0") && price.toString().trim().length > 1) {
                        // Checks the second character: "05" is replaced by "0" and the price set
                        // to 0, while "0.5" passes through.
                        if (price.toString().substring(1, DECIMAL_DIGITS) != ".") {
                            val firstDigit = price.subSequence(0, 1).toString()
                            editText.setText(firstDigit)
                            editText.setSelection(1)
                            this@PriceInputView.mPrice = firstDigit.toLong()
                            return
                        }
                    }
                    //處理小於0或大於99999的話還原值
                    price.toString().toLongOrNull()?.let { newPrice ->
                        val range = MIN_VALUE..MAX_VALUE
                        if (newPrice !in (range)) {
                            val index = editText.selectionStart
                            // Example: typing a sixth digit into "99999" restores "99999"; the
                            // typed character had moved the cursor one right, so it is stepped
                            // back.
                            editText.setText(beforeText)
                            //-1為從輸入得來
                            editText.setSelection(index - 1)
                        }else {
                            this@PriceInputView.mPrice = newPrice
                        }
                    }
                }
            })
        }
    }

    /**
     * 設置價格改變時監聽
     */
    fun setOnPriceChangeListener(priceChangeAction: (Long) -> Unit) {
        onPriceChange = priceChangeAction
    }

    /**
     * Text that is not a number clears the field. Values of 99999 or more show as "99999", and
     * smaller ones are shown with no fraction digits, so "12.7" shows as "13".
     */
    fun setPrice(price: String) {
        val currencyPrice =  price.toDoubleOrNull()?.let{
            when {
                it >= 99999 -> "99999"
                else -> DecimalFormat("#####").format(it)
            }
        }?: ""
        // This setText runs the watcher, which already sets mPrice from the shown text.
        binding.inputEditText.setText(currencyPrice)
        // When the raw string is a whole number, mPrice is assigned again, firing the listener a
        // second time.
        price.toLongOrNull()?.let {
            mPrice = it
        }
    }

    companion object
}
