/*
 * Shows the theoretical passing times of the application's selected trip as a list, loading them
 * through TaskTiemposTeoricos each time the view is created. The task's callback stores the
 * returned round number, start flag and round-to-times map in static fields, so the values outlive
 * any one fragment instance. It then calls cargarPantalla, which works out whether the route is
 * circular. On a first load it also picks the round whose next time at the first stop comes
 * soonest after now, and attaches the adapter. The static getters and setters expose the times and
 * let other code change the selected round and start flag before the next load.
 */
package com.bratevio.buspamplona.infolineas;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Horarioteorico;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.restws.moventia.requests.TaskTiemposTeoricos;
import com.bratevio.buspamplona.utils.adapters.HorasPasoAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class FragmentListaHorasPasoInfoLineas extends Fragment {

    public static final String TAG = "Informacion de las lineas horas paso";

    private Context context;
    private static BusPamplonaAplicacion aplicacion;
    /**
     * Round number mapped to that round's times; obtenerVueltaSegunHora treats position 0 and the
     * last position of each list as the two ends of the round.
     */
    private static HashMap<Integer, ArrayList<Horarioteorico>> matrizEstimaciones;
    private static int vueltaseleccionada;
    /**
     * When true, cargarPantalla replaces the selected round with the one derived from the current
     * time; it is sent to the task and overwritten by the value the task hands back.
     */
    private static boolean inicio = true;

    /**
     * Recomputed in cargarPantalla before obtenerVueltaSegunHora reads it, so a value left over
     * from another trip never reaches the search.
     */
    private static boolean esLineaCircular = true;
    private ListView lista;

    public static FragmentListaHorasPasoInfoLineas newInstance() {
        return new FragmentListaHorasPasoInfoLineas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_info_lineas_horas_paso, container, false);
        aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();
        context = getContext();

        lista = rootView.findViewById(R.id.listaparadas);

        //Analytics
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(requireActivity(), FragmentListaHorasPasoInfoLineas.TAG);

        // lista must already be assigned here, because the task's callback calls cargarPantalla,
        // which sets the adapter on it.
        executeTaskTiemposTeoricos();
        return rootView;
    }

    private void executeTaskTiemposTeoricos(){
        //Progress
        aplicacion.mostrarProgressDialog(getString(R.string.cargando), requireActivity());
        // The current static round and start flag go to the task; the callback writes the task's
        // values back into the statics before redrawing.
        TaskTiemposTeoricos taskTiemposTeoricos = new TaskTiemposTeoricos(aplicacion, context, vueltaseleccionada, inicio, false, new TaskTiemposTeoricos.OnTaskCompleted() {
            @Override
            public void onFragmentListaCompleted(int vueltaseleccionada, boolean inicio, HashMap<Integer, ArrayList<Horarioteorico>> matrizEstimaciones) {
                //stop loading dialog
                aplicacion.quitarProgressDialog();
                FragmentListaHorasPasoInfoLineas.vueltaseleccionada = vueltaseleccionada;
                FragmentListaHorasPasoInfoLineas.inicio = inicio;
                FragmentListaHorasPasoInfoLineas.matrizEstimaciones = matrizEstimaciones;
                cargarPantalla();
            }

            @Override
            public void onErrorConexion() {
                aplicacion.quitarProgressDialog();
                showErrorConexionAlert();
            }
        });
        // The request is made for the date held in the application's fecha_trayectos_cambiada
        // field.
        taskTiemposTeoricos.execute(aplicacion.fecha_trayectos_cambiada);
   }

    /**
     * Construye una fecha a partir de sus componentes
     * @param year anho
     * @param month mes
     * @param day dia
     * @param hour hora
     * @param minute minutos
     * @return date
     */
    private static Date getDate(int year, int month, int day, int hour, int minute){
        // Starts from the current time in the default time zone and overwrites each field; seconds
        // and milliseconds are zeroed so results compare at whole-minute precision, and month uses
        // Calendar's zero-based numbering.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH,day);
        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,minute);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        return calendar.getTime();
    }

    public static HashMap<Integer, ArrayList<Horarioteorico>> getMatrizEstimaciones() {
        return matrizEstimaciones;
    }

    public static int getVueltaseleccionada() {
        return vueltaseleccionada;
    }

    public static void setVueltaseleccionada(int vueltaseleccionada) {
        FragmentListaHorasPasoInfoLineas.vueltaseleccionada = vueltaseleccionada;
    }

    public static void setInicio(boolean inicio) {
        FragmentListaHorasPasoInfoLineas.inicio = inicio;
    }

    /**
     * Identifica la vuelta a la hora actual
     * @return int
     */
    private static int obtenerVueltaSegunHora(Parada parada){
        // Scans every round and every time entry for the given stop, turns its minute count into a
        // clock time today, and keeps the round of the entry with the smallest raw minute count
        // that is still later than now. Returns -1 when nothing qualifies or when any exception
        // occurs, such as a null map or a non-numeric stop id or minute value.
        Calendar cal = Calendar.getInstance();
        Date ahora = new Date(), fecha;
        DecimalFormat df = new DecimalFormat("00");

        int vuelta = -1;
        try{

            // Starting value that any realistic minute count is lower than, so the first
            // qualifying entry always wins.
            int minMinutos = 100000;
            Iterator it = matrizEstimaciones.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<Integer, ArrayList<Horarioteorico>> e = (Map.Entry)it.next();
                Integer keyVuelta = e.getKey();
                ArrayList<Horarioteorico> tiemposVuelta = e.getValue();

                for(int i=0; i<tiemposVuelta.size(); i++){
                    Horarioteorico tiempo = tiemposVuelta.get(i);
                    String hora = "", minuto = "";
                    if(parada.getId() == Integer.parseInt(tiempo.getIdParada())){
                        // For circular lines this condition is true for every index except the
                        // last of the list, so the final entry is ignored; for non-circular lines
                        // every entry counts.
                        if(!esLineaCircular || i!=0 && i!=tiemposVuelta.size()-1 || i!=tiemposVuelta.size()-1){ //En lineas circulares se salta la ultima parada de la vuelta
                            //Para los servicios nocturnos
                            if(Integer.parseInt(tiempo.getMinutos()) >= 1440){
                                // Minute counts of 1440 or more fall after midnight and are
                                // wrapped to a clock time, e.g. 1505 becomes 65 minutes, giving
                                // hour "01" and minute "05".
                                hora = df.format((Integer.parseInt(tiempo.getMinutos())-1440)/60);
                                minuto = df.format((Integer.parseInt(tiempo.getMinutos())-1440)%60);
                            }else{
                                hora = df.format((Integer.parseInt(tiempo.getMinutos()))/60);
                                minuto = df.format((Integer.parseInt(tiempo.getMinutos()))%60);
                            }
                            fecha = getDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), Integer.parseInt(hora), Integer.parseInt(minuto));
                            // Example: at 10:00, entries 590 (09:50), 610 (10:10) and 640 (10:40)
                            // give 610, since 590 is past and 640 is larger. The raw count, not
                            // the wrapped one, is what is compared against minMinutos.
                            if (fecha.after(ahora) && Integer.parseInt(tiempo.getMinutos()) < minMinutos) {
                                minMinutos = Integer.parseInt(tiempo.getMinutos());
                                vuelta = keyVuelta;
                            }
                        }
                    }
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return vuelta;
    }


    /**
     * Funcion que carga la vista en la pantalla
     */
    public void cargarPantalla(){

        // The route counts as circular when the first and last stops have the same name; get(0)
        // throws if the trip has no stops.
        esLineaCircular = true;
        Parada anterior = aplicacion.getTrayectoSeleccionado().getParadas().get(0);
        Parada ultima = aplicacion.getTrayectoSeleccionado().getParadas().get(aplicacion.getTrayectoSeleccionado().getParadas().size()-1);

        if(!anterior.getNombre().equals(ultima.getNombre())){
            esLineaCircular = false;
        }

        // inicio is not reset here, so every redraw while it is true recomputes the round; a
        // result of -1 keeps the previously selected round.
        if(inicio){
            int vueltaSegunHora = obtenerVueltaSegunHora(aplicacion.getTrayectoSeleccionado().getParadas().get(0));
            if(vueltaSegunHora != -1){
                vueltaseleccionada = vueltaSegunHora;
            }
        }

        // The adapter receives this fragment along with the stops and the circular flag.
        HorasPasoAdapter adapter = new HorasPasoAdapter(context, R.layout.custom_row_info_paradas_horas, aplicacion.getTrayectoSeleccionado().getParadas(), esLineaCircular, aplicacion, this);
        lista.setAdapter(adapter);
    }

    private void showErrorConexionAlert(){
        // Any exception while building or showing the dialog is only printed, and no message
        // reaches the user.
        try{
            //Dialogo de error con la peticion
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.error))
                    .setMessage(context.getResources().getString(R.string.sin_info_de_horas_paso))
                    .setCancelable(false)
                    .setNegativeButton("OK",
                            (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
