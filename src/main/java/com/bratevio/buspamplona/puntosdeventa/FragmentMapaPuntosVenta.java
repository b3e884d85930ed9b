/*
 * Draws the application's sales points on an embedded map beside a marker for the current
 * position, and opens FichaPuntoVenta for the point whose info window is tapped. onCreateView
 * requests the child SupportMapFragment's map; onMapReady then clears it, adds the markers,
 * records which point each marker belongs to and moves the camera to fit them all. The
 * marker-to-point table and the shared puntoseleccionado field link a tap to the detail screen.
 */
package com.bratevio.buspamplona.puntosdeventa;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Puntos;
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

public class FragmentMapaPuntosVenta extends Fragment implements OnMapReadyCallback {
    public static final String TAG = "Puntos de venta mapa";
    private static BusPamplonaAplicacion aplicacion;
    private GoogleMap map;
    /**
     * Maps marker ids, as returned by Marker.getId, to the point each marker shows; filled in
     * onMapReady and read by the info-window listener.
     */
    private HashMap<String, Puntos> idsPuntos;


    public FragmentMapaPuntosVenta() {
        // Required empty public constructor
    }
    public static FragmentMapaPuntosVenta newInstance() {
        FragmentMapaPuntosVenta fragment = new FragmentMapaPuntosVenta();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_puntos_venta_mapa, container, false);

        aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();
        aplicacion.setAnalyticsCurrentScreen(requireActivity(), TAG);

        inicializar();

        return  view;
    }

    private void inicializar(){
        SupportMapFragment mapFragment = (SupportMapFragment)  getChildFragmentManager().findFragmentById(R.id.map);
        // requireNonNull makes a layout without the R.id.map child fragment fail here with
        // NullPointerException; the map itself arrives later through onMapReady.
        Objects.requireNonNull(mapFragment).getMapAsync(this);

        if (map != null) {
            mapFragment.getMapAsync(this);
        }

        idsPuntos = new HashMap<>();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Removes markers from any earlier callback before drawing again.
        map.clear();

        final LatLngBounds.Builder bc = new LatLngBounds.Builder();

        try {
            //Marcador posición actual.
            Drawable iconoPersonaRedim;
            Drawable iconoPersona = getResources().getDrawable(R.drawable.ic_persona);
            // The resized drawable is cast to BitmapDrawable to get a bitmap; any other drawable
            // type throws ClassCastException, which the outer catch prints, leaving the map with
            // no markers.
            iconoPersonaRedim = aplicacion.resizeDrawable(iconoPersona, aplicacion.resize(30), aplicacion.resize(30));

            map.addMarker(new MarkerOptions()
                    .position(new LatLng(aplicacion.getLatitud(), aplicacion.getLongitud()))
                    .title(getResources().getString(R.string.posicionseleccionada))
                    .snippet("")
                    .icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) iconoPersonaRedim).getBitmap())));

            //Incluimos las coordenadas en el bounds para el autozoom de la cámara según la posición y los puntos.
            bc.include(new LatLng(aplicacion.getLatitud(), aplicacion.getLongitud()));

            // With no points loaded the user gets an alert and only the position marker; the
            // camera is not moved and no info-window listener is set.
            if (aplicacion.puntos_venta.size() == 0) {
                aplicacion.alert(getResources().getString(R.string.atencion), getResources().getString(R.string.error), requireContext());
            }else {
                Drawable iconoPunto,iconoPuntoRedim;
                iconoPunto = getResources().getDrawable(R.drawable.ic_marker_punto_venta);
                iconoPuntoRedim = aplicacion.resizeDrawable(iconoPunto, aplicacion.resize(30), aplicacion.resize(40));

                for (int i = 0; i < aplicacion.puntos_venta.size(); i++) {
                    Puntos punto =  aplicacion.puntos_venta.get(i);

                    Marker marker = map.addMarker(new MarkerOptions()
                            .position(new LatLng(punto.getLatitud(), punto.getLongitud()))
                            .title(punto.getTitle())
                            .icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) iconoPuntoRedim).getBitmap())));

                    // Stored so a tapped marker's id leads back to its point; the position marker
                    // has no entry, so tapping its info window does nothing.
                    idsPuntos.put(marker.getId(),punto);

                    bc.include(new LatLng(punto.getLatitud(), punto.getLongitud()));
                }

                try {
                    // newLatLngBounds with 50 pixels of padding throws IllegalStateException when
                    // the map view has not been laid out yet, and the catch then defers the same
                    // move. With one point, the bounds span the current position and that point.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), 50));

                }catch (Exception error){
                    //Si el mapa aún no se ha renderizado, esperamos a que se haya cargado para hacer el movimiento de cámara.
                    final View mapView = Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.map)).getView();
                    // Waits for the next global layout of the map view, removes the listener at
                    // once so the move runs a single time, then frames the same bounds; if the
                    // observer is not alive, no camera move is made.
                    if (Objects.requireNonNull(mapView).getViewTreeObserver().isAlive()) {
                        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // remove Layout Listener
                                mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // Move camera.
                                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), 50));
                            }
                        });
                    }
                }

                map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        try {
                            String idMarker= marker.getId();

                            Puntos puntoEncontrado = idsPuntos.get(idMarker);
                            if(puntoEncontrado != null) {
                                // Hands the point to FichaPuntoVenta through the shared
                                // application field before starting it, since the intent carries
                                // no extras.
                                aplicacion.puntoseleccionado = puntoEncontrado;

                                Intent intent = new Intent(requireContext(), FichaPuntoVenta.class);
                                startActivityForResult(intent, 0);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }catch (Exception error){
            // Any other failure while drawing is printed and leaves the map as far as it got.
            error.printStackTrace();
        }

    }
}
