package com.privovio.stockauthorityforum.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content view comes from a [ViewBinding] created by [getViewBindingFactory].
 */
abstract class SupportViewBindingActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Inflated on first read, not at construction, so the layout inflater is only used once the
     * activity exists.
     */
    val binding: T by viewBinding { getViewBindingFactory().invoke(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding is what inflates the layout.
        setContentView(binding.root)
    }

    /**
     * 一個 function, 可以來生產需要的 [ViewBinding]
     */
    abstract fun getViewBindingFactory(): (LayoutInflater) -> T

    /**
     * Lazily inflates the binding with this activity's [LayoutInflater] on first access.
     */
    private inline fun <VB : ViewBinding> AppCompatActivity.viewBinding(
        crossinline bindingInflater: (LayoutInflater) -> VB
    ): Lazy<VB> = lazy(LazyThreadSafetyMode.NONE) {
        // The lazy does no locking, so binding must be read from one thread only.
        bindingInflater.invoke(layoutInflater)
    }
}
