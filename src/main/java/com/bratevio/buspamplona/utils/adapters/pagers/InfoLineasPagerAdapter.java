package com.bratevio.buspamplona.utils.adapters.pagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bratevio.buspamplona.infolineas.FragmentListaHorasPasoInfoLineas;
import com.bratevio.buspamplona.infolineas.FragmentListaInfoLineas;
import com.bratevio.buspamplona.infolineas.FragmentMapaInfoLineas;

/**
 * Pages of InfoLineas, in the order of its tabs: 0 the stop list, 1 the map, 2 the passing times.
 * NUM_PAGES must stay equal to the number of cases in getItem.
 */
public class InfoLineasPagerAdapter extends FragmentPagerAdapter {
    private static final int NUM_PAGES = 3;

    public InfoLineasPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return FragmentMapaInfoLineas.newInstance();
            case 2:
                return FragmentListaHorasPasoInfoLineas.newInstance();
            // Position 0, and any other, gets the list, so getItem never returns null.
            default:
                return FragmentListaInfoLineas.newInstance();
        }
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
