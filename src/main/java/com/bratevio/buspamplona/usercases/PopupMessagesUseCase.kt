/*
 * Gets the popup messages as a single response object from their repository, and returns the flow
 * without reading or changing it.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.PopupMessagesRepository
import com.bratevio.buspamplona.model.domain.PopupMessageResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PopupMessagesUseCase @Inject constructor(
    private val popupMessagesRepository: PopupMessagesRepository
) {
    suspend operator fun invoke(): Flow<UIResult<PopupMessageResponse>> {
        return popupMessagesRepository.getPopupMessages()
    }
}
