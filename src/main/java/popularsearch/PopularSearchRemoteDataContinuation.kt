/*
 * Fetches popular-search remote data from the use case, passing 0 for both arguments.
 */
package popularsearch

import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCaseImpl

class PopularSearchRemoteDataContinuation(
    private val useCase: PopularSearchUseCaseImpl,
) {

    suspend operator fun invoke() = useCase.getRemoteData(0, 0)
}
