/*
 * Remote source that fetches popup messages as one PopupMessageResponse inside a Resource.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.PopupMessageResponse

interface PopupMessagesRemoteDataSourceInterface {
    suspend fun getPopupMessages(): Resource<PopupMessageResponse>
}
