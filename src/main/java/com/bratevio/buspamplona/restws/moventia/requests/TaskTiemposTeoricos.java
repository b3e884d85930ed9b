/*
 * Loads the scheduled passing times for the selected route and a given date in the background,
 * then groups them by expedition for the listener. doInBackground passes the date in args[0] to
 * descargarHorasPaso. onPostExecute removes the progress dialog and then either reports an error
 * or, when fichaParada is false, builds matrizEstimaciones from aplicacion.getHorarios() and calls
 * onFragmentListaCompleted. With fichaParada true, a successful run calls no listener method.
 */
package com.bratevio.buspamplona.restws.moventia.requests;

import android.content.Context;
import android.os.AsyncTask;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.clases.Horarioteorico;
import com.bratevio.buspamplona.clases.Trayecto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class TaskTiemposTeoricos extends AsyncTask<String, Float, Integer> {

    private final BusPamplonaAplicacion aplicacion;
    private Context context;
    private int vueltaseleccionada;
    private boolean inicio;
    private boolean fichaParada;
    private HashMap<Integer, ArrayList<Horarioteorico>> matrizEstimaciones;
    private OnTaskCompleted onTaskCompleted;
    /**
     * No initializer; doInBackground sets it to false before any work.
     */
    private boolean errorConexion;

    public TaskTiemposTeoricos(BusPamplonaAplicacion aplicacion, Context context, int vueltaseleccionada, boolean inicio, boolean fichaParada, OnTaskCompleted onTaskCompleted) {
        this.aplicacion = aplicacion;
        this.context = context;
        this.vueltaseleccionada = vueltaseleccionada;
        this.inicio = inicio;
        this.fichaParada = fichaParada;
        this.onTaskCompleted = onTaskCompleted;
    }

    /**
     * Before starting background thread
     * */
    @Override
    protected void onPreExecute() {
        System.out.println("Descargar tiempos teoricos...");
    }

    @Override
    protected Integer doInBackground(String... args) {
        try {
            errorConexion = false;
            Trayecto trayecto = aplicacion.getTrayectoSeleccionado();
            // args[0] must hold the date (yyyyMMdd); a missing argument throws and counts as a
            // connection error.
            String fecha = args[0];
            // A false return counts as a connection error. An exception is printed and also sets
            // errorConexion.
            if(!aplicacion.descargarHorasPaso(trayecto, fecha)){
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
     *
     **/
    @Override
    protected void onPostExecute(Integer file_url) {
        // Removed before branching, so the dialog goes away on error, on success, and in the
        // fichaParada case alike.
        aplicacion.quitarProgressDialog();
        if(errorConexion){
            onTaskCompleted.onErrorConexion();
        }else{
            if(!fichaParada){
                matrizEstimaciones = new HashMap<>();
                ArrayList<Horarioteorico> horarios = aplicacion.getHorarios();
                Horarioteorico horarioteorico;
                // Only entries of the selected route are kept, grouped by expedition id in list
                // order. Example: route-12 entries with expediciones 5, 5, 8 plus one route-3
                // entry give {5: [first, second], 8: [third]}.
                for (int i = 0; i < horarios.size(); ++i) {
                    horarioteorico = horarios.get(i);
                    if (Integer.parseInt(horarioteorico.getIdTrayecto()) == aplicacion.getTrayectoSeleccionado().getIdTrayecto()) {
                        // Because of the null check, requireNonNull never throws here; this branch
                        // only appends to the existing list.
                        if (matrizEstimaciones.get(Integer.valueOf(horarioteorico.getIdExpedicion())) != null)
                            Objects.requireNonNull(matrizEstimaciones.get(Integer.valueOf(horarioteorico.getIdExpedicion()))).add(horarioteorico);
                        else {
                            ArrayList<Horarioteorico> nuevalista = new ArrayList<>();
                            nuevalista.add(horarioteorico);
                            matrizEstimaciones.put(Integer.valueOf(horarioteorico.getIdExpedicion()), nuevalista);
                        }
                    }
                }

                try {
                    // Taken from the first entry of the unfiltered list, which may belong to
                    // another route. On an empty list, get(0) throws, the exception is printed,
                    // and the constructor value is kept.
                    vueltaseleccionada = Integer.parseInt(aplicacion.getHorarios().get(0).getIdExpedicion());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A successful load always reports inicio as true, whatever was passed in.
                inicio = true;
                onTaskCompleted.onFragmentListaCompleted(vueltaseleccionada, inicio, matrizEstimaciones);
            }
        }
    }

    public interface OnTaskCompleted {
        /**
         * tarea finalizada
         */
        void onFragmentListaCompleted(int vuelta, boolean inicio, HashMap<Integer, ArrayList<Horarioteorico>> hashMapEstimaciones);

        /**
         * error
         */
        void onErrorConexion();
    }
}
