package com.privovio.symeto.domain

class SetSymeToAccessedTime(
    private val repository: SymeToRepository
): SetSymeToAccessedTimeUseCase {
    override suspend fun invoke(memberId: String, vararg id: Long) {
        // The ids are forwarded unchanged as one array. A call with no ids passes an empty array.
        repository.setObvoRoAccessedTime(memberId, id)
    }
}
