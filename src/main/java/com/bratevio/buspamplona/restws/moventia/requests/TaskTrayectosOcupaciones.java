/*
 * Builds an expedition identifier for one estimate. It fetches the routes of a line within a zone,
 * finds the route whose ID_TRAYECTO matches the estimate, and composes the id from the current
 * date, that route's start time, and the estimate's line, route, direction and trip numbers. The
 * estimate's fields are copied at construction, the zone comes in args[0], and the id or an error
 * goes to the listener on the main thread.
 */
package com.bratevio.buspamplona.restws.moventia.requests;

import android.os.AsyncTask;
import android.util.Log;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.clases.Estimacion;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskTrayectosOcupaciones extends AsyncTask<String, Float, Integer> {

    private final int idLinea;
    private final int idLineaWS;
    private final int idTrayecto;
    private final int idTrip;
    private final BusPamplonaAplicacion aplicacion;
    private final OnTaskCompleted onTaskCompleted;
    private String idExpedicion;
    private boolean errorConexion = false;

    public TaskTrayectosOcupaciones(Estimacion estimacion, BusPamplonaAplicacion aplicacion, OnTaskCompleted onTaskCompleted) {
        this.idLinea = estimacion.getIdLinea();
        this.idLineaWS = estimacion.getIdLineaWS();
        this.idTrayecto = estimacion.getIdTrayecto();
        this.idTrip = estimacion.getIdTrip();
        this.aplicacion = aplicacion;
        this.onTaskCompleted = onTaskCompleted;
    }

    /**
     * Before starting background thread
     * */
    @Override
    protected void onPreExecute() {
        System.out.println("Descargar trayectos...");
    }

    @Override
    protected Integer doInBackground(String... args) {
        errorConexion = false;
        String idZona = args[0];
        try{
            // A web-service line id of 0 falls back to the Moventis id of the selected line.
            String metodo = "zonas/linea/1/" + ((idLineaWS == 0) ? aplicacion.getLineaSeleccionada().getIdLineaMoventis() : String.valueOf(idLineaWS)) + "/" + idZona;
            Log.d("metodo", "metodo:" + metodo);
            String json = aplicacion.llamarGET(metodo);
            JSONObject objectExpedicion = new JSONObject(json);
            // A null response and any exception in this block both count as connection errors.
            if (json != null) {
                JSONArray arrayTrayectos = objectExpedicion.getJSONArray("Trayectos");
                JSONObject jsonTrayecto;
                for (int i = 0; i < arrayTrayectos.length(); i++) {
                    jsonTrayecto = arrayTrayectos.getJSONObject(i);
                    // If no route matches, idExpedicion stays null and onTrayectosCompleted
                    // receives null.
                    if (Integer.parseInt(jsonTrayecto.getString("ID_TRAYECTO")) == idTrayecto) {
                        int trayectoId = jsonTrayecto.getInt("INI_TRAYECTO");
                        int sentidoId = (jsonTrayecto.getString("SENTIDO").equals("V")) ? 2 : 1;
                        idExpedicion = aplicacion.generarNuevaFechaActual() + parsearHora(trayectoId) + formatWith5Zeros(idLinea) + formatWith3Zeros(idTrayecto) + sentidoId + idTrip;
                        break;
                    }
                }
            } else{
                errorConexion = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorConexion = true;
        }
        return 0;
    }

    /**
     * After completing background task
     **/
    @Override
    protected void onPostExecute(Integer file_url) {
        if(errorConexion){
            onTaskCompleted.onErrorConexion();
        }else{
            onTaskCompleted.onTrayectosCompleted(idExpedicion);
        }
    }

    // Minutos desde medianoche a formato HMM
    private String parsearHora(int hoy) {
        // The hour is not padded, so the width varies: 545 gives 905 and 605 gives 1005.
        int frq = hoy / 60;
        int frq2 = hoy % 60;
        return String.format(Locale.US, "%d%02d", frq, frq2);
    }

    private String formatWith5Zeros(int valor) {
        // Values wider than five digits are kept whole, so 123456 stays 123456.
        return String.format(Locale.US, "%05d", valor);
    }

    private String formatWith3Zeros(int valor) {
        return String.format(Locale.US, "%03d", valor);
    }

    public interface OnTaskCompleted {
        /**
         * tarea finalizada
         */
        void onTrayectosCompleted(String idExpedicion);

        /**
         * error
         */
        void onErrorConexion();
    }
}
