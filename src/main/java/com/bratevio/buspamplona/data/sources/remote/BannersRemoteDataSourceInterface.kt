/*
 * Remote source that fetches the list of banners, wrapped in a Resource.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.Banner

interface BannersRemoteDataSourceInterface{
    suspend fun getBanners(): Resource<List<Banner>>
}
