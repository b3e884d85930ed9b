/*
 * Impact levels rising from VERY_SLIGHT to VERY_SEVERE; NO_IMPACT has the highest ordinal.
 */
package com.bratevio.buspamplona.model.domain

enum class SeverityType {
    VERY_SLIGHT,
    SLIGHT,
    NORMAL,
    SEVERE,
    VERY_SEVERE,
    NO_IMPACT
}
