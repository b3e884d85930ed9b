/*
 * Tells whether a trip's time is theoretical or estimated.
 */
package com.bratevio.buspamplona.model.domain

enum class TripType{
    THEORETICAL_TIME,
    ESTIMATED_TIME
}
