/*
 * Wraps a class loader as a key that holds the loader weakly and compares keys by loader identity.
 */
package classloader

import java.lang.ref.WeakReference

internal class ClassLoaderKey(classLoader: ClassLoader) {
    internal val loaderRef: WeakReference<ClassLoader> = WeakReference(classLoader)

    /**
     * Taken once, so the hash stays stable after the loader is collected.
     */
    private val identityHash = System.identityHashCode(classLoader)

    override fun equals(other: Any?) =
            other is ClassLoaderKey && loaderRef.get() === other.loaderRef.get()

    override fun hashCode() = identityHash

    override fun toString() = loaderRef.get()?.toString() ?: "<null>"
}
