package com.bratevio.buspamplona.tabs

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.idleUntil
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.more.MoreFragment
import com.bratevio.buspamplona.ui.more.lostItems.LostItemsFragment
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private val prefs = PreferenceRepository.getInstance()
    private val locale = Locale.getDefault()

    @After
    fun restoreSettings() {
        prefs.language = ""
        prefs.appTheme = 0
        prefs.accessibilityTheme = 0
        Locale.setDefault(locale)
    }

    private fun more(): Pair<MainActivity, MoreFragment> = startMain().let { it to it.tab(R.id.moreFragmentNavigation) as MoreFragment }

    private fun MoreFragment.dialog(tag: String): DialogFragment {
        idleUntil { parentFragmentManager.findFragmentByTag(tag) != null }
        return parentFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Picks an option of the SpinnerDialog that [label] opens and returns the activity that the choice starts. */
    private fun MoreFragment.choose(label: View, position: Int): Intent {
        label.performClick()
        dialog("DialogSpinner").dialog!!.run {
            val spinner = findViewById<Spinner>(R.id.spinner_language)
            idleUntil { spinner.selectedView != null }
            spinner.setSelection(position, false)
            findViewById<View>(R.id.bAccept).performClick()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return shadowOf(requireActivity()).nextStartedActivity
    }

    private fun colorPrimary(activity: MainActivity) =
        GeneralUtils.getColorAttr(activity, com.google.android.material.R.attr.colorPrimary)

    @Test
    fun languageChoiceRestartsMainActivityInThatLanguage() {
        val (_, more) = more()
        val restart = more.choose(more.binding.labelLanguages, 2)
        assertEquals(MainActivity::class.java.name, restart.component?.className)

        val restarted = startMain(restart)
        assertEquals("Gehiago", restarted.binding.bottomNavigation.menu.findItem(R.id.moreFragmentNavigation).title)
    }

    @Test
    fun themeChoiceRestartsInThatThemeAndIsRefusedWhileAnAccessibilityThemeIsOn() {
        val (main, more) = more()
        val restart = more.choose(more.binding.labelDarkmode, 1)
        assertTrue(main.isFinishing)
        assertEquals(0xFFEF5350.toInt(), colorPrimary(startMain(restart)))
        val events = FirebaseAnalytics.getInstance(main).events
        idleUntil { synchronized(events) { events.any { it.second?.getString("theme") == "OSCURO" } } }
        assertEquals("MORE_THEME_CHANGED", synchronized(events) { events.last { it.second?.getString("theme") == "OSCURO" }.first })

        prefs.appTheme = 0
        prefs.accessibilityTheme = 1
        val (_, moreWithAccessibility) = more()
        moreWithAccessibility.binding.labelDarkmode.performClick()
        val message = moreWithAccessibility.dialog("GenericMessageDialog").dialog!!
        assertEquals(moreWithAccessibility.getString(R.string.no_active_dark_theme), message.findViewById<TextView>(R.id.tvMsg).text)
        message.findViewById<View>(R.id.bAccept).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, prefs.appTheme)
    }

    @Test
    fun accessibilityColourChoiceRestartsInThatTheme() {
        val (_, more) = more()
        val restart = more.choose(more.binding.labelAccessibility, 2)
        assertEquals(0xFFFFEB3B.toInt(), colorPrimary(startMain(restart)))
    }

    @Test
    fun aPickerOpenWhileTheScreenIsRecreatedClosesAndOpensAgainWorking() {
        val screen = recreatableMain()
        val before = screen.get().tab(R.id.moreFragmentNavigation) as MoreFragment
        before.binding.labelLanguages.performClick()
        before.dialog("DialogSpinner")
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val more = screen.get().shown() as MoreFragment
        assertNull(more.parentFragmentManager.findFragmentByTag("DialogSpinner"))
        assertEquals(MainActivity::class.java.name, more.choose(more.binding.labelLanguages, 1).component?.className)
    }

    @Test
    fun transportCardsOpenTheWebPageAndTheVersionIsShown() {
        val (main, more) = more()
        assertEquals("5.2.11", more.binding.appVersionNumber.text)
        assertEquals("198", more.binding.appBuildNumber.text)

        more.binding.labelWebTransportCards.performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(main.getString(R.string.url_web_transport_cards), web.dataString)
    }

    @Test
    fun lostObjectsOpensItsPageWithTheText() {
        val (main, more) = more()
        more.binding.labelLostObjects.performClick()
        idleUntil { main.nav.currentDestination?.id == R.id.lostItemFragment }
        val lost = main.shown() as LostItemsFragment
        val text = HtmlCompat.fromHtml(main.getString(R.string.lost_items_legal), HtmlCompat.FROM_HTML_MODE_LEGACY)
        assertEquals(text.toString(), lost.binding.lostItemsLegal.text.toString())
    }
}
