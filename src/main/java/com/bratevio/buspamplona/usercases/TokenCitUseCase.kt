/*
 * Exposes the alerts repository's getAlerts flow as an injectable use case, passing so,
 * versionCode and language straight through unchanged.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.AlertsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class TokenCitUseCase @Inject constructor(
    private val alertsRepository: AlertsRepository
) {

    suspend operator fun invoke(so: String, versionCode: String, language: String): Flow<UIResult<String>> =
        alertsRepository.getAlerts(so = so, versionCode = versionCode, language = language)
}
