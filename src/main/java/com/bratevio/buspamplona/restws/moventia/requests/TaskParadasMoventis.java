/*
 * Has the application object download the stops of the Moventis zone for the current date in the
 * background, then reports success or failure to the listener. The stops stay in the application
 * object. Only the boolean from descargarParadasZonaMoventis decides which callback runs.
 */
package com.bratevio.buspamplona.restws.moventia.requests;

import android.os.AsyncTask;

import com.bratevio.buspamplona.BusPamplonaAplicacion;

public class TaskParadasMoventis extends AsyncTask<String, Float, Integer> {

    private final BusPamplonaAplicacion aplicacion;
    private final OnTaskCompleted onTaskCompleted;
    private boolean errorConexion = false;

    public TaskParadasMoventis(BusPamplonaAplicacion aplicacion, OnTaskCompleted onTaskCompleted) {
        this.aplicacion = aplicacion;
        this.onTaskCompleted = onTaskCompleted;
    }

    /**
     * Before starting background thread
     * */
    @Override
    protected void onPreExecute() {
        System.out.println("Descargar paradas zona Moventis...");
    }

    @Override
    protected Integer doInBackground(String... args) {
        errorConexion = false;
        // The date is computed when doInBackground runs, not when the task is built; a false
        // return counts as a connection error.
        if(!aplicacion.descargarParadasZonaMoventis(aplicacion.generarNuevaFechaActual())){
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
        if(errorConexion){
            onTaskCompleted.onErrorConexion();
        }else{
            onTaskCompleted.onGetParadasCompleted();
        }
    }

    public interface OnTaskCompleted {
        /**
         * tarea finalizada
         */
        void onGetParadasCompleted();

        /**
         * error
         */
        void onErrorConexion();
    }
}
