/*
 * Property names double as the JSON keys OnPlace and OnBoard, so renaming them breaks decoding.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

@Serializable
data class PublishToDisplayAction(val OnPlace: TextWrapper, val OnBoard: TextWrapper)
