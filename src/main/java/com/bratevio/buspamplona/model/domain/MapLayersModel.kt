package com.bratevio.buspamplona.model.domain

import java.io.Serializable

/**
 * Modelo capas de mapa
 */
data class MapLayersModel(
    var googleMap: String = "Mapa Google",
    var satelite: String = "Satélite Google",
    var hybrid: String = "Híbrida Google",
    var terrain: String = "Relieve Google"

) : Serializable
