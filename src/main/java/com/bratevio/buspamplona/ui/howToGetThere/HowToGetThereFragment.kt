/*
 * Collects a trip origin and destination, either typed with autocomplete suggestions or filled
 * from one GPS fix, and opens Google Maps with transit directions between them. onViewCreated
 * wires the suggestion adapters, the localize buttons, one text watcher per field and the
 * plan-trip button, in that order. The watchers copy field text into addressOriginText and
 * addressDestination, and the GPS listener overwrites those with coordinates, so these strings,
 * not the visible text, are what reach Maps. The plan-trip button is enabled only while both
 * fields hold text. Shared flags make the watchers log analytics events through the view model and
 * stay quiet during programmatic clears.
 */
package com.bratevio.buspamplona.ui.howToGetThere

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentHowToGetThereBinding
import com.bratevio.buspamplona.ui.howToGetThere.adapter.CustomArrayAdapter
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import dagger.hilt.android.AndroidEntryPoint
import unnamed.gone

@AndroidEntryPoint(Fragment::class)
class HowToGetThereFragment : Hilt_HowToGetThereFragment() {

    /**
     * Used here only to forward analytics events built by EventBuilder.
     */
    private val viewModel: HowToGetThereViewModel by viewModels()

    private lateinit var coordinates: Array<String>
    private lateinit var suggestions: Array<String>
    private lateinit var locationManager: LocationManager
    private lateinit var binding: FragmentHowToGetThereBinding
    /**
     * Listeners registered with the LocationManager that have not yet had a fix;
     * stopLocationUpdates unregisters whatever is left when the view is destroyed.
     */
    private val pendingLocationListeners = mutableListOf<LocationListener>()

    /**
     * Values handed to Maps. They can differ from the field text: after a GPS fix the field shows
     * a label while this holds "lat, lng", and typed text is copied only once it has at least
     * three characters.
     */
    private var addressOriginText = ""
    private var addressDestination = ""
    /**
     * One flag for both fields: after typing in either field, no typing event is logged for the
     * other until some field is blanked again.
     */
    private var isFirstTimeWriting: Boolean = true
    /**
     * True only while clearInputs empties the fields, so the watchers skip the erasing events.
     */
    private var isClearingInputs = false

    companion object {
        private const val PERMISSION_REQUEST_CODE = 100
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHowToGetThereBinding.inflate(inflater, container, false)
        // Kept for requestLocationUpdates and stopLocationUpdates; both rely on this being set
        // before any localize click.
        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArrays()
        setupViews()
        // Starts disabled; afterTextChanged in either watcher enables it once both fields have
        // text.
        binding.btnPlanTrip.isEnabled = false
        // Only attaches the localize click handlers; no location is requested until a button is
        // tapped.
        getUserLocation()
        onOriginTextChanged()
        onDestinationTextChanged()
        onPlanTripClicked()
    }

    private fun initArrays() {
        suggestions = resources.getStringArray(R.array.suggestions)
        coordinates = resources.getStringArray(R.array.suggestions_coords)
    }

    private fun setupViews() {
        val adapter =
            CustomArrayAdapter(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                suggestions,
            )
        binding.addressOriginEditText.setAdapter(adapter)
        binding.addressDestinationEditText.setAdapter(adapter)
        // With a threshold of 1 the suggestion dropdown opens after the first typed character.
        binding.addressOriginEditText.threshold = 1
        binding.addressDestinationEditText.threshold = 1
    }

    private fun onPlanTripClicked() {
        binding.btnPlanTrip.setOnClickListener {
            // Sends the stored strings, not the field text, so a GPS fix goes out as coordinates.
            openGoogleMaps(addressOriginText, addressDestination, requireContext())
            clearInputs()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopLocationUpdates()
        // Runs while binding is still set; the clears fire the watchers with isClearingInputs
        // raised.
        clearInputs()
    }

    private fun clearInputs() {
        // Text watchers are called synchronously inside clear(), so raising the flag first and
        // lowering it after the clears is enough to silence their erasing events.
        isClearingInputs = true
        binding.addressOriginEditText.text.clear()
        binding.addressOriginEditText.clearFocus()
        binding.addressDestinationEditText.text.clear()
        binding.addressDestinationEditText.clearFocus()
        isClearingInputs = false
        // Reset here because the watchers never update the stored values on empty text; without
        // this an old address would survive into the next trip.
        addressOriginText = ""
        addressDestination = ""
        binding.btnPlanTrip.isEnabled = false
    }

    private fun onOriginTextChanged() {
        binding.addressOriginEditText.addTextChangedListener(
            object : TextWatcher {
                // Last text stored by this watcher; it stops the same text from being copied and
                // the view reset again.
                private var previousText: CharSequence = ""
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    if (isFirstTimeWriting && !s.isNullOrBlank()) {
                        isFirstTimeWriting = false
                        viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOWTOGET_ORIGIN_INPUTTEXT_TYPING))
                    }

                    // This runs on every change that leaves the field blank, including
                    // programmatic clears from clearInputs and the localize button. Each one
                    // re-arms the typing event; all but the clears from clearInputs log an
                    // erasing event.
                    if (s.isNullOrEmpty() || s.isBlank()) {
                        isFirstTimeWriting = true
                        previousText = ""
                        if (!isClearingInputs) {
                            viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOWTOGET_ORIGIN_INPUTTEXT_ERASING))
                        }
                    }
                    val currentText = s.toString()
                    // Example: typing "P", "Pl", "Pla" stores only "Pla". Deleting back to "Pl"
                    // stores nothing, so the stored value stays "Pla" while the field shows "Pl".
                    if (currentText != previousText && ((s?.length ?: 0) >= 3)) {
                        addressOriginText = currentText
                        previousText = currentText

                        setValidOriginDirectionView()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Checked after every edit, including programmatic ones, so the button follows
                    // both fields.
                    changeButtonStatus(binding.addressOriginEditText, binding.addressDestinationEditText)
                }
            },
        )
    }

    private fun onDestinationTextChanged() {
        binding.addressDestinationEditText.addTextChangedListener(
            object : TextWatcher {
                private var previousText: CharSequence = ""
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Same logic as the origin watcher, with destination events and
                    // addressDestination.
                    if (isFirstTimeWriting && !s.isNullOrBlank()) {
                        isFirstTimeWriting = false
                        viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOWTOGET_DESTINATION_INPUTTEXT_TYPING))
                    }

                    if (s.isNullOrEmpty() || s.isBlank()) {
                        isFirstTimeWriting = true
                        previousText = ""
                        if (!isClearingInputs) {
                            viewModel.trackEvent(EventBuilder.buildEvent(EventType.HOWTOGET_DESTINATION_INPUTTEXT_ERASING))
                        }
                    }

                    val currentText = s.toString()
                    if (currentText != previousText && (s?.length ?: 0) >= 3) {
                        addressDestination = currentText
                        previousText = currentText

                        setValidDestinationDirectionView()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    changeButtonStatus(binding.addressOriginEditText, binding.addressDestinationEditText)
                }
            },
        )
    }

    /**
     * Hides the error label and restores the normal field background.
     */
    private fun setValidOriginDirectionView() {
        binding.incorrectOriginDirection.gone()
        binding.addressOriginEditText
            .setBackgroundResource(R.drawable.search_location_background)
    }

    private fun setValidDestinationDirectionView() {
        binding.incorrectDestinationDirection.gone()
        binding.addressDestinationEditText
            .setBackgroundResource(R.drawable.search_location_background)
    }

    private fun getUserLocation() {
        onOriginBtnLocalizeClicked()
        onDestinationBtnLocalizeClicked()
    }

    private fun onDestinationBtnLocalizeClicked() {
        binding.buttonLocalizeDestination.setOnClickListener {
            // The clear goes through the watcher's blank path, which logs an erasing event and
            // re-arms the typing event; setText then fills the field with the loading text.
            binding.addressDestinationEditText.text.clear()
            binding.addressDestinationEditText.setText(getString(R.string.loading))
            binding.incorrectDestinationDirection.visibility = View.GONE
            // Must come after setText, because the watcher's afterTextChanged may have just
            // enabled the button while the fix is still pending.
            binding.btnPlanTrip.isEnabled = false
            requestLocationUpdates(isOrigin = false)
        }
    }

    private fun onOriginBtnLocalizeClicked() {
        binding.buttonLocalizeOrigin.setOnClickListener {
            binding.addressOriginEditText.text.clear()
            binding.addressOriginEditText.setText(getString(R.string.loading))
            binding.incorrectOriginDirection.visibility = View.GONE
            binding.btnPlanTrip.isEnabled = false
            requestLocationUpdates(isOrigin = true)
        }
    }



    /**
     * Without fine-location permission, the only action is a permission request. No listener is
     * registered on that call, so the field keeps the loading text.
     */
    private fun requestLocationUpdates(isOrigin: Boolean) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Every pending listener is kept so that stopLocationUpdates removes them all. The
            // listener removes itself after its first fix, so one location fills the field.
            val locationListener =
                object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        val latitude = location.latitude
                        val longitude = location.longitude
                        // The label is set first: the field's watcher stores its text, which the
                        // position then replaces.
                        if (isOrigin) {
                            binding.addressOriginEditText.setText(getString(R.string.your_ubication))
                            // Example: latitude 42.8 and longitude -1.6 give "42.8, -1.6", which
                            // openGoogleMaps later encodes with the suffix added.
                            addressOriginText = "$latitude, $longitude"
                            setValidOriginDirectionView()
                        } else {
                            binding.addressDestinationEditText.setText(getString(R.string.your_ubication))
                            addressDestination = "$latitude, $longitude"
                            setValidDestinationDirectionView()
                        }
                        // The label makes the field non-empty, so the button is enabled if the
                        // other field also has text.
                        changeButtonStatus(binding.addressOriginEditText, binding.addressDestinationEditText)
                        // Removing itself here makes each tap give at most one fix.
                        locationManager.removeUpdates(this)
                        pendingLocationListeners.remove(this)
                    }
                }
            pendingLocationListeners.add(locationListener)
            // GPS only, with zero minimum time and distance, so the first fix arrives as soon as
            // the provider has one. Callbacks run on the calling thread's looper, here the main
            // thread, so the listener can touch views.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0L,
                0f,
                locationListener,
            )
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_REQUEST_CODE,
            )
        }
    }

    private fun stopLocationUpdates() {
        // Unregisters listeners that never got a fix, so none can write to a destroyed binding.
        pendingLocationListeners.forEach { locationManager.removeUpdates(it) }
        pendingLocationListeners.clear()
    }

    private fun changeButtonStatus(
        addressOriginText: AutoCompleteTextView,
        addressDestinationText: AutoCompleteTextView,
    ) {
        // Takes the views themselves, not the stored strings, so a field showing the loading text
        // also counts as filled.
        binding.btnPlanTrip.isEnabled =
            addressOriginText.text.toString().isNotEmpty() &&
            addressDestinationText.text.toString().isNotEmpty()
    }

    private fun openGoogleMaps(
        origin: String,
        destination: String,
        context: Context,
    ) {
        // The same suffix is added to both ends, GPS coordinates included, before encoding.
        val sufix = getString(R.string.location_suffix)
        // Uri.encode escapes spaces, commas and other reserved characters, so the text is safe
        // inside a query parameter.
        val formattedOrigin = Uri.encode("$origin$sufix")
        val formattedDestination = Uri.encode("$destination$sufix")

        // Crear la URI con el esquema de dirección de Google Maps y transporte público
        val uri =
            Uri.parse(
                "https://www.google.com/maps/dir/?api=1&origin=$formattedOrigin&destination=$formattedDestination&travelmode=transit",
            )

        // Crear el intent apuntando a Google Maps
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Restricting to the Maps package makes resolveActivity below report whether that app is
        // installed.
        intent.setPackage("com.google.android.apps.maps")

        // Verificar si Google Maps puede manejar la Intent y lanzarlo
        if (intent.resolveActivity(context.packageManager) != null) {
            // Opens the Maps app directly with the transit route.
            context.startActivity(intent)
        } else {
            // Alternativa si Google Maps no puede resolver la Intent
            val fallbackUri =
                Uri.parse(
                    "https://www.google.com/maps/dir/?api=1&origin=$formattedOrigin&destination=$formattedDestination&travelmode=transit",
                )
            // Same URL as the main intent, but with no package set, so any app that handles https
            // links, such as a browser, can open it.
            val fallbackIntent = Intent(Intent.ACTION_VIEW, fallbackUri)
            context.startActivity(fallbackIntent)
        }
    }
}
