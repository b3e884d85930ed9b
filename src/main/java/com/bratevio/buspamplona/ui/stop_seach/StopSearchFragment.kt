/*
 * Stop search screen: text typed in the address field goes to the view model's getStops, and the
 * stops LiveData it feeds fills a suggestion list. Tapping a stop, or scanning a QR code, asks the
 * view model for that stop. The GoToStopDetail event that follows then opens the detail screen
 * with today's date. clickedNavigationActive is set before each request and cleared when
 * navigating, so each pick causes at most one navigation. Observers are bound to the view
 * lifecycle and removed in onDestroyView.
 */
package com.bratevio.buspamplona.ui.stop_seach

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentStopSeachBinding
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.ui.home.adapter.SuggestionsAdapter
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import dagger.hilt.android.AndroidEntryPoint
import unnamed.invisible
import unnamed.visible

@AndroidEntryPoint(Fragment::class)
class StopSearchFragment : Hilt_StopSearchFragment() {
	private val viewModel: StopSearchViewModel by viewModels()
	lateinit var binding: FragmentStopSeachBinding

	private var hasNavigated = false
	/**
	 * Stays true until the first non-blank text and is reset when the field is cleared, so
	 * START_TYPING is logged once per typing session.
	 */
	var isFirstTimeWriting = true

	// Set when the user picks a stop from the suggestion list or scans its QR, so only that pick
	// opens the detail instead of the observer navigating on any stop event
	var clickedNavigationActive = false

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentStopSeachBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Binding to viewLifecycleOwner stops updates once the view is destroyed, while the
		// fragment itself may live on in the back stack.
		viewModel.stops.observe(viewLifecycleOwner, ::handleStops)
		viewModel.events.observe(viewLifecycleOwner, ::handleEvents)

		binding.btnQr.setOnClickListener {
			viewModel.trackScreen(EventBuilder.buildEvent(EventType.SEARCH_QR_BUTTON_CLICKED))
			openQRScanner()
		}

		setUpSearchTextView()

		// Focusing the field and asking for the keyboard lets the user type as soon as the screen
		// opens.
		binding.addressOriginEditText.requestFocus()
		val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(binding.addressOriginEditText, InputMethodManager.SHOW_IMPLICIT)
	}

	override fun onResume() {
		super.onResume()
		viewModel.trackScreen(EventBuilder.buildEvent(EventType.SEARCH_SCREEN_VIEWED))
	}

	private fun handleStops(model: List<Stop>) {
		if (model.isNotEmpty()) {
			// A new adapter is built for every non-empty list, replacing the previous one.
			val suggestionsAdapter = SuggestionsAdapter(model) { suggestion ->
				// Lines don't open a detail
				if (suggestion is Line) {
				} else if (suggestion is Stop) {
					clickedNavigationActive = true
					viewModel.getStopToOpenDetail(suggestion.ID_PARADA)
				}
			}
			binding.recyclerResultSearch
				.run {
					layoutManager = LinearLayoutManager(this@StopSearchFragment.context, RecyclerView.VERTICAL, false)
					adapter = suggestionsAdapter
				}
			binding.recyclerResultSearch.visible()
		} else {
			// An empty list only hides the RecyclerView, and the old adapter stays attached until
			// the next non-empty result.
			binding.recyclerResultSearch.invisible()
		}
	}

	private fun setUpSearchTextView() {
		binding.addressOriginEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun afterTextChanged(s: Editable?) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Typing "a" logs START_TYPING and calls getStops("a"). Typing "ab" then only
				// calls getStops("ab"). Clearing the field logs END_TYPING, resets the flag and
				// calls getStops() with no query.
				if (isFirstTimeWriting && !s.isNullOrBlank()) {
					isFirstTimeWriting = false
					viewModel.trackInputTextSearched("START_TYPING")
				}
				if (!s.isNullOrBlank()) {
					viewModel.getStops(s.toString())
				} else {
					isFirstTimeWriting = true
					viewModel.trackInputTextSearched("END_TYPING")
					viewModel.getStops()
				}
			}
		})
	}

	private fun handleEvents(model: StopSearchViewModel.StopSearchEvents?) {
		when (model) {
			is StopSearchViewModel.StopSearchEvents.ShowLoading -> {}
			is StopSearchViewModel.StopSearchEvents.HideLoading -> {}

			is StopSearchViewModel.StopSearchEvents.GoToStopDetail -> {
				val stop = model.stop
				// A null stop, or an event with no pending pick, is ignored. LiveData redelivers
				// its last value to a new observer, so clearing the flag first stops a return to
				// this screen from navigating again.
				if (stop != null && clickedNavigationActive) {
					clickedNavigationActive = false
					findNavController().navigate(
						StopSearchFragmentDirections.actionSearchStopToStopDetailFragment(
							stop,
							null,
							GeneralUtils.getTodayDate(),
							true
						)
					)
				}
			}

			else -> {}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewModel.events.removeObserver(::handleEvents)
		// Removes every observer tied to the view lifecycle owner.
		viewModel.events.removeObservers(viewLifecycleOwner)
		viewModel.stops.removeObserver(::handleStops)
		viewModel.stops.removeObservers(viewLifecycleOwner)
	}

	private fun openQRScanner() {
		val options = ScanOptions()
		// Only QR codes are accepted, the beep is off and the scanned image is kept in the result.
		options.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
		options.setPrompt(getString(R.string.scan_qr_code))
		options.setBeepEnabled(false)
		options.setBarcodeImageEnabled(true)
		barcodeLauncher.launch(options)
	}

	/**
	 * Registered in a property initializer, so registration happens at construction, before the
	 * fragment is created, as the Activity Result API requires.
	 */
	private val barcodeLauncher: ActivityResultLauncher<ScanOptions> =
		registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
			if (result.contents != null) {
				hasNavigated = false
				clickedNavigationActive = true
				// If getIdFromURL returns null, the request falls back to ID 0.
				result.contents?.let { qrData ->
					viewModel.getStopToOpenDetail(GeneralUtils.getIdFromURL(qrData) ?: 0)
				}
			}
		}
}
