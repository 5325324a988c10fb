package app.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object BackendQualifierProvider {
    /**
     * Qualifier of backend retrofit.
     * [scopeName] and [parametersName] are the parameter names reported when [scope] or [parameters] is null.
     */
    @JvmStatic
    fun backendRetrofitQualifier(
        scope: Scope?,
        scopeName: String,
        parameters: DefinitionParameters?,
        parametersName: String
    ): StringQualifier {
        // A null scope or parameters still throws here, although neither affects the returned
        // value.
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(parameters, parametersName)
        // Every call returns the same qualifier, whatever scope and parameters are.
        return BACKEND2_RETROFIT
    }
}
