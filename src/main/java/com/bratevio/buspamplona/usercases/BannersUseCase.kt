/*
 * Returns the repository's banner flow unchanged, so loading, success and failure states all come
 * from BannersRepository.getBanners.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.BannersRepository
import com.bratevio.buspamplona.model.domain.Banner

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class BannersUseCase @Inject constructor(
    private val bannersRepository: BannersRepository
) {
    suspend operator fun invoke(): Flow<UIResult<List<Banner>>> = bannersRepository.getBanners()
}
