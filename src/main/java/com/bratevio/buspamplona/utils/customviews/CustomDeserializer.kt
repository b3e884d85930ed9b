/*
 * Simple XML String converter whose read returns an empty string for any node, ignoring the node's
 * content.
 */
package com.bratevio.buspamplona.utils.customviews

import org.simpleframework.xml.convert.Converter
import org.simpleframework.xml.stream.InputNode
import org.simpleframework.xml.stream.OutputNode

class CustomDeserializer : Converter<String> {
    override fun read(node: InputNode?): String {
        return ""
    }

    override fun write(node: OutputNode?, value: String?) {
        // Not implemented
    }
}
