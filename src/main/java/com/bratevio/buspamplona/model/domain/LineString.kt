/*
 * Simple XML fills coordinates with the raw text of a coordinates element.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

import org.simpleframework.xml.Element

data class LineString(
    @field:Element(name="coordinates") var coordinates : String = ""
):Serializable
