/*
 * Supplies a two-page pager through the FragmentPagerAdapter contract: position 0 builds a new
 * FragmentListaPuntosVenta and position 1 a new FragmentMapaPuntosVenta, with getCount bounding
 * the positions the pager asks for.
 */
package com.bratevio.buspamplona.utils.adapters.pagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bratevio.buspamplona.puntosdeventa.FragmentListaPuntosVenta;
import com.bratevio.buspamplona.puntosdeventa.FragmentMapaPuntosVenta;

public class PuntosVentaPagerAdapter extends FragmentPagerAdapter {
    private static final int NUM_PAGES = 2;

    public PuntosVentaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentListaPuntosVenta.newInstance();
            case 1:
                return FragmentMapaPuntosVenta.newInstance();
            // Any other position falls back to the list page, though getCount keeps the pager
            // within 0–1.
            default:
                return FragmentListaPuntosVenta.newInstance();
        }
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
