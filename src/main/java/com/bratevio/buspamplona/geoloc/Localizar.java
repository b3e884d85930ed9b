package com.bratevio.buspamplona.geoloc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.paradascercanas.ParadasCercanas;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Gets the device's position, stores it with aplicacion.setPosicion and then opens what the caller
 * asked for:
 * <ul>
 * <li>"ParadasCercanas": the nearby stops screen, which measures from that position;</li>
 * <li>"ComoLlegar": Google Maps directions from here to parametro, or from the place after a "**"
 * prefix to here;</li>
 * <li>"FichaParada": Google Maps directions from here to parametro ("lat,lng").</li>
 * </ul>
 * transportePublico picks the directions' mode: public transport, else walking. Without the
 * location permission it is asked for, and the caller's action is to be repeated once granted.
 */
public class Localizar {

    private static final String TAG = "Localizar";

    private final Activity actividad;
    private final BusPamplonaAplicacion aplicacion;
    private final String destino;
    private final String parametro;
    private final boolean transportePublico;

    public Localizar(Activity actividad, String destino, String parametro, boolean transportePublico) {
        this.actividad = actividad;
        this.aplicacion = (BusPamplonaAplicacion) actividad.getApplication();
        this.destino = destino;
        this.parametro = parametro;
        this.transportePublico = transportePublico;
        if (ContextCompat.checkSelfPermission(actividad, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(actividad, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(actividad, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else {
            localizar();
        }
    }

    @SuppressLint("MissingPermission")
    private void localizar() {
        aplicacion.mostrarProgressDialog(actividad.getString(R.string.cargando), actividad);
        LocationServices.getFusedLocationProviderClient(actividad)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnCompleteListener(actividad, task -> {
                    aplicacion.quitarProgressDialog();
                    Location posicion = task.isSuccessful() ? task.getResult() : null;
                    if (posicion == null) {
                        aplicacion.alert(actividad.getString(R.string.error), actividad.getString(R.string.imposibledatos), actividad);
                    } else {
                        aplicacion.setPosicion(posicion.getLatitude(), posicion.getLongitude());
                        lanzar(posicion.getLatitude() + "," + posicion.getLongitude());
                    }
                });
    }

    private void lanzar(String aqui) {
        switch (destino) {
            case "ParadasCercanas":
                actividad.startActivity(new Intent(actividad, ParadasCercanas.class));
                break;
            case "ComoLlegar":
                if (parametro.startsWith("**")) {
                    ruta(parametro.substring(2), aqui);
                } else {
                    ruta(aqui, parametro);
                }
                break;
            case "FichaParada":
                ruta(aqui, parametro);
                break;
            default:
                // "PuntosRecarga": the points-of-sale screen is not among this version's files.
                Log.w(TAG, "Sin pantalla para " + destino);
        }
    }

    /**
     * Opens the route in the Google Maps app, or in whatever handles the URL when that app is not
     * installed.
     */
    private void ruta(String origen, String llegada) {
        String url = "http://maps.google.com/maps?saddr=" + origen + "&daddr=" + llegada
                + "&dirflg=" + (transportePublico ? "r" : "w") + "&view=map&t=m";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        try {
            actividad.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            actividad.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
