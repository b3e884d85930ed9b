/*
 * Downloads the routes of a line in the background, inserts a header entry wherever the direction
 * changes, and on the main thread splits the result into outbound and return lists for the
 * listener. doInBackground takes the line id from args[0] and stores the list with headers through
 * aplicacion.setTrayectos. onPostExecute reads that list back with getTrayectos.
 */
package com.bratevio.buspamplona.restws.moventia.requests;

import android.content.Context;
import android.os.AsyncTask;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Trayecto;

import java.util.ArrayList;

public class TaskTrayectos extends AsyncTask<String, Float, Integer> {

    private final BusPamplonaAplicacion aplicacion;
    private final Context context;
    private final OnTaskCompleted onTaskCompleted;
    private boolean errorConexion = false;

    public TaskTrayectos(BusPamplonaAplicacion aplicacion, Context context, OnTaskCompleted onTaskCompleted) {
        this.aplicacion = aplicacion;
        this.context = context;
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
        String idLinea = args[0];
        if(!aplicacion.descargarTrayectos(aplicacion.getLineaSeleccionada(), idLinea)){
            errorConexion = true;
        } else {
            ArrayList<Trayecto> lTrayectos = new ArrayList<>();
            // If the line has no routes, setTrayectos is not called, and onPostExecute splits
            // whatever list the application object already held.
            if(aplicacion.getLineaSeleccionada().getTrayectos() != null) {
                String anterior = "";
                for (int i = 0; i < aplicacion.getLineaSeleccionada().getTrayectos().size(); i++) {
                    Trayecto actual = aplicacion.getLineaSeleccionada().getTrayectos().get(i);
                    // Cabecera de sección al cambiar de sentido
                    if (!actual.getSentido().equals(anterior)) {
                        if ((actual.getSentido()).toUpperCase().equals("I"))
                            lTrayectos.add(new Trayecto(-1, 0, context.getString(R.string.ida), "", "", "", "", null));
                        else if ((actual.getSentido()).toUpperCase().equals("V"))
                            lTrayectos.add(new Trayecto(-1, 0, context.getString(R.string.vuelta), "", "", "", "", null));
                    }
                    anterior = actual.getSentido();
                    lTrayectos.add(actual);
                }
                aplicacion.setTrayectos(lTrayectos);
            }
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
            ArrayList<Trayecto> trayectosIda = new ArrayList<>();
            ArrayList<Trayecto> trayectosVuelta = new ArrayList<>();
            for (Trayecto trayectoActual : aplicacion.getTrayectos()) {
                // Matching here is case-sensitive. Headers are placed by their name, and an entry
                // that passes neither test is left out of both lists.
                if (trayectoActual.getSentido().equals("I") || trayectoActual.getNombre().equals(context.getString(R.string.ida)))
                    trayectosIda.add(trayectoActual);
                else if (trayectoActual.getSentido().equals("V") || trayectoActual.getNombre().equals(context.getString(R.string.vuelta)))
                    trayectosVuelta.add(trayectoActual);
            }
            onTaskCompleted.onSeleccionTrayectoCompleted(trayectosIda, trayectosVuelta);
        }
    }

    public interface OnTaskCompleted {
        /**
         * tarea finalizada
         */
        void onSeleccionTrayectoCompleted(ArrayList<Trayecto> trayectosIda, ArrayList<Trayecto> trayectosVuelta);

        /**
         * error
         */
        void onErrorConexion();
    }
}
