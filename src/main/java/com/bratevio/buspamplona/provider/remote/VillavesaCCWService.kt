/*
 * A Retrofit GET with no parameters that returns the popup message response as a Call for the
 * caller to run.
 */
package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.PopupMessageResponse
import retrofit2.Call
import retrofit2.http.GET

interface VillavesaCCWService {

    @GET(value = "index.php/api/gmensajeemergente")
    fun getPopupMessages(): Call<PopupMessageResponse>
}
