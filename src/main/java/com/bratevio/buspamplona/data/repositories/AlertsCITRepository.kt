/*
 * Wraps the CIT alerts remote source in cold flows that each emit one value. The token result is
 * mapped from Resource to UIResult, while alerts pass through as Resource unchanged.
 */
package com.bratevio.buspamplona.data.repositories

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.CitAlerts
import com.bratevio.buspamplona.provider.remote.sources.AlertsCITRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AlertsCITRepository @Inject constructor(
    private val remoteDataSource: AlertsCITRemoteDataSource
) {
    /**
     * Nothing runs until collection, and each collection repeats the remote call.
     */
    fun getToken(): Flow<UIResult<String>> = flow {
        val result = remoteDataSource.getToken()
        emit(
            when (result) {
                is Resource.Success -> UIResult.Success(result.data)
                is Resource.Failure -> UIResult.Failure(result.serverError)
            }
        )
    }

    fun getAlerts(startTime: String, endTime: String): Flow<Resource<CitAlerts>> = flow {
        emit(remoteDataSource.getAlerts(startTime, endTime))
    }
}
