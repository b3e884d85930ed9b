/*
 * Shows the chosen position and the nearby stops stored on the application object as markers on a
 * Google map. onCreateView asks the child SupportMapFragment for the map, and onMapReady clears
 * it, adds one marker for the position and one per nearby stop, and fits the camera to the bounds
 * of all of them. Each stop marker's id is recorded in idsParadas so that tapping a marker's info
 * window can rebuild a Parada from it, select it on the application object and open FichaParada.
 * The stop list is not computed here; the map reads whatever was last stored with
 * setParadasCercanas.
 */
package com.bratevio.buspamplona.paradascercanas;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.clases.Parada2;
import com.bratevio.buspamplona.tiemposllegada.FichaParada;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Objects;

public class FragmentMapaParadasCercanas extends Fragment implements OnMapReadyCallback {

    public static final String TAG = "Paradas cercanas mapa";
    /**
     * Static and shared by all instances; set in onCreateView and read from the map callbacks.
     */
    private static BusPamplonaAplicacion aplicacion;
    private GoogleMap map;

    /**
     * Keyed by Marker.getId so the info-window listener can find the stop behind a tapped marker.
     */
    private HashMap<String, Parada2> idsParadas = new HashMap<>();

    public static FragmentMapaParadasCercanas newInstance() {
        return new FragmentMapaParadasCercanas();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paradas_cercanas_mapa, container, false);

        aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();

        inicializar();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void inicializar() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        Objects.requireNonNull(mapFragment).getMapAsync(this);

        // map is assigned only in onMapReady, so on a fresh instance it is still null here and
        // only the log line runs; the map request above has been made either way.
        if (map != null) {
            BusPamplonaAplicacion.setAnalyticsCurrentScreen(requireActivity(), TAG);
            mapFragment.getMapAsync(this);
        } else {
            Log.d("inicializar mapa", "inicializar mapa null");
        }
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored"})
    @Override
    public void onMapReady(final GoogleMap googleMap) {

        map = googleMap;
        // Clearing first removes markers from an earlier callback so they are not drawn twice.
        map.clear();

        // Collects every marker position so the camera can frame the user and all stops together.
        final LatLngBounds.Builder bc = new LatLngBounds.Builder();


        try {

            // Añado donde ha tocado el usuario
            int dimensionBitmap = 30;
            Drawable posicionSeleccionada = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_persona);
            posicionSeleccionada = aplicacion.resizeDrawable(posicionSeleccionada, aplicacion.resize(dimensionBitmap), aplicacion.resize(dimensionBitmap));
            // The cast expects resizeDrawable to return a BitmapDrawable; otherwise the outer
            // catch ends the drawing with only what was added so far.
            map.addMarker(new MarkerOptions().position(new LatLng(aplicacion.getLatitud(), aplicacion.getLongitud())).title(getResources().getString(R.string.posicionseleccionada)).snippet("").icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) posicionSeleccionada).getBitmap())));

            bc.include(new LatLng(aplicacion.getLatitud(), aplicacion.getLongitud()));


            // With no nearby stops only the position marker is drawn and the camera is not moved.
            if (aplicacion.getParadasCercanas().size() == 0) {
                aplicacion.alert(getResources().getString(R.string.atencion), getResources().getString(R.string.noCercanas), getContext());
            } else {

                dimensionBitmap = 40;
                Drawable markerDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_marker_parada);
                // One resized drawable is shared by all stop markers.
                markerDrawable = aplicacion.resizeDrawable(markerDrawable, aplicacion.resize(30), aplicacion.resize(dimensionBitmap));

                // POSICIONAR EN EL MAPA TODAS LAS PARADAS CERCANAS
                for (int i = 0; i < aplicacion.getParadasCercanas().size(); i++) {

                    Parada2 parada = aplicacion.getParadasCercanas().get(i);
                    Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(parada.getLat(), parada.getLng())).title(parada.getDesc_parada()).snippet("").icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) markerDrawable).getBitmap())));
                    idsParadas.put(marker.getId(), parada);
                    bc.include(new LatLng(parada.getLat(), parada.getLng()));
                }

                try {
                    // newLatLngBounds with 50 px padding throws if the map view has no size yet;
                    // the catch waits for the next global layout and retries once, removing its
                    // listener first so it does not fire again.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), 50));
                } catch (Exception e) {
                    // Existe el error que el map no este cargado aun
                    View vistamapa = Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.map)).getView();
                    if (Objects.requireNonNull(vistamapa).getViewTreeObserver().isAlive()) {

                        final View finalVistamapa = vistamapa;
                        vistamapa.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                finalVistamapa.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), 50));
                            }
                        });
                    }
                }

                // Markers with no entry in idsParadas, such as the position marker, are ignored.
                map.setOnInfoWindowClickListener(marker -> {
                    try {
                        String markerId = marker.getId();
                        Parada2 parada2 = idsParadas.get(markerId);

                        if (parada2 != null) {
                            // Id and code are parsed as integers, so a non-numeric value throws
                            // and is caught below; distance is passed as 0.0 and the line-code
                            // list fills both list arguments.
                            Parada parada = new Parada(Integer.parseInt(parada2.getId_parada()), Integer.parseInt(parada2.getCod_parada()), parada2.getDesc_parada(), parada2.getLng(), parada2.getLat(),
                                    0.0, parada2.getCodWeblineas(), parada2.getCodWeblineas());

                            aplicacion.setParadaSeleccionada(parada);
                            Intent ficha = new Intent(getContext(), FichaParada.class);
                            ficha.putExtra("seccion", 2);
                            startActivityForResult(ficha, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
