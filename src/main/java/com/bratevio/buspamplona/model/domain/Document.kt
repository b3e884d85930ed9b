/*
 * Binds an XML document element, through Simple XML, to a name and one Placemark.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable
import org.simpleframework.xml.Element

data class Document(
    @field:Element(name = "name") var name: String = "",
    @Transient var StyleMap: String = "",
    @Transient var Style: String = "",
    @field:Element(name = "Placemark") var Placemark: Placemark = Placemark()
) : Serializable
