/*
 * Has the application object download arrival estimates for the selected stop in the background,
 * then on the main thread trims them to the stop's line filters and may read them aloud through
 * the accessibility service. doInBackground only triggers the download. onPostExecute reads
 * aplicacion.getEstimaciones(), runs filtrarEstimaciones, and calls pregonEstimaciones once or
 * twice depending on the ncorrespondencia and pregon flags. pregonEstimaciones keeps
 * estimacionViejas between calls so that lines already announced are not repeated. The final flags
 * go back through OnTaskCompleted, so the caller can tell which announcements were made.
 */
package com.bratevio.buspamplona.restws.moventia.requests;

import android.content.Context;
import android.os.AsyncTask;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Estimacion;
import com.bratevio.buspamplona.clases.Parada;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class TaskEstimaciones extends AsyncTask<String, Float, Integer> {

    /**
     * Cap on entries per filtered line in filtrarEstimaciones: a line that appears six times keeps
     * only its first four, in input order.
     */
    private static final int MAX_ESTIMACIONES_LINEA = 4;
    // Por encima de este id la línea se muestra con su etiqueta
    private static final int LIMITE_LETRAS = 40;

    private final BusPamplonaAplicacion aplicacion;
    private final Context context;
    private final Parada parada;
    private ArrayList<Estimacion> estimaciones;
    private boolean recargar;
    private boolean pregon;
    private boolean ncorrespondencia;
    /**
     * Estimates from the previous announcement; pregonEstimaciones skips any line present here.
     * The constructor stores the caller's list by reference, so the clear() on a reload empties
     * that list too. After each announcement the field points at a clone of the newest estimates.
     */
    private ArrayList<Estimacion> estimacionViejas;
    private OnTaskCompleted onTaskCompleted;

    /**
     * Constructor.
     *
     * @param aplicacion     aplicacion
     * @param context        context
     * @param parada         parada
     * @param recargar       recargar
     * @param estimacionViejas estimaciones viejas
     */
    public TaskEstimaciones(BusPamplonaAplicacion aplicacion, Context context, Parada parada, boolean ncorrespondencia, ArrayList<Estimacion> estimacionViejas, boolean recargar, boolean pregon, OnTaskCompleted onTaskCompleted) {
        this.aplicacion = aplicacion;
        this.context = context;
        this.parada = parada;
        this.ncorrespondencia = ncorrespondencia;
        this.estimacionViejas = estimacionViejas;
        this.recargar = recargar;
        this.pregon = pregon;
        this.onTaskCompleted = onTaskCompleted;
    }

    /**
     * Before starting background thread
     * */
    @Override
    protected void onPreExecute() {
        System.out.println("Descargar estimaciones...");
    }

    @Override
    protected Integer doInBackground(String... args) {
        // At night, for a stop with night connections, the download covers yesterday's and today's
        // dates; otherwise only today's. Results are stored in the application object, and the
        // return value is always 0.
        if((BusPamplonaAplicacion.hayCorrespondenciasNocturnas(aplicacion.getParadaSeleccionada()) && BusPamplonaAplicacion.esDeNoche())){
            aplicacion.descargarHorasPasoMoventisNOCHE(String.valueOf(aplicacion.getParadaSeleccionada().getId()), aplicacion.getParadaSeleccionada().getNombre(), aplicacion.generarNuevaFechaAyer(), aplicacion.generarNuevaFechaActual());
        } else{
            aplicacion.descargarHorasPasoMoventis(String.valueOf(aplicacion.getParadaSeleccionada().getId()), aplicacion.getParadaSeleccionada().getNombre(), aplicacion.generarNuevaFechaActual());
        }
        return 0;
    }

    /**
     * After completing background task
     *
     **/
    @Override
    protected void onPostExecute(Integer file_url) {
        // Any exception, such as a missing accessibility service, is printed and the completion
        // callback is then not called.
        try {
            aplicacion.quitarProgressDialog();
            estimaciones = aplicacion.getEstimaciones();
            ArrayList<Estimacion> estimacionesFiltradas = filtrarEstimaciones(estimaciones);
            if(ncorrespondencia && estimacionesFiltradas.size() > 0){
                // The recargar field is passed here, and pregonEstimaciones sets it to false, so
                // the second call below sees false. Example: with all three flags true, the first
                // call clears the old list and announces every line; the second then finds every
                // line already known and announces none.
                pregonEstimaciones(estimacionesFiltradas, recargar);
                ncorrespondencia = false;
            }
            // Same filter on a copy, so this list holds the same entries as the first pass.
            estimacionesFiltradas = filtrarEstimaciones((ArrayList<Estimacion>) estimaciones.clone());
            if(pregon && estimacionesFiltradas.size() > 0){
                pregonEstimaciones(estimacionesFiltradas, recargar);
                pregon = false;
            }
            // A flag cleared above reports that its announcement happened; an empty filtered list
            // leaves it true.
            onTaskCompleted.onFichaParadaCompleted(ncorrespondencia, pregon, recargar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*##### GESTION DE ESTIMACIONES #####*/

    /**
     * Filtrar las estimaciones para una parada en concreto.
     *
     * @param estimacionesParada Estimaciones
     */
    public ArrayList<Estimacion> filtrarEstimaciones(ArrayList<Estimacion> estimacionesParada) {
        if (parada != null) {

            ArrayList<Estimacion> estimacionesNumerosAUsar = new ArrayList<>();
            Estimacion estimacionActual;
            int contadorLineas[] = new int[parada.getFiltros().size()];
            for (int i = 0; i < parada.getFiltros().size(); i++) {
                contadorLineas[i] = 0;
            }

            for (int i = 0; i < estimacionesParada.size(); i++) {
                estimacionActual = estimacionesParada.get(i);
                // Filters hold line ids as strings, so the int id is turned into text for the
                // lookup; lines not in the filters are dropped.
                if (parada.getFiltros().contains("" + estimacionActual.getIdLinea())) {
                    // contains() has already passed, so getIndiceFiltro finds a real position
                    // here.
                    int index = getIndiceFiltro("" + estimacionActual.getIdLinea());
                    if (contadorLineas[index] < MAX_ESTIMACIONES_LINEA) {
                        estimacionesNumerosAUsar.add(estimacionActual);
                        contadorLineas[index]++;
                    }
                }
            }

            // Ascending by minutes; Collections.sort is stable, so equal minutes keep their input
            // order.
            Collections.sort(estimacionesNumerosAUsar, (est1, est2) -> est1.getMinutos() - est2.getMinutos());
            return estimacionesNumerosAUsar;
        }
        return new ArrayList<>();
    }

    /**
     * Buscar la línea de la estimación en el array de filtros y
     * devuelve su posición en el array para contabilizar las estimaciones máximas por línea.
     *
     * @param linea linea
     * @return index filtro
     */
    private int getIndiceFiltro(String linea) {
        for (int i = 0; i < parada.getFiltros().size(); i++) {
            if (parada.getFiltros().get(i).equals(linea))
                return i;
        }
        // When nothing matches, the result is 0, which would count the estimate against the first
        // filter.
        return 0;
    }

    /**
     * Generar un pregón con las estimaciones introducidas.
     *
     * @param estimaciones Estimaciones
     * @param recargar     si es recarga o no
     */
    public void pregonEstimaciones(ArrayList<Estimacion> estimaciones, boolean recargar) {
        // Looked up first but only checked at the send step; if it is null, requireNonNull throws
        // after estimacionViejas has already been replaced.
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        ArrayList<Estimacion> estimacionesPregon = new ArrayList<>();
        ArrayList<Integer> lineasPregonadas = new ArrayList<>();
        ArrayList<Integer> viejasLineas = new ArrayList<>();

        // A reload forgets the previous list so that every line is announced again; clearing
        // this.recargar makes later calls in the same task act as normal updates.
        if (recargar) {
            estimacionViejas.clear();
            this.recargar = false;
        }

        for (Estimacion estimacionNA : estimacionViejas) {
            viejasLineas.add(estimacionNA.getIdLinea());
        }

        for (Estimacion estimacionNA : estimaciones) {
            if (!viejasLineas.contains(estimacionNA.getIdLinea()) && !lineasPregonadas.contains(estimacionNA.getIdLinea())) {
                lineasPregonadas.add(estimacionNA.getIdLinea());
                estimacionesPregon.add(estimacionNA);
            }
        }

        // Stored even when accessibility is off, so the next call compares against this list.
        estimacionViejas = (ArrayList<Estimacion>) estimaciones.clone();

        if (Objects.requireNonNull(am).isEnabled()) {
            // One event carries one text entry per new line; if no line is new, the event is sent
            // with no text.
            AccessibilityEvent pregonEvento = AccessibilityEvent.obtain();
            pregonEvento.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            for (Estimacion estimacionNA : estimacionesPregon) {
                String letraLinea = estimacionNA.getIdLinea() > LIMITE_LETRAS ? aplicacion.getLabelLinea(estimacionNA.getIdLinea()) : String.valueOf(estimacionNA.getIdLinea());
                pregonEvento.getText().add(context.getString(R.string.linea) + "   " + letraLinea + "   " + context.getString(R.string.sentido) + estimacionNA.getDestino() + ",   " + context.getString(R.string.testimado) + estimacionNA.getEstimacion());
            }
            am.sendAccessibilityEvent(pregonEvento);
        }
    }

    /**
     * Listener para el final de la clase actual.
     */
    public interface OnTaskCompleted {
        /**
         * tarea finalizada
         *
         * @param ncorrespondencia
         * @param recargar         si es recarga o no.
         */
        void onFichaParadaCompleted(boolean ncorrespondencia, boolean pregon, boolean recargar);
    }
}
