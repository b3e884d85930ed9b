/*
 * Turns alert lookups into UI states. invokeToken returns the repository's token flow unchanged,
 * while invokeAlerts first signals loading and then maps each Resource from getAlerts to a
 * UIResult Success or Failure.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.AlertsCITRepository
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.CitAlerts

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AlertsCITUseCase @Inject constructor(
    private val alertsRepository: AlertsCITRepository,
) {
    fun invokeToken(): Flow<UIResult<String>> {
        return alertsRepository.getToken()
    }

    fun invokeAlerts(startTime: String, endTime: String): Flow<UIResult<CitAlerts>> = flow {
        emit(UIResult.Loading(isLoading = true))
        alertsRepository.getAlerts(startTime, endTime).collect { result ->
            when (result){
                is Resource.Success -> {
                    emit(UIResult.Success(result.data))
                }
                is Resource.Failure -> {
                    emit(UIResult.Failure(serverError = result.serverError))
                }
            }
            // This runs once per upstream item, so two repository results yield Loading(true),
            // Success, Loading(false), Success, Loading(false).
            emit(UIResult.Loading(isLoading = false))
        }
    }
}
