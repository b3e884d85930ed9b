package com.bratevio.buspamplona.model.domain

// Respuesta completa de la API
data class PopupMessageResponse(
    val success: Boolean,
    val message: String,
    val data: List<PopupMessageData>?
)
