/*
 * Enumerates three progress states: published, closed or unknown.
 */
package com.bratevio.buspamplona.model.domain

enum class ProgressType {
    PUBLISHED, CLOSED, UNKNOWN
}
