/*
 * Detail screen for the planned incident the application object holds as selected. onCreate binds
 * the views and calls inicializar, which fills each text from the event, hides the directions row
 * when there is no map location, and then attaches the click listeners. The agenda row opens a
 * calendar insert, with begin and end times parsed from "yyyy-MM-dd HH:mm:ss" strings. The
 * directions row hands the event's map location to Localizar. Any exception during setup is shown
 * through the application's alert with the exception's message.
 */
package com.bratevio.buspamplona.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.IncidenciaPlanificada;
import com.bratevio.buspamplona.geoloc.Localizar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

public class FichaIncidencia extends Activity {

    private BusPamplonaAplicacion aplicacion;

    /**
     * Read from the application in onCreate; inicializar and both click actions depend on it being
     * non-null.
     */
    private IncidenciaPlanificada evento;

    private TextViewPlus shortdesc;
    private TextViewPlus description;
    private TextViewPlus place;
    private TextViewPlus begin;
    private TextViewPlus end;

    private RelativeLayout rltAgenda;
    private RelativeLayout rltComoLlegar;

    public void onCreate(Bundle savedInstanceState) {

        // An exception anywhere in setup, such as a null event or field, goes to the alert; views
        // filled before the failure keep their text.
        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_incidencia_planificada);

            aplicacion = (BusPamplonaAplicacion) getApplication();
            evento = aplicacion.getIncidenciaSeleccionada();

            TextViewPlus title = findViewById(R.id.title);
            title.setText(evento.getTitle());

            shortdesc = findViewById(R.id.descripcioncorta);
            description = findViewById(R.id.description);
            place = findViewById(R.id.place);
            begin = findViewById(R.id.begin);
            end = findViewById(R.id.end);

            rltAgenda = findViewById(R.id.rlt_agenda);

            inicializar();

        } catch (Exception e) {
            ((BusPamplonaAplicacion) getApplication()).alert("", e.getMessage(), FichaIncidencia.this);
        }

    }

    private void inicializar() {

        // A field holding the literal text "null" is shown as empty.
        if (!evento.getShortdesc().equals("null")) {
            shortdesc.setText(evento.getShortdesc());
        } else {
            shortdesc.setText("");
        }

        if (!evento.getDescription().equals("null")) {

            // Entity-escaped markup is turned back into tags before Html.fromHtml, so
            // "&lt;b&gt;x&lt;/b&gt;" renders x in bold. &quot; becomes a single quote.
            String formattedDescription = evento.getDescription().replace("&lt;", "<");
            formattedDescription = formattedDescription.replace("&gt;", ">");
            formattedDescription = formattedDescription.replace("&quot;", "\'");
            description.setText(Html.fromHtml("<html><body>" + formattedDescription + "</body></html>"));
        } else {
            description.setText("");
        }

        if (evento.getPlace().length() > 0) {
            place.setText(evento.getPlace());
        } else {
            place.setText("");
        }

        // Both ParseException types are caught here; a parse failure leaves the begin view with
        // its layout text, and other exceptions reach onCreate's catch.
        if (evento.getBegin().length() > 0) {
            try {
                String textobegin = getString(R.string.Inicio) + " " + modifyDateLayout(evento.getBegin());
                begin.setText(textobegin);
            } catch (ParseException | java.text.ParseException e) {
                e.printStackTrace();
            }
        } else {
            begin.setText("");
        }

        if (evento.getEnd().length() > 0) {
            try {
                String textoend = getString(R.string.Fin) + " " + modifyDateLayout(evento.getEnd());
                end.setText(textoend);
            } catch (ParseException | java.text.ParseException e) {
                e.printStackTrace();
            }
        } else {
            end.setText("");
        }

        // Assigned here, not in onCreate, but still before inicializarListeners, which needs both
        // rows.
        rltComoLlegar = findViewById(R.id.rlt_como_llegar);
        // The row is hidden only when gmaploc is empty; otherwise it keeps its layout visibility.
        if (evento.getGmaploc().length() == 0) {
            rltComoLlegar.setVisibility(View.GONE);
        }

        inicializarListeners();

    }

    private void inicializarListeners() {

        rltAgenda.setOnClickListener(view -> anadirAgenda());

        rltComoLlegar.setOnClickListener(view -> comollegar());

    }

    /**
     * Transforma la fecha original en un formato más legible y traducido al idioma y localidad
     *
     * @param date - fecha original IncidenciaPlanificada en formato String
     * @return String con la fecha en formato legible
     */

    private String modifyDateLayout(String date) throws ParseException, java.text.ParseException {

        // Input strings must match this pattern exactly, or parse throws java.text.ParseException.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date tmp = inputFormat.parse(date);

        // Weekday and month names come from the default locale, and only the first letter of each
        // part is upper-cased, giving "Weekday, dd de Month de yyyy".
        String FechaPrincipio = new SimpleDateFormat("EEEE, dd 'de' ").format(Objects.requireNonNull(tmp)).substring(0, 1).toUpperCase()
                + new SimpleDateFormat("EEEE, dd 'de' ").format
                (tmp).substring(1);
        FechaPrincipio += new SimpleDateFormat("MMMM 'de' yyyy").format(tmp)
                .substring(0, 1).toUpperCase() + new SimpleDateFormat("MMMM 'de' yyyy").format
                (tmp).substring(1);

        // The time suffix is added only when the time is not exactly 00:00:00; a midnight value
        // shows the date alone.
        if (tmp.getHours() > 0 || tmp.getMinutes() > 0 || tmp.getSeconds() > 0) {
            FechaPrincipio += new SimpleDateFormat("' a las' HH:mm").format(tmp);
        }

        return FechaPrincipio;

    }

    public void anadirAgenda() {

        /**
         * Event StartTime
         */
        try {

            // Turning '-' and ' ' into ':' splits "yyyy-MM-dd HH:mm:ss" into six parts: year,
            // month, day, hour, minute, second. Seconds are not used.
            String[] tiempo_inicio = evento.getBegin().replace("-", ":").replace(" ", ":").split(":");
            String[] tiempo_final = evento.getEnd().replace("-", ":").replace(" ", ":").split(":");

            int dia_inicio = Integer.parseInt(tiempo_inicio[2]);
            int dia_final = Integer.parseInt(tiempo_final[2]);

            // The month is reduced by 1 because GregorianCalendar months are zero-based; times are
            // taken in the device's default time zone.
            GregorianCalendar calDate = new GregorianCalendar(Integer.parseInt(tiempo_inicio[0]), Integer.parseInt(tiempo_inicio[1]) - 1, dia_inicio, Integer.parseInt(tiempo_inicio[3]), Integer.parseInt(tiempo_inicio[4]));
            GregorianCalendar calDateFinal = new GregorianCalendar(Integer.parseInt(tiempo_final[0]), Integer.parseInt(tiempo_final[1]) - 1, dia_final, Integer.parseInt(tiempo_final[3]), Integer.parseInt(tiempo_final[4]));

            Intent i = new Intent(Intent.ACTION_EDIT);

            // The event item MIME type with ACTION_EDIT asks a calendar app to open a prefilled
            // event; a malformed date or a missing app is only printed.
            i.setType("vnd.android.cursor.item/event");
            i.putExtra("beginTime", calDate.getTimeInMillis());
            i.putExtra("allDay", false);
            i.putExtra("endTime", calDateFinal.getTimeInMillis());
            i.putExtra("title", evento.getTitle() + '-' + evento.getPlace());

            startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void comollegar() {

        // Hands the event's map location to Localizar with the "FichaParada" string and false.
        new Localizar(FichaIncidencia.this, "FichaParada", evento.getGmaploc(), false);

    }

    public void volverHome(View v) {

        Intent intent = new Intent(FichaIncidencia.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
