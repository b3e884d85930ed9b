/*
 * Shows one direction of a bus line: a header, a list of its stops, and a map with stop markers,
 * the route path and live bus markers, with incident warnings on affected stops. onViewCreated
 * asks the view model for the path, loads incidents and starts both the stop list and the
 * asynchronous map setup. The path is painted from onMapReady if it has already arrived, or later
 * from the trajectory observer. The incident fields are written by the incident loader and read
 * when a stop is tapped. cancelTimer links updateTrajectories to onPause.
 */
package com.bratevio.buspamplona.ui.routes.trajectory

import androidx.fragment.app.Fragment
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentTrajectoryBinding
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.Route
import com.bratevio.buspamplona.model.domain.RouteDetail
import com.bratevio.buspamplona.model.domain.StopDirection
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.incident.IncidentDialogFragment
import com.bratevio.buspamplona.ui.routes.trajectory.adapter.TrajectoryStopsAdapter
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import com.bratevio.buspamplona.utils.location.GeoLocation
import com.bratevio.buspamplona.utils.location.LocationDelegate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.setLineImage
import unnamed.showLocationOnClick

/**
 * Acts as map, location, camera-move and marker-click callback target for the map it hosts.
 */
@AndroidEntryPoint(Fragment::class)
class TrajectoryFragment : Hilt_TrajectoryFragment(), OnMapReadyCallback,
    LocationDelegate,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerClickListener {

    private val viewModel: TrajectoryViewModel by viewModels()
    private val fragmentArgs by navArgs<TrajectoryFragmentArgs>()
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Null until onMapReady runs, so every map call before then is skipped through the safe calls.
     */
    private var googleMap: GoogleMap? = null
    lateinit var binding: FragmentTrajectoryBinding

    /**
     * Markers drawn by the latest bus position update, kept so the next update can remove them
     * before drawing new ones.
     */
    private val busMarkers = mutableListOf<Marker>()

    @Inject
    lateinit var trajectoryStopsAdapter: TrajectoryStopsAdapter
    /**
     * Set to false only by updateTrajectories and reset to true by onPause, so the first pause
     * after the view is built leaves position updates running and every later pause stops them.
     */
    private var cancelTimer = true
    
    @Inject
    lateinit var incidentMapUseCase: AlertMapIncidentUseCase
    /**
     * Stop codes that have at least one incident active on the route date; filled by
     * loadIncidentsForRoute and checked on stop taps.
     */
    private var stopsWithIncidents: Set<Int> = emptySet()
    /**
     * Incidents grouped by stop code, read by showIncidentDialog; an incident naming several stops
     * appears under each of them.
     */
    private var incidentsMap: Map<Int, List<IncidentEntity>> = emptyMap()
    private val TAG = "TrajectoryFragment"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrajectoryBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    /**
     * Fills the header from navigation arguments; Color.parseColor throws IllegalArgumentException
     * if colorRoute is not a valid color string.
     */
    private fun setupView() = with(binding) {
        idLineLabel.text = fragmentArgs.codLine
        lineName.text = fragmentArgs.route.DESC_TRAYECTO
        circleLine.setLineImage(fragmentArgs.lineShape)
        circleLine.setColorFilter(
            Color.parseColor(
                fragmentArgs.colorRoute
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A date equal to today's is shown as the localized "today" label instead of the raw
        // string.
        if (fragmentArgs.date != GeneralUtils.getTodayDate()) {
            binding.dateLabel.text = fragmentArgs.date
        } else {
            binding.dateLabel.text = getString(R.string.today_title)
        }

        viewModel.errorsEmiter.observe(viewLifecycleOwner, ::handleErrors)
        viewModel.busPositions.observe(viewLifecycleOwner, ::updateBusPositions)

        // The result arrives through the trajectory LiveData, observed from onResume.
        viewModel.getTrajectory(
            fragmentArgs.route.ID_LINEA.toString(),
            fragmentArgs.route.ID_TRAYECTO.toString()
        )

        // Cargar incidencias para los paradas de esta ruta
        loadIncidentsForRoute()

        // Runs after the observers are attached; it starts the map and marks the first pause as
        // one that keeps the timer.
        updateTrajectories(fragmentArgs.route)
    }

    override fun onResume() {
        super.onResume()

        // Observes here so handleTrajectory repaints the map whenever the trajectory value is
        // delivered.
        viewModel.trajectory.observe(viewLifecycleOwner, ::handleTrajectory)

        viewModel.trackScreen(EventBuilder.buildEvent(EventType.DIRECTION_DETAIL_SCREEN_VIEWED))

        // Live updates stopped in onPause start again; a running timer is kept.
        if (googleMap != null && fragmentArgs.date == GeneralUtils.getTodayDate()) {
            viewModel.startUpdatingPositions(fragmentArgs.idLine)
        }
    }

    private fun handleTrajectory(list: List<String>) {
        paintStops(list)
    }

    private fun updateTrajectories(model: Route) {
        initializeMap()

        cancelTimer = false
        // An empty stop list only shows a message dialog; the adapter is then never attached.
        if (model.trayectosDet.isEmpty()) {
            DialogUtils.showMessageDialog(
                requireActivity().supportFragmentManager,
                getString(R.string.not_trajectory), null
            )
        } else {
            setupRecyclerView(model.trayectosDet)
        }
    }

    /**
     * Fetches all incidents, keeps those active on the route date, and indexes them by stop code
     * for the list badges and the tap dialog.
     */
    private fun loadIncidentsForRoute() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val allIncidents = incidentMapUseCase.getIncidents()
                
                // Obtener la fecha de la ruta desde los argumentos
                val routeDateMillis = fragmentArgs.date?.let { dateStr ->
                    val cleanDate = dateStr.replace("/", "")
                    // Slashes are dropped, and an eight-character date has its last four
                    // characters moved to the front, then the middle two, then the first two, so
                    // ABCDEFGH becomes EFGHCDAB; other lengths pass through unchanged.
                    val isoDate = if (cleanDate.length == 8) {
                        cleanDate.substring(4, 8) + cleanDate.substring(2, 4) + cleanDate.substring(0, 2)
                    } else cleanDate
                    // A date that fails to parse, or a missing date, falls back to the current
                    // time.
                    GeneralUtils.dateStringToMillis(isoDate) ?: System.currentTimeMillis()
                } ?: System.currentTimeMillis()

                val filteredIncidents = allIncidents.filter { incident ->
                    val startTime = incident.validityPeriodBegin.time
                    // An incident with no end is treated as open-ended, so it stays active from
                    // its start onward.
                    val endTime = incident.validityPeriodEnd?.time ?: Long.MAX_VALUE
                    routeDateMillis in startTime..endTime
                }

                if (filteredIncidents.isNotEmpty()) {
                    val stopIds = mutableSetOf<Int>()
                    val incidentsByStop = mutableMapOf<Int, MutableList<IncidentEntity>>()
                    
                    filteredIncidents.forEach { incident ->
                        val codes = incident.publishAtStopCodes.split(",").mapNotNull { it.trim().toIntOrNull() }
                        codes.forEach { code ->
                            stopIds.add(code)
                            incidentsByStop.getOrPut(code) { mutableListOf() }.add(incident)
                        }
                    }
                    
                    // Both fields are replaced together so the adapter badges and the tap handler
                    // see the same set.
                    stopsWithIncidents = stopIds
                    incidentsMap = incidentsByStop
                    
                    trajectoryStopsAdapter.updateStopsWithIncidents(stopsWithIncidents)
                } else {
                    stopsWithIncidents = emptySet()
                    incidentsMap = emptyMap()
                    trajectoryStopsAdapter.updateStopsWithIncidents(stopsWithIncidents)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error cargando incidencias: ${e.message}")
            }
        }
    }

    /**
     * Attaches the injected adapter, its click callback and the route color, then hands it the
     * stops.
     */
    private fun setupRecyclerView(stopsList: MutableList<RouteDetail>) {
        with(binding.trajectoryStopList) {
            adapter = trajectoryStopsAdapter
            trajectoryStopsAdapter.listener = ::onTrajectoryStopClicked
            trajectoryStopsAdapter.trajectoryColor = fragmentArgs.colorRoute
            layoutManager = LinearLayoutManager(this@TrajectoryFragment.context, LinearLayoutManager.VERTICAL, false)

            loadTrajectoryStopList(stopsList)
        }
    }

    /**
     * A stop with incidents opens the dialog first, and navigation happens when it closes;
     * otherwise it navigates at once.
     */
    private fun onTrajectoryStopClicked(trajectoryStop: RouteDetail) {
        viewModel.trackEvent(EventBuilder.buildEvent(EventType.DIRECTION_DETAIL_STOP_LIST_CLICKED))
        
        // Verificar si el stop tiene incidencias
        val stopId = trajectoryStop.parada?.COD_PARADA
        if (stopId != null && stopsWithIncidents.contains(stopId)) {
            showIncidentDialog(stopId, trajectoryStop)
        } else {
            navigateToStopDetail(trajectoryStop)
        }
    }
    
    private fun showIncidentDialog(stopId: Int, trajectoryStop: RouteDetail) {
        // The map can lack a code found in the set only if the two fields were out of step; the
        // empty-list branch then navigates directly.
        val incidents = incidentsMap[stopId] ?: emptyList()
        if (incidents.isNotEmpty()) {
            val stopName = trajectoryStop.parada?.DESC_PARADA ?: ""
            
            val dialog = IncidentDialogFragment.newInstanceMultiple(
                incidents = ArrayList(incidents),
                dialogType = IncidentDialogFragment.TYPE_STOP,
                stopName = stopName
            )
            
            dialog.setOnDismissListener {
                // Navegar al detalle de parada cuando se cierre el diálogo
                navigateToStopDetail(trajectoryStop)
            }
            
            // The tag includes the stop code, so dialogs for different stops use different
            // fragment tags.
            dialog.show(childFragmentManager, "incident_dialog_$stopId")
        } else {
            // Si no hay incidencias, navegar directamente
            navigateToStopDetail(trajectoryStop)
        }
    }
    
    /**
     * Nothing happens when the stop has no parada; a missing date is passed on as an empty string.
     */
    private fun navigateToStopDetail(trajectoryStop: RouteDetail) {
        trajectoryStop.parada?.let {
            findNavController().navigate(
                TrajectoryFragmentDirections.actionTrajectoryFragmentToStopDetailFragment(
                    it,
                    fragmentArgs.route.ID_LINEA.toString(),
                    fragmentArgs.date ?: "",
                    false
                )
            )
        }
    }

    private fun loadTrajectoryStopList(stops: MutableList<RouteDetail>) {
        trajectoryStopsAdapter.setItems(stops)
    }

    /**
     * Only trajectory errors show a dialog; server errors are ignored.
     */
    private fun handleErrors(errors: TrajectoryViewModel.Errors) {
        when (errors) {
            is TrajectoryViewModel.Errors.ShowErrorTrajectory -> {
                DialogUtils.showMessageDialog(
                    requireActivity().supportFragmentManager,
                    getString(R.string.error_trajectory),
                    null
                )
            }

            is TrajectoryViewModel.Errors.ServerErrors -> {

            }
        }
    }

    private fun initializeMap() {
        // The cast assumes the layout contains a SupportMapFragment with this id; the map is
        // delivered later to onMapReady.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapViewTrajectory) as SupportMapFragment

        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // Live bus positions are requested only when the viewed date is today.
        if (fragmentArgs.date == GeneralUtils.getTodayDate()) {
            viewModel.startUpdatingPositions(fragmentArgs.idLine)
        }

        val mapStyleDarkOptions =
            MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_dark_style)
        val mapStyleOptions =
            MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)

        setMapStyle(mapStyleDarkOptions, mapStyleOptions)
        // This marker listener is active only until paintStops installs its own, which replaces
        // it.
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnMarkerClickListener(this)

        googleMap.uiSettings.isMapToolbarEnabled = false

        checkLocationPermissions()
        getMapLayers()

        // Covers the case where the trajectory arrived before the map was ready and could not be
        // painted then.
        viewModel.trajectory.value?.let { paintStops(it) }
    }

    private fun setMapStyle(
        mapStyleDarkOptions: MapStyleOptions,
        mapStyleOptions: MapStyleOptions
    ) {
        // Theme 1 always uses the dark style, theme 2 follows the system dark mode, and any other
        // value uses the light style.
        if (PreferenceRepository.getInstance().appTheme == 1) {
            googleMap?.setMapStyle(mapStyleDarkOptions)
        } else if (PreferenceRepository.getInstance().appTheme == 2) {
            if (GeneralUtils.isDarkModeEnabled(activity as MainActivity)) {
                googleMap?.setMapStyle(mapStyleDarkOptions)
            } else {
                googleMap?.setMapStyle(mapStyleOptions)
            }
        } else {
            googleMap?.setMapStyle(mapStyleOptions)
        }
    }

    private fun checkLocationPermissions() {
        if (isPermissionsGranted()) {
            getMyLocation()
        }
    }

    /**
     * Either fine or coarse location permission is enough.
     */
    private fun isPermissionsGranted() =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Is also run again from the location callbacks below; each run creates a new GeoLocation with
     * this fragment as delegate and binds the locate button again.
     */
    private fun getMyLocation() {
        if (googleMap != null && isPermissionsGranted()) {
            activity?.let { GeoLocation(it, this) }

            googleMap?.isMyLocationEnabled = true

            binding.localize.showLocationOnClick(mapFragment) {
                viewModel.trackEvent(
                    EventBuilder.buildEvent(EventType.DIRECTION_DETAIL_MAP_LOCATION_CLICKED)
                )
            }
        }
    }

    /**
     * Each tap switches between normal and satellite map types; any other type is left as it is.
     */
    private fun getMapLayers() {
        binding.layers.setOnClickListener {
            viewModel.trackEvent(EventBuilder.buildEvent(EventType.DIRECTION_DETAIL_MAP_LAYER_CLICKED))

            googleMap?.let {
                when (it.mapType) {
                    GoogleMap.MAP_TYPE_SATELLITE -> {
                        viewModel.trackMapLayerChanged("HYBRID")
                        googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                    }

                    GoogleMap.MAP_TYPE_NORMAL -> {
                        viewModel.trackMapLayerChanged("SATELLITE")
                        googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Clears the map, then draws one marker per stop, fits the camera to them and draws the route
     * path from the given coordinate strings.
     */
    private fun paintStops(list: List<String>) {
        try {
            // clear also removes bus markers, which return with the next position update.
            googleMap?.clear()
            val builder = LatLngBounds.Builder()
            val polylineStops = mutableListOf<LatLng>()
            // Index of the last stop, used by setMarkerIcon to pick the end icon.
            val size = fragmentArgs.route.trayectosDet.lastIndex

            fragmentArgs.route.trayectosDet.forEachIndexed { index, values ->
                val currentLatLng =
                    LatLng(values.parada?.LATITUD ?: 0.0, values.parada?.LONGITUD ?: 0.0)
                polylineStops.add(currentLatLng)

                googleMap?.addMarker(
                    MarkerOptions().position(currentLatLng).title(values.parada?.DESC_PARADA)
                        .icon(setMarkerIcon(index, size, values))
                        .anchor(0.5f, 0.5f)
                )
                    ?.apply {
                        // The RouteDetail tag lets the marker tap handler find the stop to open.
                        tag = values
                        builder.include(position)
                    }
            }

            // Replaces the listener set in onMapReady, so stop taps navigate from now on.
            onStopMarkerClicked()


            val displayMetrics = resources.displayMetrics
            val mapWidth = displayMetrics.widthPixels
            // The map area is taken as the full screen width and a third of its height, with 10%
            // of the width as padding; a 1080×2400 screen gives 1080×800 with 108 px padding.
            val mapHeight = displayMetrics.heightPixels / 3
            val padding = (mapWidth * 0.10).toInt()

            // With no markers, builder.build() throws IllegalStateException, which the catch below
            // absorbs, so the path is not drawn either.
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    mapWidth,
                    mapHeight,
                    padding
                )
            )

            val polyline: ArrayList<LatLng> = ArrayList()
            list.filter { it.isNotEmpty() }.forEach {
                // Each entry is "longitude,latitude", so "-1.64,42.81" becomes LatLng(42.81,
                // -1.64); an entry without a comma throws and ends painting.
                val tupla = it.split(",")
                polyline.add(LatLng(tupla[1].toDouble(), tupla.first().toDouble()))
            }

            googleMap?.addPolyline(
                PolylineOptions()
                    .addAll(polyline)
                    .width(15f)
                    .color(Color.parseColor(fragmentArgs.colorRoute))
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens the stop detail for markers tagged with a RouteDetail; returning true consumes every
     * tap, so no info window or camera move follows.
     */
    private fun onStopMarkerClicked() {
        googleMap?.setOnMarkerClickListener { marker ->
            val stopDirection = marker.tag as? RouteDetail
            stopDirection?.let { stop ->
                viewModel.trackEvent(
                    EventBuilder.buildEvent(EventType.DIRECTION_DETAIL_MAP_STOPINFO_CLICKED)
                )
                stop.parada?.let {
                    findNavController().navigate(
                        TrajectoryFragmentDirections.actionTrajectoryFragmentToStopDetailFragment(
                            it,
                            fragmentArgs.route.ID_LINEA.toString(),
                            fragmentArgs.date ?: "",
                            false
                        )
                    )
                }
            }
            true
        }
    }

    /**
     * First stop gets the start icon and last stop the end icon; with a single stop index 0 equals
     * the last index and the start icon wins, as it is checked first.
     */
    private fun setMarkerIcon(index: Int, lastElement: Int?, stop: RouteDetail) =
        if (index == 0) {
            if (fragmentArgs.colorRoute.isNotEmpty()) {
                getColorBitmap(
                    R.drawable.ic_start_map_trajectory,
                    Color.parseColor(fragmentArgs.colorRoute),
                    45,
                    45
                )
            } else {
                // A null icon makes the map draw its default marker, which happens whenever
                // colorRoute is empty.
                null
            }
        } else if (lastElement != null && index == lastElement) {
            if (fragmentArgs.colorRoute.isNotEmpty()) {
                getColorBitmap(
                    R.drawable.ic_end_map_trajectory,
                    Color.parseColor(fragmentArgs.colorRoute),
                    45,
                    45
                )
            } else {
                null
            }
        } else {
            if (fragmentArgs.colorRoute.isNotEmpty()) {
                // As a side effect, an extra small white marker tagged with the same stop is added
                // at the stop position, so tapping either marker opens the stop.
                googleMap?.addMarker(
                    MarkerOptions().position(
                        LatLng(
                            stop.parada?.LATITUD ?: 0.0,
                            stop.parada?.LONGITUD ?: 0.0
                        )
                    ).title(stop.parada?.DESC_PARADA)
                        .icon(getColorBitmap(R.drawable.ic_end_map_trajectory, Color.WHITE, 20, 20))
                        .anchor(0.5f, 0.5f)
                )?.tag = stop
                getColorBitmap(
                    R.drawable.ic_stop_border_marker,
                    Color.parseColor(fragmentArgs.colorRoute),
                    45,
                    45
                )
            } else {
                null
            }
        }

    /**
     * Tints the drawable with the given color, renders it at its intrinsic size and scales it to
     * width × height pixels, such as 45×45 for stop icons.
     */
    private fun getColorBitmap(drawable: Int, lineColor: Int, width: Int, height: Int) =
        ContextCompat.getDrawable(requireContext(), drawable).apply {
            this?.setTint(lineColor)
        }
            .let {
                BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createScaledBitmap(
                        drawableToBitmap(it),
                        width,
                        height,
                        true
                    )
                )
            }

    /**
     * A null drawable gives a 0×0 size, which Bitmap.createBitmap rejects by throwing.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth ?: 0,
            drawable?.intrinsicHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
        return bitmap
    }

    /**
     * Redraws bus markers for the route's direction; an empty position list leaves the previous
     * markers in place.
     */
    private fun updateBusPositions(model: TrajectoryViewModel.BusPositionsHandler) {
        when (model) {
            is TrajectoryViewModel.BusPositionsHandler.ShowBusPositionHandler -> {
                if (model.gpsPositions.isNotEmpty()) {
                    // Only buses whose sentido matches the route's SENTIDO are shown.
                    val busPositions =
                        model.gpsPositions.filter { it.sentido == fragmentArgs.route.SENTIDO }

                    removeBusMarkers()

                    // The icon is built once per update and shared by all bus markers: 80×80 plus
                    // 10 px on each side gives 100×100.
                    val originalBitmap =
                        BitmapFactory.decodeResource(resources, R.drawable.ic_marker_bus)
                    val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, 80, 80, false)
                    val paddedBitmap = addPaddingToBitmap(resizedBitmap, 10)
                    val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(paddedBitmap)

                    busPositions.forEach {
                        val markerOptions = MarkerOptions()
                            .position(LatLng(it.latitud.toDouble(), it.longitud.toDouble()))
                            .zIndex(1f)
                            .anchor(0.5f, 0.5f)
                            .rotation(0f)
                            .icon(bitmapDescriptor)

                        val marker = googleMap?.addMarker(markerOptions)
                        marker?.let {
                            busMarkers.add(it)
                        }

                    }
                }
            }
        }
    }

    private fun removeBusMarkers() {
        busMarkers.forEach { marker ->
            marker.remove()
        }
        busMarkers.clear()
    }

    /**
     * Returns a larger bitmap with the original drawn at the offset and a blank border, e.g. 80 +
     * 2 × 10 = 100 per side.
     */
    private fun addPaddingToBitmap(originalBitmap: Bitmap, padding: Int): Bitmap {
        val width = originalBitmap.width + padding * 2
        val height = originalBitmap.height + padding * 2
        val newBitmap = Bitmap.createBitmap(width, height, originalBitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(originalBitmap, padding.toFloat(), padding.toFloat(), null)
        return newBitmap
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both teardown callbacks clear the map and stop updates, so stopping may be requested
        // twice.
        googleMap?.clear()
        viewModel.stopUpdatingPositions()
    }

    override fun onDestroy() {
        super.onDestroy()
        googleMap?.clear()
        viewModel.stopUpdatingPositions()
    }

    override fun onPause() {
        super.onPause()
        // Skipped once right after view creation, as described at cancelTimer.
        if (cancelTimer) {
            viewModel.stopUpdatingPositions()
        }
        cancelTimer = true
    }

    /**
     * Both location callbacks re-run getMyLocation, which enables the location layer once
     * permission is present.
     */
    override fun lastLocationFound(location: Location) {
        getMyLocation()
    }

    override fun successLocationRequest() {
        getMyLocation()
    }

    override fun onCameraMove() {
        viewModel.trackEvent(EventBuilder.buildEvent(EventType.DIRECTION_DETAIL_MAP_DRAGGED))
    }

    /**
     * Records an event only for StopDirection tags; returning false keeps the map's default tap
     * handling.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.tag is StopDirection) {
            viewModel.trackEvent(
                EventBuilder.buildEvent(
                    EventType.DIRECTION_DETAIL_MAP_STOP_CLICKED
                )
            )
        }
        return false
    }
}
