/*
 * Supplies the stop detail tab pager from two parallel lists of fragments and titles. addTab fills
 * both lists and tells the pager to refresh. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page reaches the resumed state. refreshFragmentAtPosition lets a caller ask the today or
 * tomorrow arrival-times page to update its connection status.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals.TomorrowArrivalTimesFragment

class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Must stay the same length as fragments, because getPageTitle uses the same position for both
     * lists. Adding titles directly breaks that pairing.
     */
    var titles: MutableList<String> = ArrayList()
    var currentTabPosition: Int = 0

    fun addTab(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * A position outside 0 until count throws IndexOutOfBoundsException. Fragments that are not
     * arrival-times pages are skipped.
     */
    fun refreshFragmentAtPosition(position: Int) {
        val fragment = fragments[position]
        when (fragment) {
            is TodayArrivalTimesFragment -> fragment.updateConnectionStatus()
            is TomorrowArrivalTimesFragment -> fragment.updateConnectionStatus()
        }
    }

}
