/*
 * Base activity that builds a subclass's ViewBinding and uses its root as the content view. The
 * subclass supplies viewBindingFactory, and the binding is inflated on first access with the
 * activity's layoutInflater. onCreate makes that first access.
 */
package com.privovio.community_white_list.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 *
 *  抽象 activity ，用來代理 ViewBinding
 */
internal abstract class SupportViewBindingActivity<T : ViewBinding> : AppCompatActivity() {
    // 供子類實作，創造 ViewBinding
    abstract val viewBindingFactory: (LayoutInflater) -> T

    /**
     * The NONE lazy mode adds no locking, so the binding must only be read on the main thread.
     */
    private val bindingLazy: Lazy<T> = viewBinding { viewBindingFactory.invoke(it) }
    val binding: T by bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here runs the factory once, and later reads return the same instance.
        setContentView(binding.root)
    }

    // Inflates the binding lazily with the activity's layout inflater
    private inline fun <B : ViewBinding> AppCompatActivity.viewBinding(
        crossinline bindingInflater: (LayoutInflater) -> B
    ): Lazy<B> = lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }
}
