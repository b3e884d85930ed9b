/*
 * Callback that reports, after an incident update, whether any incidents are active.
 */
package com.bratevio.buspamplona.ui.home

interface HomeIncidentListener {
    fun onIncidentsUpdated(hasActiveIncidents: Boolean)
}
