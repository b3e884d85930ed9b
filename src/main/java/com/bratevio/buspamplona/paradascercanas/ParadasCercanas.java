/*
 * Hosts the nearby-stops screen: a ViewPager whose adapter supplies the list page at position 0
 * and the map page at position 1, plus two tab areas that switch between them. Tapping a tab and
 * swiping both recolor the two color strips, so the active page's strip is light yellow and the
 * other dark grey. Tab taps also report the chosen page's screen name to analytics, while onResume
 * reports this activity's own name.
 */
package com.bratevio.buspamplona.paradascercanas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.adapters.pagers.ParadasCercanasPagerAdapter;

public class ParadasCercanas extends FragmentActivity {

    private static final String TAG = "Seccion paradas cercanas";
    private RelativeLayout rltLista;
    private RelativeLayout rltMapa;
    private LinearLayout lytColorLista;
    private LinearLayout lytColorMapa;
    private ViewPager viewPager;

    /**
     * Indexed by page position: 0 highlights the list strip, 1 the map strip.
     */
    private final Runnable[] changeTitle = {
            this::listFragment,
            this::mapFragment
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so any resource configuration it applies is in place when the
        // layout is inflated.
        BusPamplonaAplicacion.configureLanguage(getResources(), this);
        setContentView(R.layout.activity_paradas_cercanas);

        rltLista = findViewById(R.id.rlt_lista);
        rltMapa = findViewById(R.id.rlt_mapa);
        viewPager = findViewById(R.id.pager);
        lytColorLista = findViewById(R.id.franja_color_lista);
        lytColorMapa = findViewById(R.id.franja_color_mapa);

        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GOOGLE ANALYTICS
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, TAG);
    }


    private void inicializar() {

        // Inicializo mi pager controller
        ParadasCercanasPagerAdapter pagerAdapter = new ParadasCercanasPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        inicializarListeners();
    }

    private void inicializarListeners() {

        rltLista.setOnClickListener(view -> irLista());

        rltMapa.setOnClickListener(view -> irMapa());

        // Only page selection matters here; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The bounds check makes any page index beyond the array do nothing instead of
                // throwing.
                Runnable runnable = (i < changeTitle.length) ? changeTitle[i] : null;
                if (runnable != null) {
                    ParadasCercanas.this.runOnUiThread(runnable);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void irLista() {
        // The strip is recolored directly because setCurrentItem on the page already shown does
        // not fire onPageSelected.
        listFragment();
        viewPager.setCurrentItem(0);

        // GOOGLE ANALYTICS
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, FragmentListaParadasCercanas.TAG);
    }

    public void irMapa() {
        mapFragment();
        viewPager.setCurrentItem(1);

        // GOOGLE ANALYTICS
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, FragmentMapaParadasCercanas.TAG);
    }

    private void listFragment() {
        lytColorLista.setBackgroundColor(getColor(R.color.amarillo_home_claro));
        lytColorMapa.setBackgroundColor(getColor(R.color.gris_letra_oscuro));
    }

    private void mapFragment() {
        lytColorLista.setBackgroundColor(getColor(R.color.gris_letra_oscuro));
        lytColorMapa.setBackgroundColor(getColor(R.color.amarillo_home_claro));
    }

    public void volverHome(View view) {

        Intent goHome = new Intent(ParadasCercanas.this, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HomeActivity in the
        // task, this one included, instead of stacking a new home on top.
        goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goHome);
    }
}
