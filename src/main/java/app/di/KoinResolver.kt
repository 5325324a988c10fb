package app.di

import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object KoinResolver {

    /**
     * Resolve an instance of [clazz] from the given [Scope].
     * [scopeName] and [parametersName] are the parameter names reported when [scope] or [parameters] is null.
     *
     * @return the resolved instance
     */
    @JvmStatic
    fun getInstance(
        scope: Scope?,
        scopeName: String,
        parameters: DefinitionParameters?,
        parametersName: String,
        clazz: Class<*>,
        qualifier: Qualifier?,
        parametersDefinition: (() -> DefinitionParameters)?
    ): Any? {
        // Both checks throw when their argument is null, so callers must pass a non-null
        // parameters even though it is never used after this check.
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(parameters, parametersName)
        // A null qualifier or parametersDefinition is passed through unchanged to the scope
        // lookup.
        return scope!!.get(clazz.kotlin, qualifier, parametersDefinition)
    }
}
