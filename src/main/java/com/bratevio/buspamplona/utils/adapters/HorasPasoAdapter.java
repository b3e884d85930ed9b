/*
 * Builds one list row per stop of the selected route, showing the stop name, a start, middle or
 * end icon tinted with the selected line's colour, and the passing time for the currently selected
 * trip, read from the fragment's static estimate map. Tapping a row collects that stop's times
 * across every trip in the map and sorts them in time order, with passes between midnight and
 * 06:00 counted as the next day. It then lists them in a dialog. Picking one stores that trip's
 * key as the selected trip, clears the fragment's start flag and asks the holding fragment to
 * reload.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.HoraDePaso;
import com.bratevio.buspamplona.clases.Horarioteorico;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.infolineas.FragmentListaHorasPasoInfoLineas;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

public class HorasPasoAdapter extends ArrayAdapter<Parada> {

    private Context context;
    private FragmentListaHorasPasoInfoLineas fragmentHolder;
    private BusPamplonaAplicacion aplicacion;
    private ArrayList<Parada> items;
    /**
     * When true, the first and last entries of a trip's time list can match the same stop, so the
     * matching below skips pairing one end of the list with the opposite end of the rows.
     */
    private boolean esLineaCircular;

    private LayoutInflater inflater;

    /**
     * The items list is handed to ArrayAdapter as well, so row positions index straight into it.
     */
    public HorasPasoAdapter(Context context, int resource, ArrayList<Parada> items, Boolean esLineaCircular, BusPamplonaAplicacion aplicacion, FragmentListaHorasPasoInfoLineas fragmentHolder) {
        super(context, resource, items);

        this.context = context;
        this.aplicacion = aplicacion;
        this.items = items;
        this.fragmentHolder = fragmentHolder;
        this.esLineaCircular = esLineaCircular;

        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated with no parent on every call and convertView is ignored, so the
        // id, tag and click listener are set fresh each time.
        View v = inflater.inflate(R.layout.custom_row_info_paradas_horas, null);

        try {
            final Parada parada = items.get(position);

            TextView nombreParada = (TextView) v.findViewById(R.id.text);
            String des_parada = parada.getNombre();
            // des_parada is only the spoken form used in the content description; the visible text
            // keeps the raw name. Cl and Pl are replaced only as whole words, the others wherever
            // they occur.
            if(parada.getNombre().contains("nº")){
                des_parada = des_parada.replaceAll("nº", "número");
            }
            if(parada.getNombre().contains("c/")){
                des_parada = des_parada.replaceAll("c/", "calle");
            }
            if(parada.getNombre().contains("Cl")){
                des_parada = des_parada.replaceAll("(?<!\\p{L})Cl(?!\\p{L})", "calle");
            }
            if(parada.getNombre().contains("Pl")){
                des_parada = des_parada.replaceAll("(?<!\\p{L})Pl(?!\\p{L})", "plaza");
            }

            nombreParada.setText(parada.getNombre());
            // The row's view id becomes the stop id, so rows for the same stop share an id.
            v.setId(parada.getId());

            ImageView icono = (ImageView) v.findViewById(R.id.icono);
            if (position == 0) {
                icono.setImageResource(R.drawable.ic_inicio_linea);
            } else if (position == aplicacion.getTrayectoSeleccionado().getParadas().size() - 1) {
                icono.setImageResource(R.drawable.ic_final_linea);
            } else {
                icono.setImageResource(R.drawable.ic_linea);
            }

            // parseColor throws on a malformed colour string; the outer catch then returns the row
            // as built so far, with no time, description or click listener.
            icono.setBackgroundColor(Color.parseColor(aplicacion.getLineaSeleccionada().getColor()));

            TextView horaPaso = (TextView) v.findViewById(R.id.hora);
            // Stays "---" when no entry of the selected trip matches this stop, or when the lookup
            // throws, for example when the map has no list for the selected trip key and
            // requireNonNull fails.
            String hora = "---";

            try {

                // The map is keyed by trip code, and each value is that trip's list of scheduled
                // passes with a stop id and a minute count.
                ArrayList<Horarioteorico> lista = FragmentListaHorasPasoInfoLineas.getMatrizEstimaciones().get(FragmentListaHorasPasoInfoLineas.getVueltaseleccionada());

                NumberFormat formatter = new DecimalFormat("00");

                // The loop does not stop at the first match, so if the stop occurs more than once
                // in the list, the last non-skipped match sets the time.
                for(int i = 0; i<Objects.requireNonNull(lista).size(); i++){
                    Horarioteorico t = lista.get(i);
                    //Si las paradas coinciden
                    if(parada.getId() == Integer.parseInt(t.getIdParada())) {
                        // On a circular line with 10 rows, list entry 0 is ignored for row 9 and
                        // the last list entry is ignored for row 0. The shared terminal stop
                        // therefore shows its departure at the first row and its arrival at the
                        // last.
                        if(esLineaCircular && ((i == 0) || (i == lista.size()-1)) && ((i == 0 && position == items.size()-1) || (i == lista.size()-1 && position == 0))){
                            //Nothing
                        } else {
                            // Minutes count from midnight, and values of 1440 or more run past
                            // midnight, so 1440 is subtracted. For example, 1455 gives 15, shown
                            // as "00:15", and 545 gives "09:05"; the "00" pattern pads both parts
                            // to two digits.
                            if(Integer.parseInt(t.getMinutos()) >= 1440){
                                hora=formatter.format((Integer.parseInt(t.getMinutos())-1440)/60)+":"+formatter.format((Integer.parseInt(t.getMinutos())-1440)%60);
                            } else {
                                hora=formatter.format((Integer.parseInt(t.getMinutos()))/60)+":"+formatter.format((Integer.parseInt(t.getMinutos()))%60);
                            }
                        }
                    }
                }

            } catch (Exception e){
                e.printStackTrace();
            }

            horaPaso.setText(hora);
            // Spoken as the expanded stop name, the passing-time label, the time and the tap
            // prompt, all lowercased.
            v.setContentDescription((des_parada+", "+context.getResources().getString(R.string.horapaso)+", "+hora+"."+context.getResources().getString(R.string.pulsecambiar)).toLowerCase());

            // The position is stored as the tag so the click handler can read it back as pos.
            v.setTag(position);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (int) view.getTag();

                    final ArrayList<String> lineas = new ArrayList<>();
                    try {
                        NumberFormat formatter = new DecimalFormat("00");
                        // Each trip with a pass at this stop adds an entry of the form time, dash,
                        // trip key, such as "07:30-12", and the same circular-line end rule as
                        // above applies.
                        for (Map.Entry<Integer,ArrayList<Horarioteorico>> entrada: FragmentListaHorasPasoInfoLineas.getMatrizEstimaciones().entrySet()) {
                            final Integer key = entrada.getKey();
                            final ArrayList<Horarioteorico> lista = entrada.getValue();

                            for(int i=0; i<lista.size(); i++) {
                                Horarioteorico t = lista.get(i);

                                if (parada.getId() == Integer.parseInt((t.getIdParada()))) {

                                    if(esLineaCircular && ((i == 0) || (i == lista.size()-1)) && ((i == 0 && pos == items.size()-1) || (i == lista.size()-1 && pos == 0))){
                                        //Nothing
                                    } else {
                                        if(Integer.parseInt(t.getMinutos()) >= 1440){
                                            lineas.add(formatter.format((Integer.parseInt(t.getMinutos())-1440)/60)+":"+formatter.format((Integer.parseInt(t.getMinutos())-1440)%60)+"-"+key);
                                        } else {
                                            lineas.add(formatter.format((Integer.parseInt(t.getMinutos()))/60)+":"+formatter.format((Integer.parseInt(t.getMinutos()))%60)+"-"+key);
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // The dialog is built and shown even when no pass was found, in which case it
                    // has a title and no items.
                    AlertDialog.Builder builder = new AlertDialog.Builder(HorasPasoAdapter.this.context);
                    builder.setTitle(R.string.selecthoradepaso);

                    final String[] expediciones = new String[lineas.size()];
                    ArrayList<HoraDePaso> pasos= new ArrayList<>();
                    final Calendar hora = Calendar.getInstance();
                    Calendar horaMedianoche = Calendar.getInstance();
                    Calendar horaInicioDia = Calendar.getInstance();

                    try {

                        // Yesterday at 23:59:59 and today at 06:00:59 bound the window of
                        // early-morning times. Both calendars otherwise keep the current date.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        Date horaLimiteInferior = sdf.parse("23:59:59");
                        Date horaLimiteSuperior = sdf.parse("06:00:59");

                        horaMedianoche.add(Calendar.DAY_OF_MONTH, -1);

                        horaMedianoche.set(Calendar.HOUR_OF_DAY,horaLimiteInferior.getHours());
                        horaMedianoche.set(Calendar.MINUTE, horaLimiteInferior.getMinutes());
                        horaMedianoche.set(Calendar.SECOND, horaLimiteInferior.getSeconds());

                        horaInicioDia.set(Calendar.HOUR_OF_DAY, horaLimiteSuperior.getHours());
                        horaInicioDia.set(Calendar.MINUTE, horaLimiteSuperior.getMinutes());
                        horaInicioDia.set(Calendar.SECOND, horaLimiteSuperior.getSeconds());

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    
                    for(int i=0; i<lineas.size(); i++){

                        expediciones[i] = lineas.get(i);

                        try {

                            HoraDePaso paso= new HoraDePaso();

                            // The string is split at the first dash. The time part never contains
                            // one, so everything after it is the trip key.
                            String hora2 = expediciones[i].substring(0,expediciones[i].indexOf("-"));
                            String codExped = expediciones[i].substring(expediciones[i].indexOf("-")+1);
                            // Each pass starts from today's date, copied from horaInicioDia, and
                            // then takes its own hour and minute with seconds set to zero.
                            hora.setTime(horaInicioDia.getTime());
                            hora.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hora2.substring(0,hora2.indexOf(":"))));
                            hora.set(Calendar.MINUTE,Integer.parseInt(hora2.substring(hora2.indexOf(":")+1)));
                            hora.set(Calendar.SECOND,0);

                            // A pass at 00:15 falls between yesterday 23:59:59 and today 06:00:59,
                            // so it moves to tomorrow and sorts after a 23:40 pass. A pass at
                            // 07:00 is outside the window and stays today.
                            if(hora.getTime().getTime() >= horaMedianoche.getTime().getTime() && hora.getTime().getTime() <= horaInicioDia.getTime().getTime()){
                                hora.add(Calendar.DAY_OF_MONTH,1);
                            }

                            paso.setStringHora(hora2);
                            paso.setIdExpedicion(Integer.parseInt(codExped));
                            paso.setDateHora(hora.getTime());
                            pasos.add(paso);

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    // The order comes from HoraDePaso's own comparison.
                    Collections.sort(pasos);

                    final String[] codExpediciones = new String[lineas.size()];
                    final String[] expedicionesOrdenadas = new String[lineas.size()];

                    // Labels and trip codes are copied in the same sorted order, so a dialog index
                    // points to the same pass in both arrays.
                    for(int i = 0; i < expediciones.length; i++){
                        expedicionesOrdenadas[i] = pasos.get(i).getStringHora();
                        codExpediciones[i] = String.valueOf(pasos.get(i).getIdExpedicion());
                    }

                    builder.setItems(expedicionesOrdenadas, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            FragmentListaHorasPasoInfoLineas.setVueltaseleccionada(Integer.parseInt(codExpediciones[item]));
                            FragmentListaHorasPasoInfoLineas.setInicio(false);
                            fragmentHolder.cargarPantalla();
                            dialog.dismiss();
                        }
                    });

                    //Creamos el dialog
                    AlertDialog alert = builder.create();
                    //Mostramos el dialog
                    alert.show();

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return v;
    }

}
