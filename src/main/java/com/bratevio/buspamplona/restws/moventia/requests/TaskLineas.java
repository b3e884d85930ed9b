/*
 * Triggers the download of the bus lines through the application object on a background thread and
 * tells the listener whether it worked. The lines stay in the application object. The listener
 * only gets a success call or an error call, chosen from the boolean that descargarLineas returns.
 */
package com.bratevio.buspamplona.restws.moventia.requests;

import android.os.AsyncTask;

import com.bratevio.buspamplona.BusPamplonaAplicacion;

public class TaskLineas extends AsyncTask<String, Float, Integer> {

    private final BusPamplonaAplicacion aplicacion;
    private final OnTaskCompleted onTaskCompleted;
    private boolean errorConexion = false;

    /**
     * Constructor.
     *
     * @param aplicacion aplicacion
     */
    public TaskLineas(BusPamplonaAplicacion aplicacion, OnTaskCompleted onTaskCompleted) {
        this.aplicacion = aplicacion;
        this.onTaskCompleted = onTaskCompleted;
    }

    /**
     * Before starting background thread
     * */
    @Override
    protected void onPreExecute() {
        System.out.println("Descargar lineas...");
    }

    @Override
    protected Integer doInBackground(String... args) {
        errorConexion = false;
        // A false return counts as a connection error. The int result is always 0, and
        // onPostExecute does not use it.
        if(!aplicacion.descargarLineas()){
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
            onTaskCompleted.onGetLineasCompleted();
        }
    }

    public interface OnTaskCompleted {
        /**
         * tarea finalizada
         */
        void onGetLineasCompleted();

        /**
         * error
         */
        void onErrorConexion();
    }
}
