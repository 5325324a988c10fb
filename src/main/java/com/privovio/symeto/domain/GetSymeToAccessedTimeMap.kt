/*
 * Reads a member's access-time map from the repository and returns an empty map in place of null.
 */
package com.privovio.symeto.domain

import com.privovio.symeto.domain.entities.SymeTo

class GetSymeToAccessedTimeMap(
    private val repository: SymeToRepository
): GetSymeToAccessedTimeMapUseCase {
    override suspend fun invoke(memberId: String): Map<SymeTo.Id, SymeTo.AccessedTime> {
        return repository.getSymeToAccessedTimeMap(memberId).orEmpty()
    }
}
