/*
 * Remote source that fetches the planned configuration as ConfigAttributes, wrapped in a Resource.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.ConfigAttributes

interface PlannedConfigRemoteDataSourceInterface {
    suspend fun getPlannedConfig(): Resource<ConfigAttributes>
}
