package com.bratevio.buspamplona.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model trivial que contiene la url de una imagen y una url cualquiera
 */
@Parcelize
data class MessageModel(val image : String? = "",
                        val url : String? = ""): Parcelable
