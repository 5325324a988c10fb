/*
 * Finds and creates a generated implementation class for a helper class by name, and gives Java
 * callers a static way to get the config helper builder. The generated name is the helper's
 * canonical name relative to its package, with dots turned into underscores and a suffix appended.
 * That class is loaded by reflection from the same package and built with its no-argument
 * constructor. Lookup and construction failures are rethrown as runtime exceptions that name the
 * helper class.
 */
package com.privovio.data_additionalinformation.model

import kotlin.jvm.JvmStatic

internal class AdditionalInformationSupport {

    companion object {
        @Suppress("UNCHECKED_CAST")
        internal fun <T, C> getGeneratedImplementation(
            helperClass: Class<C>,
            suffix: String
        ): T {
            val packageN = helperClass.`package`?.name.orEmpty()
            val jtc = helperClass.canonicalName.orEmpty()
            // Strips the package prefix and its dot, so nested classes keep their outer names,
            // e.g. com.a.Outer.Inner with package com.a gives Outer.Inner.
            val clsQualifiedName =
                if (packageN.isNotEmpty()) jtc.substring(packageN.length + 1) else jtc
            // Flattening nesting, Outer.Inner with suffix _Impl becomes Outer_Inner_Impl.
            val fullClsName = clsQualifiedName.replace('.', '_') + suffix
            try {
                // A class in the default package is looked up by its bare name; otherwise the
                // package is prepended, e.g. com.a.Outer_Inner_Impl.
                val finalJtc = if (packageN.isEmpty()) fullClsName else "$packageN.$fullClsName"
                val aClass = Class.forName(finalJtc)
                // The cast to T is unchecked, so a generated class of the wrong type fails only
                // where the caller uses the result.
                return aClass.newInstance() as T
            } catch (e: ClassNotFoundException) {
                throw RuntimeException("cannot find implementation for ${helperClass.canonicalName}. $fullClsName does not exist")
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot access the constructor${helperClass.canonicalName}")
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to create an instance of ${helperClass.canonicalName}")
            }
        }

        /**
         * JvmStatic lets Java code call this on the class itself without going through Companion.
         */
        @JvmStatic
        fun <T : AdditionalInformationConfigHelper> helperBuilder(helperClass: Class<T>): AdditionalInformationConfigHelper.Builder<T> {
            return AdditionalInformationConfigHelper.Builder<T>(helperClass)
        }
    }
}
