/*
 * Builds the list of up to ten bus stops closest to the position held by the application object
 * and shows it in a ListView. getParadasCercanas measures each stop that has coordinates against
 * that position with distance, attaches the line codes found by cargarCorrespondencias, sorts by
 * distance and keeps the first ten. The result is stored back on the application object with
 * setParadasCercanas, then bound through ParadasCercanasAdapter, or a notice is shown when nothing
 * is left. The calculation runs once from onCreateView and again on every later onResume, so a
 * changed position is picked up when the screen comes back.
 */
package com.bratevio.buspamplona.paradascercanas;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Concesion;
import com.bratevio.buspamplona.clases.Linea;
import com.bratevio.buspamplona.clases.Parada2;
import com.bratevio.buspamplona.utils.adapters.ParadasCercanasAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class FragmentListaParadasCercanas extends Fragment {

    public static final String TAG = "Paradas cercanas lista";
    /**
     * Static, so every instance shares it; onCreateView overwrites it and getParadasCercanas
     * fetches it again when it is null.
     */
    private static BusPamplonaAplicacion aplicacion;
    private ListView listaParadas;
    /**
     * True only between onCreateView and the first onResume after it, so that resume skips a
     * second calculation.
     */
    private boolean calculadoEnCreacion;

    public static FragmentListaParadasCercanas newInstance() {
        return new FragmentListaParadasCercanas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paradas_cercanas_lista, container, false);

        aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();
        listaParadas = view.findViewById(R.id.listaCercanas);
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(requireActivity(), TAG);

        inicializar();
        calculadoEnCreacion = true;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The nearby list is rebuilt on every resume, except the first one right after
        // onCreateView, which has already computed it.
        if (calculadoEnCreacion) {
            calculadoEnCreacion = false;
        } else {
            getParadasCercanas();
        }
    }


    private void inicializar() {
        getParadasCercanas();
    }

    /**
     * Great-circle distance by the spherical law of cosines: the arc between the points is turned
     * into degrees, times 60 and 1.1515 gives statute miles, 'K' multiplies by 1.609344 for
     * kilometres and 'N' by 0.8684 for nautical miles, and the closing multiply by 1000 makes the
     * 'K' result metres. Example: two points on the same meridian one degree of latitude apart
     * give 1 * 60 * 1.1515 * 1.609344 * 1000, about 111,190 metres.
     */
    private static double distance(final double lat1, final double lon1, final double lat2, final double lon2, final char unit) {
        final double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        if (unit == 'K') {
            dist = dist * 1.609344;
        } else if (unit == 'N') {
            dist = dist * 0.8684;
        }

        return dist * 1000;
    }

    private static double deg2rad(final double deg) {
        return deg * Math.PI / 180.0;
    }

    private static double rad2deg(final double rad) {
        return rad * 180.0 / Math.PI;
    }

    @SuppressWarnings({"unchecked"})
    private void getParadasCercanas() {

        ArrayList<Parada2> listadistancias = new ArrayList<>();
        Parada2 parada;
        // The static field can be null here; it is only fetched again while the fragment is
        // attached to an activity.
        if (aplicacion == null && getActivity() != null) {
            aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();
        }

        // Any failure outside the per-stop handling, including a null application object, falls to
        // the outer catch and shows the error popup.
        try {
            // Calculo las distancias de todas las paradas
            for (int i = 0; i < aplicacion.getTodasparadas().size(); i++) {

                parada = aplicacion.getTodasparadas().get(i);

                try {
                    // Stops whose latitude is exactly 0 are left out, and the try around each stop
                    // means a failing stop is skipped without stopping the rest.
                    if (parada.getLat() != 0) {

                        double distancia = distance(aplicacion.getLatitud(), aplicacion.getLongitud(), parada.getLat(), parada.getLng(), 'K');
                        // Distance and line codes are written onto the stop object returned by
                        // getTodasparadas, which is then the object added to the list.
                        parada.setDistancia(distancia);
                        parada.setCodWeblineas(cargarCorrespondencias(parada.getConcesiones()));
                        listadistancias.add(parada);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Las ordeno por distancia
            Collections.sort(listadistancias, new Comparator<Parada2>() {

                @Override
                public int compare(Parada2 parada, Parada2 o2) {

                    // Double.compare gives ascending order, nearest stop first.
                    return Double.compare(parada.getDistancia(), o2.getDistancia());
                }
            });


            // Me quedo con el número que me interesa
            ArrayList<Parada2> paradascercanas = new ArrayList<>();

            // sum counts stops taken; once it reaches 10 the loop keeps running but adds nothing,
            // so 25 measured stops yield the 10 nearest and 4 yield all 4.
            int sum = 0;

            if (listadistancias.size() > 0) {

                for (int j = 0; j < listadistancias.size(); j++) {

                    if (sum < 10) {

                        paradascercanas.add(listadistancias.get(j));
                        sum++;
                    }
                }
            }

            // Relleno las paradas
            aplicacion.setParadasCercanas(paradascercanas);


            // An empty list, for example when no stop has a nonzero latitude, shows a
            // non-cancelable notice and leaves the ListView's adapter untouched.
            if (aplicacion.getParadasCercanas().size() == 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.atencion)).setMessage(getResources().getString(R.string.noCercanas)).setCancelable(false)
                        .setNegativeButton("OK", (dialog, which) -> dialog.cancel());
                AlertDialog apuntes = builder.create();
                apuntes.show();

            } else {

                // The adapter gets the list stored on the application object, the same list the
                // map page reads.
                ParadasCercanasAdapter adaptador = new ParadasCercanasAdapter(requireContext(), R.layout.custom_row_view_paradas_cercanas, aplicacion.getParadasCercanas(), aplicacion);
                listaParadas.setAdapter(adaptador);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mostrarPopUpError();
        }
    }

    /**
     * For each concession, scans every line and collects the code of each line whose id matches
     * the concession's line id ignoring case; the result follows concession order, can hold
     * repeats when concessions share a line, and is empty for an empty concession list. Cost is
     * concessions times lines.
     */
    private ArrayList<String> cargarCorrespondencias(ArrayList<Concesion> concesiones) {

        ArrayList<String> correspondencias = new ArrayList<>();


        for (int i = 0; i < concesiones.size(); i++) {

            for (int j = 0; j < aplicacion.getLineas().size(); j++) {

                Linea linea = aplicacion.getLineas().get(j);

                String idLinea = linea.getIdLineaMoventis();

                if (idLinea.equalsIgnoreCase(concesiones.get(i).getId_linea())) {
                    correspondencias.add(String.valueOf(linea.getCodLinea()));
                }
            }
        }

        return correspondencias;
    }

    /**
     * Same non-cancelable dialog style as the empty-list notice, used when the whole calculation
     * throws.
     */
    private void mostrarPopUpError() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.atencion)).setMessage(getResources().getString(R.string.error_procesamiento)).setCancelable(false)
                .setNegativeButton("OK", (dialog, which) -> dialog.cancel());
        AlertDialog apuntes = builder.create();
        apuntes.show();
    }

}
