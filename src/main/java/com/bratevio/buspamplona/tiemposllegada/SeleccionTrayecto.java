/*
 * Shows the outbound and return trips of the line currently selected in the application object,
 * for a date the user can change. onCreate reads the "titulo" extra and shows the date row only
 * when that title matches the infolineas string. It paints the header with the line's colour, icon
 * and name, then loads trips for the current date through executeTaskTrayectos. Picking a date in
 * mostrarDateTimePickerDialog stores it in the application's fecha_trayectos_cambiada and reloads
 * both lists. A failure while reading line data at start-up shows a dialog that closes the
 * activity, while a connection error only shows a dismissible alert.
 */
package com.bratevio.buspamplona.tiemposllegada;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Trayecto;
import com.bratevio.buspamplona.restws.moventia.requests.TaskTrayectos;
import com.bratevio.buspamplona.utils.TextViewPlus;
import com.bratevio.buspamplona.utils.adapters.TrayectosAdapter;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

public class SeleccionTrayecto extends Activity {

    private static final String TAG = "Tiempos llegada seleccion trayecto";
    private BusPamplonaAplicacion aplicacion;
    /**
     * Date label; starts as the label text plus the date, and the picker later replaces it with
     * the bare date.
     */
    private TextViewPlus edit_desde;
    /**
     * Title passed in the launching intent; it decides whether the date row is visible and is
     * handed to both TrayectosAdapter instances.
     */
    private String titulo;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        BusPamplonaAplicacion.configureLanguage(getResources(), SeleccionTrayecto.this);

        setContentView(R.layout.activity_seleccion_trayecto);
        aplicacion = (BusPamplonaAplicacion) getApplication();

        // requireNonNull makes a launch without extras fail here with NullPointerException, before
        // any view is filled.
        Bundle b = Objects.requireNonNull(getIntent().getExtras());
        titulo = b.getString("titulo");

        TextViewPlus titulo_cabecera = findViewById(R.id.titulocabecera);
        titulo_cabecera.setText(titulo);

        // mostrar u ocultar fecha
        LinearLayout linearFecha = findViewById(R.id.linear_seleccion_fecha);
        // This compares against the localized string resource, so the date row shows only when the
        // caller passed that same resource text; a missing "titulo" extra makes equals throw here.
        if(titulo.equals(getResources().getString(R.string.infolineas))){
            linearFecha.setVisibility(View.VISIBLE);
        }else{
            linearFecha.setVisibility(View.GONE);
        }

        Calendar c = Calendar.getInstance();
        // Day-month-year display format, the same one the picker uses when it rewrites the label.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());

        edit_desde = findViewById(R.id.edit_desde);

        String textodesde = getString(R.string.fecha_seleccionada) + " " + formattedDate;

        edit_desde.setText(textodesde);

        ImageView image_desde = findViewById(R.id.image_desde);
        image_desde.setContentDescription(getString(R.string.pulseparacalendar).toLowerCase());
        // Tapping the calendar icon opens the date dialog; the chosen date reloads the lists.
        image_desde.setOnClickListener(view ->
                /**
                 * Date Picker
                 */
                mostrarDateTimePickerDialog()
        );

        // Every use of getLineaSeleccionada sits in this try, so a missing line or field falls
        // into the error dialog that closes the activity.
        try {

            // color aplicacion según línea
            LinearLayout linearLayout = findViewById(R.id.linea);
            // Color.parseColor throws IllegalArgumentException on an unparseable colour string,
            // which also ends in the closing dialog.
            linearLayout.setBackgroundColor(Color.parseColor(aplicacion.getLineaSeleccionada().getColor()));

            // icono línea
            final LinearLayout layoutimage = findViewById(R.id.icono);

            // An empty icon URL gets a generated icon built from the line code and colour, with
            // white text and a size of resize(45); any other value is downloaded.
            if (aplicacion.getLineaSeleccionada().getIcono().equals("")) {

                layoutimage.addView(aplicacion.generarIconoLinea(aplicacion.getLineaSeleccionada().getCodLinea(), aplicacion.getLineaSeleccionada().getColor(), "#ffffff", aplicacion.resize(45)));

            } else {

                // Network access cannot run on the main thread, so the bitmap is fetched on a
                // background thread and applied through runOnUiThread. Errors here are only
                // printed; they never reach the outer catch, which has already returned.
                new Thread(() -> {
                    try {
                        final Bitmap bmp;
                        try (InputStream is = new URL(
                                aplicacion.getLineaSeleccionada().getIcono()).openConnection().getInputStream()) {
                            // decodeStream yields null for undecodable data; bmp.toString then
                            // throws inside the UI runnable, is caught there, and the layout keeps
                            // no image.
                            bmp = BitmapFactory.decodeStream(is);
                        }

                        runOnUiThread(() -> {
                            try {
                                Log.d("BMP","BMP: " + bmp.toString());
                                layoutimage.setBackground(new BitmapDrawable(bmp));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();

            }

            // Subtitulo linea
            TextView texto = findViewById(R.id.texto);
            texto.setText(aplicacion.getLineaSeleccionada().getNombre());
            texto.setContentDescription(aplicacion.getLineaSeleccionada().getNombre().toLowerCase());

            // The initial date is recorded in the application before loading, as the picker does
            // when the date changes.
            aplicacion.fecha_trayectos_cambiada = aplicacion.generarNuevaFechaActual();

            executeTaskTrayectos(aplicacion.generarNuevaFechaActual());

        } catch (Exception e) {

            e.printStackTrace();

            /**
             * popup error inicial privado para cerrar actividad
             */
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, and its only button finishes the activity, so the screen never stays
            // open without line data.
            builder.setTitle(getString(R.string.error))
                    .setMessage(getString(R.string.error_falta_datos))
                    .setCancelable(false)
                    .setNegativeButton("OK",
                            (dialog, id) -> {
                                dialog.cancel();
                                SeleccionTrayecto.this.finish();
                            });

            AlertDialog alert = builder.create();
            alert.show();

        }

    }

    protected void onResume() {

        super.onResume();
        // Reports this screen to analytics under the TAG string on every resume.
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(SeleccionTrayecto.this, TAG);

    }


    public void mostrarDateTimePickerDialog() {

        //get custom_dialog_date_time_picker view
        final View dialogView = View.inflate(this, R.layout.custom_dialog_date_time_picker, null);
        // The dialog is created before the listener is attached so the click handler can dismiss
        // it through the captured variable.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(v -> {
            DatePicker datePicker = dialogView.findViewById(R.id.date_picker);

            int year = datePicker.getYear();
            // DatePicker months are zero-based, like GregorianCalendar's month argument, so the
            // value is passed through unchanged.
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();

            GregorianCalendar calendarDate = new GregorianCalendar(year, month, day, 0, 0);
            Date date = calendarDate.getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String format = df.format(date);

            edit_desde.setText(format);

            alertDialog.dismiss();

            // aqui pasar fecha
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String fecha = dateFormat.format(date);
            // The application stores the chosen date before the reload starts.
            aplicacion.fecha_trayectos_cambiada = fecha;

            executeTaskTrayectos(fecha);

        });
        alertDialog.setView(dialogView);
        alertDialog.show();

    }

    /**
     * The up/home item finishes the activity; every item, handled or not, returns true.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                SeleccionTrayecto.this.finish();

                break;

            default:
                break;
        }

        return true;
    }

    /**
     * A progress dialog is shown before the task starts and removed in both callbacks, on success
     * and on connection error.
     */
    private void executeTaskTrayectos(String fecha) {
        aplicacion.mostrarProgressDialog(getString(R.string.cargando), SeleccionTrayecto.this);
        new TaskTrayectos(aplicacion, getApplicationContext(), new TaskTrayectos.OnTaskCompleted() {

            @Override
            public void onSeleccionTrayectoCompleted(ArrayList<Trayecto> ida, ArrayList<Trayecto> vuelta) {

                aplicacion.quitarProgressDialog();

                // Both lists get fresh adapters on each completion, so a new date replaces the
                // previous results instead of adding to them.
                ListView listaida = findViewById(R.id.listatrayectos_ida);
                ListView listavuelta = findViewById(R.id.listatrayectos_vuelta);

                // Both directions use the same row layout and titulo; only the trip list differs.
                TrayectosAdapter adapterida = new TrayectosAdapter(aplicacion, SeleccionTrayecto.this, R.layout.custom_row_view_trayecto, titulo, ida);
                TrayectosAdapter adaptervuelta = new TrayectosAdapter(aplicacion, SeleccionTrayecto.this, R.layout.custom_row_view_trayecto, titulo, vuelta);

                listaida.setAdapter(adapterida);
                listavuelta.setAdapter(adaptervuelta);

            }

            @Override
            public void onErrorConexion() {

                aplicacion.quitarProgressDialog();
                showErrorConexionAlert();

            }

        }).execute(fecha);

    }

    /**
     * Unlike the start-up error, this dialog only closes itself and leaves the activity open, so
     * another date can be chosen.
     */
    private void showErrorConexionAlert() {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.error))
                    .setMessage(getString(R.string.imposibleConectar))
                    .setCancelable(false)
                    .setNegativeButton("OK", (dialog, id) -> dialog.cancel());

            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void volverHome(View v) {

        Intent intent = new Intent(SeleccionTrayecto.this, HomeActivity.class);

        // CLEAR_TOP brings back an existing HomeActivity in the task and removes the activities
        // above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

}
