/*
 * Supplies a two-page pager through the FragmentPagerAdapter contract: position 0 builds a new
 * FragmentListaParadasCercanas and position 1 a new FragmentMapaParadasCercanas, with getCount
 * bounding the positions the pager asks for.
 */
package com.bratevio.buspamplona.utils.adapters.pagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bratevio.buspamplona.paradascercanas.FragmentListaParadasCercanas;
import com.bratevio.buspamplona.paradascercanas.FragmentMapaParadasCercanas;

public class ParadasCercanasPagerAdapter extends FragmentPagerAdapter {
    private static final int NUM_PAGES = 2;

    public ParadasCercanasPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentListaParadasCercanas.newInstance();
            case 1:
                return FragmentMapaParadasCercanas.newInstance();
            // A position outside 0–1 falls back to the list page, though getCount keeps the pager
            // within those two.
            default:
                return FragmentListaParadasCercanas.newInstance();
        }
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
