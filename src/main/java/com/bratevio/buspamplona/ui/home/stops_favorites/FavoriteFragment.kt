/*
 * Shows the user's favorite stops as a vertical list and opens a stop's detail screen when one is
 * tapped. The view model is obtained through Hilt and scoped to this fragment. Its favorite-stops,
 * error and event streams are observed first, and only then is the load requested. Each list
 * update builds a fresh adapter whose click callback records an analytics event and navigates. The
 * error and loading handlers currently take no action in any branch.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.databinding.SheetFragmentFavoriteStopsBinding
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.ui.home.HomeFragmentDirections
import com.bratevio.buspamplona.ui.home.stops_favorites.adapter.FavoriteStopsAdapter
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class FavoriteFragment: Hilt_FavoriteFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws an
     * uninitialized-property error.
     */
    lateinit var binding: SheetFragmentFavoriteStopsBinding

    private val viewModel: FavoriteViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the passed inflater, and attaches to
        // no parent; the returned root becomes the fragment's view.
        binding = SheetFragmentFavoriteStopsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the observers are removed when the view is destroyed and
        // are not stacked on recreation.
        viewModel.events.observe(viewLifecycleOwner, ::eventsHandle)
        viewModel.errorsEmiter.observe(viewLifecycleOwner, ::errorHandle)
        viewModel.favoriteStops.observe(viewLifecycleOwner, ::favoriteStopsHandle)

        viewModel.getFavoriteStops()
    }

    private fun favoriteStopsHandle(stops: List<FavoriteStop>?) {
        // A null list is ignored. Each non-null emission replaces both the layout manager and the
        // adapter, so the whole list is rebuilt.
        stops?.let { paradas ->
            val adapter = FavoriteStopsAdapter(
                requireContext(),
                paradas, {
                    // The analytics event is sent before navigation, while this fragment's
                    // NavController is still current.
                    viewModel.trackScreen(EventBuilder.buildEvent(EventType.HOME_FAVORITE_STOP_CLICKED))
                    // The tapped favorite is copied field by field into a Stop, then passed along
                    // with null, today's date and false.
                    findNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToStopDetailFragment(
                            Stop(
                                it.ID_PARADA,
                                it.DESC_PARADA,
                                it.COD_PARADA,
                                LATITUD = it.LATITUD,
                                LONGITUD = it.LONGITUD,
                                isFavoriteStop = it.isFavoriteStop,
                                CORRESPONDENCES = it.CORRESPONDENCES
                            ),
                            null,
                            GeneralUtils.getTodayDate(),
                            false
                        )
                    )
                })
            binding.listSheetFavorites.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.listSheetFavorites.adapter = adapter

        }
    }

    private fun errorHandle(errors: FavoriteViewModel.Errors?) {
        // Every error case, including null, falls into one empty branch.
        when(errors) {
            is FavoriteViewModel.Errors.ServerErrors, FavoriteViewModel.Errors.ShowErrorGetStops, null -> {

            }
        }
    }

    private fun eventsHandle(stopsFragmentViewModelEvents: FavoriteViewModel.FavoriteStopsEvents?) {
        // Loading events are received but do not change the view.
        when(stopsFragmentViewModelEvents) {
            FavoriteViewModel.FavoriteStopsEvents.HideLoading -> {

            }
            FavoriteViewModel.FavoriteStopsEvents.ShowLoading -> {

            }
            null -> {

            }
        }
    }
}
