/*
 * Stores and reads lines locally, looking them up by code or by internal id, and every call
 * reports its outcome as a Resource.
 */
package com.bratevio.buspamplona.data.sources.local

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.Line

interface RoutesLocalDataInterface {
    suspend fun getLines(): Resource<List<Line>>
    suspend fun getLinesByCode(codes: List<String>): Resource<List<Line>>
    suspend fun getLinesByInternalId(ids: List<Int>): Resource<List<Line>>
    suspend fun saveLines(routes: List<Line>): Resource<Boolean>
}
