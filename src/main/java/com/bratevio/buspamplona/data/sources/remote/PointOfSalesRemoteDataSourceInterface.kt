/*
 * Remote source that fetches the points-of-sale list, wrapped in a Resource.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.PointOfSale

interface PointOfSalesRemoteDataSourceInterface {
    suspend fun getPointsOfSale(): Resource<List<PointOfSale>>
}
