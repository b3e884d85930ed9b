package com.bratevio.buspamplona.tabs

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.idleUntil
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.more.MoreFragment
import com.bratevio.buspamplona.ui.onboarding.OnboardingActivity
import com.bratevio.buspamplona.ui.popupMessages.PopupMessagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingAndPopupTest {
    private val prefs = PreferenceRepository.getInstance()

    private fun Intent.startsActivity(name: String) = component?.className == name

    @Test
    fun onboardingShowsItsEightPagesOnFirstLaunchOnly() {
        prefs.isOnboardingDone = false
        val first = launchMain().second.single { it.startsActivity(OnboardingActivity::class.java.name) }

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, first).setup().get()
        val pager = onboarding.binding.viewPagerOnboarding
        val titles = onboarding.resources.getStringArray(R.array.onboarding_titles)
        assertEquals(8, pager.adapter!!.count)
        val page = pager.getChildAt(0)
        assertEquals(titles[0], page.findViewById<TextView>(R.id.title_item_onboarding).text)
        assertEquals(onboarding.resources.getStringArray(R.array.onboarding_texts)[0], page.findViewById<TextView>(R.id.subtext_item_onboarding).text)
        assertNotNull(page.findViewById<ImageView>(R.id.onboarding_image).drawable)

        repeat(7) { onboarding.binding.btnNext.performClick() }
        assertEquals(7, pager.currentItem)
        assertEquals(View.VISIBLE, onboarding.binding.btnEnd.visibility)
        onboarding.binding.btnEnd.performClick()
        assertTrue(onboarding.isFinishing)

        assertTrue(launchMain().second.none { it.startsActivity(OnboardingActivity::class.java.name) })
    }

    @Test
    fun moreReplaysOnboardingAndSkipEndsIt() {
        val main = startMain()
        (main.tab(R.id.moreFragmentNavigation) as MoreFragment).binding.labelOnboarding.performClick()
        val replay = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, replay.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, replay).setup().get()
        onboarding.binding.viewPagerOnboarding.getChildAt(0).findViewById<View>(R.id.btn_skip).performClick()
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun popupMessageOpensWithItsImagesAndLinkAndIsNotShownAgain() {
        prefs.popupMessageIds = emptySet()
        prefs.isOnboardingDone = true
        val popup = launchMain().second.single { it.startsActivity(PopupMessagesActivity::class.java.name) }

        // The system hands the intent over in a Parcel.
        val parcel = Parcel.obtain()
        popup.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val delivered = Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }

        val activity = Robolectric.buildActivity(PopupMessagesActivity::class.java, delivered).setup().get()
        val flipper = activity.findViewById<ViewFlipper>(R.id.viewFlipper)
        assertEquals(2, flipper.childCount)
        idleUntil { (flipper.getChildAt(0) as ImageView).drawable != null }

        activity.findViewById<View>(R.id.action_more_info).performClick()
        assertEquals("https://app.example/avisos/2", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.action_close).performClick()
        assertTrue(activity.isFinishing)

        assertTrue(launchMain().second.none { it.startsActivity(PopupMessagesActivity::class.java.name) })
    }
}
