package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.BannersRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.Banner
import com.bratevio.buspamplona.provider.remote.VillavesaService

private const val BANNERS_URL = "https://transit-data.example/banners.json"

class BannerRemoteDataSource(private val remoteClient: VillavesaService) :
    BannersRemoteDataSourceInterface {
    override suspend fun getBanners(): Resource<List<Banner>> =
        remoteClient.getBanners(BANNERS_URL).awaitResource { it }
}
