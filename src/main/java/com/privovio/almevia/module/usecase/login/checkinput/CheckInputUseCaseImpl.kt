/*
 * Checks, on the given dispatcher, how often the login cache already holds the same account and
 * the same password, allowing input only while both counts stay under a limit.
 */
package com.privovio.almevia.module.usecase.login.checkinput

import com.privovio.almevia.module.cache.LoginInfoDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInputUseCaseImpl(
    private val loginInfoDao: LoginInfoDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CheckInputUseCase{

    override suspend fun canDo(account: String, password: String): Boolean = withContext(dispatcher){

        val sameAccountCount = loginInfoDao.querySameAccount(account)
        val samePasswordCount = loginInfoDao.querySamePassword(password)
        // Strict less-than: with a limit of 3, counts of 2 pass and 3 fail.
        sameAccountCount < LEGAL_LIMIT && samePasswordCount < LEGAL_LIMIT

    }

    companion object{
        const val LEGAL_LIMIT = 3
    }
}
