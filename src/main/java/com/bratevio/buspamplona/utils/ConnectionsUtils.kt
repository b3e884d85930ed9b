/*
 * Holds one stop's Connections list in shared process-wide state. get returns the list only for
 * the stop id last passed to set. For any other id, get clears the state and returns an empty
 * list.
 */
package com.bratevio.buspamplona.utils

import com.bratevio.buspamplona.model.domain.Connections

object ConnectionsUtils {

    private var stopId: String? = null
    private var connections: List<Connections> = listOf()

    fun set(connections: List<Connections>, stopId: String) {
        // The second clause is always true once sameStop holds, so the current list is kept only
        // when the stop matches and the sizes are equal.
        if (sameStop(stopId) && (!sameStop(stopId) || this.connections.size == connections.size)) {
            return
        }
        this.connections = connections
        this.stopId = stopId
    }

    fun get(stopId: String?): List<Connections> {
        return if (sameStop(stopId)) {
            connections
        } else {
            reset()
            arrayListOf()
        }
    }

    fun sameStop(stopId: String?): Boolean {
        // The comparison is case-sensitive, and a null on either side never counts as a match.
        return this.stopId != null && stopId != null && this.stopId!!.equals(stopId, false)
    }

    fun reset() {
        this.connections = listOf()
        this.stopId = null
    }
}
