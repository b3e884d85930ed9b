/*
 * Holds a location's compound and global code as non-null strings.
 */
package com.bratevio.buspamplona.model.domain

data class PlusCode(
    val compound_code: String,
    val global_code: String
)
