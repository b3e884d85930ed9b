/*
 * Maps an XML root named kml for the Simple XML library, requiring exactly one Document child
 * element.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "kml")
data class TrajectoryXML @JvmOverloads constructor(
        @field:Element(name = "Document")
        @param:Element(name = "Document")
        var Document: Document
): Serializable
