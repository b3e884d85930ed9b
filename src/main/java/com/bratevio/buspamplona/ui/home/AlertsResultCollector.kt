/*
 * Turns each alerts result into updates of the view model's alerts state and error channel. On
 * success it converts every received situation to an incident and saves the ones that convert. It
 * then reads back the incidents to show on the home screen, publishes them, and asks the view
 * model to check for active incidents. A failure hides loading and posts the alerts error, and a
 * Loading result shows or hides the spinner according to its flag.
 */
package com.bratevio.buspamplona.ui.home

import android.util.Log

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.CitAlerts
import com.bratevio.buspamplona.model.domain.IncidentEntity

import kotlinx.coroutines.flow.FlowCollector

class AlertsResultCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<UIResult<CitAlerts>> {
    override suspend fun emit(value: UIResult<CitAlerts>) {
        when (value) {
            is UIResult.Success -> {
                viewModel._alertsState.value = HomeViewModel.AlertsViewModelEvents.HideLoading
                // Obtener las situaciones y guardarlas como incidentes
                val situations = value.data.siri.serviceDelivery.situationExchangeDelivery.situations.elements
                // An empty situation list is only logged. Processing continues, so an empty
                // incident list is still saved and the home incidents are still read and
                // published.
                if (situations.isEmpty()) {
                    Log.w("CitAlertsRepo", "No situations found in response")
                }
                val incidents = mutableListOf<IncidentEntity>()
                situations.forEach { situation ->
                    val incident =
                        viewModel.mapIncidentUseCase.convert(situation)
                    // Situations that the mapper converts to null are dropped, so three situations
                    // with one unconvertible one yield two saved incidents.
                    if (incident != null) {
                        incidents.add(incident)
                    }
                }
                viewModel.mapIncidentUseCase.saveIncidents(incidents)
                // Obtener los incidentes a mostrar en inicio
                val downloadedIncidents = viewModel.mapIncidentUseCase.getHomeIncidents(
                    true
                )
                viewModel._alertsState.value =
                    HomeViewModel.AlertsViewModelEvents.Success(downloadedIncidents)
                viewModel.checkForActiveIncidents()
            }

            is UIResult.Failure -> {
                viewModel._alertsState.value = HomeViewModel.AlertsViewModelEvents.HideLoading
                viewModel._errorsEmiter.postValue(HomeViewModel.Errors.ShowErrorGetAlerts)
            }

            is UIResult.Loading -> {
                if (value.isLoading) {
                    viewModel._alertsState.value = HomeViewModel.AlertsViewModelEvents.ShowLoading
                } else {
                    viewModel._alertsState.value = HomeViewModel.AlertsViewModelEvents.HideLoading
                }
            }
        }
    }
}
