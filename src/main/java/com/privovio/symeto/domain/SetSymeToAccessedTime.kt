package com.privovio.symeto.domain

class SetSymeToAccessedTime(
    private val repository: SymeToRepository
): SetSymeToAccessedTimeUseCase {
    override suspend fun invoke(memberId: String, vararg id: Long) {
        // The spread forwards every given id unchanged. A call with no ids passes an empty array.
        repository.setObvoRoAccessedTime(memberId, id)
    }
}
