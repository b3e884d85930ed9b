/*
 * Draws the application's selected trip on a Google map, with a marker for each stop and a route
 * line taken from a KML file downloaded for the line and trip. inicializar asks for the map and
 * starts the download. The download callback parses the first coordinates block into a JSONArray
 * of lat/lng strings and asks for the map again, so onMapReady runs again with the route data.
 * onMapReady clears the map and rebuilds the markers, route and camera bounds each time it runs.
 * It also records marker ids against stops, so tapping a marker's info window opens FichaParada
 * for that stop.
 */
package com.bratevio.buspamplona.infolineas;

import android.app.AlertDialog;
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
import androidx.fragment.app.FragmentManager;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.clases.Trayecto;
import com.bratevio.buspamplona.restws.moventia.LlamadaGetKML;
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
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMapaInfoLineas extends Fragment implements OnMapReadyCallback {

    public static final String TAG = "Informacion de las lineas mapa";

    private static BusPamplonaAplicacion aplicacion;
    private SupportMapFragment mapFragment;
    private GoogleMap map;
    private Trayecto trayecto;
    /**
     * Starts empty, so an onMapReady call before the download finishes draws only the stop
     * markers.
     */
    private JSONArray coordenadas = new JSONArray();
    private LlamadaGetKML llamadaGetKML;
    /**
     * Marker id mapped to its stop; filled in onMapReady and read by the info-window listener to
     * find which stop was tapped.
     */
    private HashMap<String, Parada> idsParadas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_info_lineas_mapa, container, false);
        aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();

        //Analytics
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(requireActivity(), FragmentMapaInfoLineas.TAG);

        inicializar();
        return rootView;
    }

    public static FragmentMapaInfoLineas newInstance() {
        return new FragmentMapaInfoLineas();
    }

    @Override
    public void onResume() {        /*
         SUPER CLASS
         */
        super.onResume();
    }

    private void inicializar(){
        FragmentManager fm = getChildFragmentManager();
        // Throws if the layout has no child fragment with the map id.
        mapFragment = (SupportMapFragment) Objects.requireNonNull(fm.findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);
        // map is only assigned in onMapReady, so on a fresh instance this branch just logs.
        if(map != null){
            mapFragment.getMapAsync(this);
        }else{
            Log.d("inicializar mapa", "inicializar mapa null");
        }

        try {
            trayecto = aplicacion.getTrayectoSeleccionado();
            this.idsParadas = new HashMap<>();
            // Both ids are zero-padded to four digits, e.g. line id "12" and trip 3 give
            // "0012_0003.kml"; a non-numeric line id throws and is caught below, leaving trayecto
            // possibly unset.
            String nombreLinea = String.format(Locale.getDefault(), "%04d", Integer.parseInt(aplicacion.getLineaSeleccionada().getIdLineaMoventis()));
            String trayectoStr = String.format(Locale.getDefault(), "%04d", aplicacion.getTrayectoSeleccionado().getIdTrayecto());
            String nombreFichero = nombreLinea+"_"+trayectoStr+".kml";

            //Descarga del KML del trayecto
            llamadaGetKML = new LlamadaGetKML(nombreFichero, 10000, true, getString(R.string.cargando), requireActivity());
            // Runs when the download ends; the progress dialog is closed first if the call still
            // reports loading.
            llamadaGetKML.completionCode = () -> {
                if(llamadaGetKML.isLoading()) llamadaGetKML.quitarProgressDialog();
                try{
                    String res = llamadaGetKML.getResultado();
                    // Without both tags coordenadas keeps its previous value, but the map is still
                    // redrawn.
                    if(res.contains("<coordinates>") && res.contains("</coordinates>")){
                        // Only the first coordinates block in the file is used.
                        String resultado = StringUtils.substringBetween(res, "<coordinates>", "</coordinates>");
                        // KML points are "lng,lat,alt" triples separated by spaces. Removing ",0 "
                        // drops zero altitudes but keeps the separator, so "-1.64,42.81,0
                        // -1.65,42.82,0" becomes "-1.64,42.81 -1.65,42.82,0". Indices 0 and 1
                        // still give longitude and latitude, including for the last point.
                        resultado = resultado.replaceAll(",0 ", " ");
                        resultado = resultado.replaceAll("[\\t\\n]+", "");

                        String[] coord = resultado.split(" ");
                        JSONArray jsonCoordenadas = new JSONArray();
                        for(String s: coord){
                            JSONObject coordenada = new JSONObject();
                            // Latitude is the second comma field because KML lists longitude
                            // first; a malformed token throws, and since the field is only
                            // replaced after the loop, coordenadas stays unchanged.
                            coordenada.put("lat", s.split(",")[1]);
                            coordenada.put("lng", s.split(",")[0]);
                            jsonCoordenadas.put(coordenada);
                        }
                        coordenadas = jsonCoordenadas;
                    }

                    // Requests the map again so onMapReady redraws with the parsed route.
                    mapFragment.getMapAsync(this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            llamadaGetKML.execute("");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("inicializar mapa", "inicializar mapa");
        map = googleMap;

        // Cleared because onMapReady runs once per getMapAsync request, and a repeat call would
        // otherwise stack duplicate markers and lines.
        map.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if(trayecto != null){

            // With no stops only an alert is shown: no markers, route, camera move or click
            // listener are set.
            if(trayecto.getParadas().size() == 0){
                aplicacion.alert(getResources().getString(R.string.atencion), getResources().getString(R.string.imposibledatos), requireContext());
            }else{
                Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_origen);
                Drawable icono = aplicacion.resizeDrawable(drawable, aplicacion.resize(17), aplicacion.resize(17));
                for(int i=0; i<trayecto.getParadas().size(); i++){
                    Parada parada = trayecto.getParadas().get(i);
                    // Anchor 0.5/0.5 centres the icon on the stop's position rather than placing
                    // its bottom edge there.
                    Marker m = map.addMarker(new MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .position(new LatLng(parada.getLatitud(), parada.getLongitud()))
                            .title(parada.getNombre())
                            .snippet("")
                            .icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) icono).getBitmap())));

                    idsParadas.put(m.getId(), parada);
                    builder.include(new LatLng(parada.getLatitud(), parada.getLongitud()));
                }

                // Route points are added to the bounds as well, so the camera also covers parts of
                // the line that lie outside the stops; unreadable entries are skipped.
                for(int i = 0; i<coordenadas.length(); i++){
                    JSONObject c;
                    try {
                        c = coordenadas.getJSONObject(i);
                        String latitud = c.getString("lat");
                        String longitud = c.getString("lng");
                        builder.include(new LatLng(Double.parseDouble(latitud), Double.parseDouble(longitud)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The route is drawn in the verde_letra colour, following the order of the points
                // in coordenadas.
                PolylineOptions options = new PolylineOptions();
                options.color(getResources().getColor(R.color.verde_letra));
                for(int i = 0; i<coordenadas.length(); i++){
                    JSONObject c;
                    try {
                        c = coordenadas.getJSONObject(i);
                        String latitud = c.getString("lat");
                        String longitud = c.getString("lng");
                        options.add(new LatLng(Double.parseDouble(latitud), Double.parseDouble(longitud)));
                        try{
                            map.addPolyline(options);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try{
                    // newLatLngBounds with 50-pixel padding throws if the map view has not been
                    // laid out yet; the fallback retries once the next global layout pass has
                    // happened.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
                }catch (Exception e){
                    View mapView = Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.map)).getView();
                    if(Objects.requireNonNull(mapView).getViewTreeObserver().isAlive()) {
                        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself before moving the camera, so the
                                // retry happens only once.
                                mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
                            }
                        });
                    }
                }

                // Only markers recorded in idsParadas react. The tapped stop becomes the
                // application's selected stop, and FichaParada opens with "seccion" set to 2 and
                // request code 0.
                map.setOnInfoWindowClickListener(marker -> {
                    //Pasar los datos de la parada seleccionada a la pantalla
                    try {
                        String id_marcador = marker.getId();
                        Parada parada = idsParadas.get(id_marcador);
                        if(parada != null){
                            aplicacion.setParadaSeleccionada(parada);
                            Intent info = new Intent(requireContext(), FichaParada.class);
                            info.putExtra("seccion", 2);
                            startActivityForResult(info, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }else{
            // Reached when no trip was stored in inicializar, for example when its try block
            // failed before the trip was read.
            try{
                //Dialogo de error por falta de datos
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                builder1.setTitle(getString(R.string.error))
                        .setMessage(getString(R.string.error_falta_datos))
                        .setCancelable(false)
                        .setNegativeButton("OK",
                                (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder1.create();
                alert.show();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
