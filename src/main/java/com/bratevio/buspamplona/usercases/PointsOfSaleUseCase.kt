/*
 * Lists the points of sale by delegating to their repository. It takes no arguments and returns
 * the repository's flow unchanged.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.PointsOfSaleRepository
import com.bratevio.buspamplona.model.domain.PointOfSale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PointsOfSaleUseCase @Inject constructor(
    private val pointsOfSaleRepository: PointsOfSaleRepository
) {
    suspend operator fun invoke(): Flow<UIResult<List<PointOfSale>>> {
        return pointsOfSaleRepository.getPointsOfSale()
    }
}
