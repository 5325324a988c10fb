package app.di.params

import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KoinParameterHelper {
    // The name arguments are the messages used when the matching argument is null
    @JvmStatic
    fun getParameter(
        scope: Scope?,
        scopeName: String?,
        parameters: DefinitionParameters?,
        parametersName: String?,
        clazz: Class<*>,
        index: Int
    ): Any? {
        // Both checks run before the lookup, so a null scope fails even though only parameters is
        // read.
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(parameters, parametersName)
        // Returns the element at index, typed as clazz.
        return parameters!!.elementAt(index, clazz.kotlin)
    }
}
