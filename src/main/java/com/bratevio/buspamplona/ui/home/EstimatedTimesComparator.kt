/*
 * Orders arrival estimates by seconds until arrival, soonest first.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse

class EstimatedTimesComparator<T> : Comparator<Any> {
    override fun compare(estimatedTime1: Any, estimatedTime2: Any): Int {
        // Both arguments are cast, so anything that is not an EstimatedArrivalResponse throws
        // ClassCastException; for example, 30 against 120 seconds gives a negative result.
        return compareValues(
            (estimatedTime1 as EstimatedArrivalResponse).segundosLlegada,
            (estimatedTime2 as EstimatedArrivalResponse).segundosLlegada
        )
    }

}
