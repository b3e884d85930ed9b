/*
 * Exposes the planned configuration attributes by returning the planned-config repository's flow
 * as it is, with no mapping.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.PlannedConfigRepository
import com.bratevio.buspamplona.model.domain.ConfigAttributes
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPlannedConfigUseCase @Inject constructor(
    private val configRepository: PlannedConfigRepository
) {
    /**
     * Each call asks the repository again, and no result is kept here.
     */
    suspend fun getPlannedConfig(): Flow<UIResult<ConfigAttributes>> {
        return configRepository.getPlannedConfig()
    }
}
