/*
 * Wraps a list of DepartureTime entries that may itself be null and must always be passed
 * explicitly.
 */
package com.bratevio.buspamplona.model.domain

data class DepartureTimes(
    var departureTimes: List<DepartureTime>?
)
