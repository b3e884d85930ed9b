package com.bratevio.buspamplona.tabs

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.idleUntil
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.home.adapter.SuggestionsAdapter
import com.bratevio.buspamplona.ui.stop_seach.StopSearchFragment
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StopSearchTest {

    private fun MainActivity.openSearch(): StopSearchFragment {
        shadowOf(this).clickMenuItem(R.id.item_search)
        idleUntil { nav.currentDestination?.id == R.id.searchStopFragmentNavigation }
        return shown() as StopSearchFragment
    }

    /** The stop names the suggestion list shows. */
    private fun StopSearchFragment.names(): List<String> = binding.recyclerResultSearch.let { list ->
        if (list.visibility != View.VISIBLE) emptyList()
        else (list.adapter as? SuggestionsAdapter)?.data?.map { (it as Stop).DESC_PARADA } ?: emptyList()
    }

    private fun StopSearchFragment.typeAndSee(text: String, shown: (List<String>) -> Boolean) {
        binding.addressOriginEditText.setText(text)
        idleUntil { shown(names()) }
    }

    private fun MainActivity.scanQr(search: StopSearchFragment, contents: String) {
        search.binding.btnQr.performClick()
        val scan = shadowOf(this).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component?.className)
        shadowOf(this).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, contents))
    }

    private fun MainActivity.openedStop(): Stop {
        idleUntil { nav.currentDestination?.id == R.id.stopDetailFragment }
        return nav.currentBackStackEntry!!.arguments!!.getSerializable("Stop") as Stop
    }

    @Test
    fun toolbarSearchFiltersTheStopsAndASuggestionOpensItsDetail() {
        val main = startMain()
        val search = main.openSearch()
        search.typeAndSee("sarasate") { it == listOf("Paseo de Sarasate") }

        idleUntil { search.binding.recyclerResultSearch.childCount == 1 }
        search.binding.recyclerResultSearch.getChildAt(0).performClick()
        assertEquals(2, main.openedStop().ID_PARADA)
    }

    @Test
    fun qrScanOpensTheStopWhoseIdTheUrlHolds() {
        val main = startMain()
        main.scanQr(main.openSearch(), "https://app.example/parada?id=3")
        assertEquals("Plaza del Castillo", main.openedStop().DESC_PARADA)
    }

    @Test
    fun searchMatchesCodeOrNameEmptyGivesAllAndAQrIdIsTheSameStopOnceTheListIsLoaded() {
        val main = startMain()
        val search = main.openSearch()
        search.typeAndSee("CASTILLO") { it == listOf("Plaza del Castillo") }
        search.typeAndSee("111") { it == listOf("Villava Plaza") }
        search.typeAndSee("zzz") { it.isEmpty() }
        search.typeAndSee("") { it.size > 1 }

        main.scanQr(search, "https://app.example/parada?id=3")
        assertEquals("Plaza del Castillo", main.openedStop().DESC_PARADA)
    }

    @Test
    fun stopIdFromUrlIsItsIdQueryParameter() {
        assertEquals(7, GeneralUtils.getIdFromURL("https://app.example/parada?linea=4&id=7"))
        assertNull(GeneralUtils.getIdFromURL("https://app.example/parada/7"))
        assertNull(GeneralUtils.getIdFromURL("https://app.example/parada?id=siete"))
        assertNull(GeneralUtils.getIdFromURL("7"))
    }
}
