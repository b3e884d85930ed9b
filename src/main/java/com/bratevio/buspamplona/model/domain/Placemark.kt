/*
 * Maps Simple XML name, description and LineString elements onto a Java-serializable placemark.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable
import org.simpleframework.xml.Element

/**
 * All properties have defaults, so a no-argument constructor exists.
 */
data class Placemark(
    @field:Element(name = "name")
    var name: String = "",

    @field:Element(name = "description")
    var description: String = "",

    @Transient
    var styleUrl: String = "",
    @field:Element(name = "LineString")
    var LineString: LineString = LineString()
) : Serializable
