/*
 * Asks the application object for the service status on a background thread and reports it to the
 * listener on the main thread. A null result from estadoServicio is the only failure signal: it
 * sets errorConexion, and onPostExecute then calls onErrorConexion instead of passing the
 * incidence on.
 */
package com.bratevio.buspamplona.restws.moventia.requests;

import android.os.AsyncTask;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.clases.Incidencia;

public class TaskIndicenciasPlanificadas extends AsyncTask<String, Float, Integer> {

    private final BusPamplonaAplicacion aplicacion;
    private Incidencia incidencia;
    private final OnTaskCompleted onTaskCompleted;
    private boolean errorConexion = false;

    public TaskIndicenciasPlanificadas(BusPamplonaAplicacion aplicacion, OnTaskCompleted onTaskCompleted) {
        this.aplicacion = aplicacion;
        this.onTaskCompleted = onTaskCompleted;
    }

    /**
     * Before starting background thread
     * */
    @Override
    protected void onPreExecute() {
        System.out.println("Descargar incidencias planificadas...");
    }

    @Override
    protected Integer doInBackground(String... args) {
        // Reset at the start so the flag reflects only this run.
        errorConexion = false;
        incidencia = aplicacion.estadoServicio();
        if (incidencia == null) {
            errorConexion = true;
        }
        return 0;
    }

    /**
     * After completing background task
     **/
    @Override
    protected void onPostExecute(Integer file_url) {
        // Exactly one of the two callbacks runs per execution, chosen by the flag set in
        // doInBackground.
        if (!errorConexion) {
            onTaskCompleted.onGetIncidenciasPlanificadasCompleted(incidencia);
        } else {
            onTaskCompleted.onErrorConexion();
        }
    }

    public interface OnTaskCompleted {

        /**
         * tarea finalizada
         *
         * @param incidencia
         */
        void onGetIncidenciasPlanificadasCompleted(Incidencia incidencia);

        /**
         * error
         */
        void onErrorConexion();
    }
}
