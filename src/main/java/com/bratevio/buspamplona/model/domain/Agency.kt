/*
 * Mutable agency id and name record implementing Java's Serializable interface.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class Agency(
    var agencyId: Int = 0,
    var agencyName:String = "",
):Serializable
