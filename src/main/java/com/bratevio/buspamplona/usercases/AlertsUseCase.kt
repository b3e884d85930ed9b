/*
 * Passes the platform, version code and language straight to AlertsRepository.getAlerts and
 * returns its flow as is, with no mapping or error handling.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.AlertsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class AlertsUseCase @Inject constructor(
    private val alertsRepository: AlertsRepository
) {
    suspend operator fun invoke(
        so: String,
        versionCode: String,
        language: String
    ): Flow<UIResult<String>> = alertsRepository.getAlerts(so, versionCode, language)
}
