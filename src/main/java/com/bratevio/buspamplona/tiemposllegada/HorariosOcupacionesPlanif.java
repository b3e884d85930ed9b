/*
 * Shows the planned bus times and estimated occupancy for the stop held by the application, for
 * today or tomorrow, starting from a chosen time. onCreate loads the stop, builds its line icons
 * and default line filters, sets up the day spinner and time label, then fetches the schedule. The
 * JSON response comes from a local cache keyed by the query string, or else from a web call whose
 * result is then cached; it is parsed into horasOcupaciones, sorted, filtered by the stop's active
 * lines and shown in a list scrolled to the first entry at or after horaSeleccionada. The fields
 * hoy, horaSeleccionada and the stop's filter list are shared by every step. Changing the day
 * re-downloads, tapping a line icon only re-filters, and changing the time only re-scrolls.
 */
package com.bratevio.buspamplona.tiemposllegada;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.HoraOcupacion;
import com.bratevio.buspamplona.clases.Linea;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.clases.Parada2;
import com.bratevio.buspamplona.restws.ocupaciones.LlamadaGetIntelibus;
import com.bratevio.buspamplona.utils.BDHelper;
import com.bratevio.buspamplona.utils.TextViewPlus;
import com.bratevio.buspamplona.utils.adapters.DiaAdapter;
import com.bratevio.buspamplona.utils.adapters.HorasOcupacionesAdapter;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.OptionalInt;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class HorariosOcupacionesPlanif extends Activity {

    /**
     * Also used as the screen name sent to analytics on every resume.
     */
    private final static String TAG = "Horas y ocupaciones planificadas";

    private BusPamplonaAplicacion aplicacion;

    private TextViewPlus nombre;
    private Parada parada;
    private LlamadaGetIntelibus llamadaGet;
    /**
     * Holds every parsed entry for the current query; it is cleared before each new download and
     * never filtered in place, since filtering always builds a new list.
     */
    private final ArrayList<HoraOcupacion> horasOcupaciones = new ArrayList<>();
    private ListView listaEstimaciones;

    private TextViewPlus hora;
    private TimePicker timePicker;
    /**
     * Instant the list scrolls to: the current time on start, or a time on today's or tomorrow's
     * date depending on hoy.
     */
    private Date horaSeleccionada;
    /**
     * Lets the first onItemSelected, fired by the spinner when its adapter is set, pass without
     * reloading.
     */
    private boolean viewJustCreated = true;
    /**
     * True while spinner position 0 is chosen; it drives the URL day range, resetHora,
     * getDateFromHour and the adapter.
     */
    private boolean hoy = true;
    /**
     * Starts at -1, which matches no spinner position.
     */
    private int previousSpinnerDiaPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Establecer el lenguaje de la aplicación
        BusPamplonaAplicacion.configureLanguage(getResources(), this);
        // The calls below must keep their order: setUpParada fills parada and its filters, which
        // the download and filtrarHoras read, and setUpDiaHora creates hora and horaSeleccionada
        // before the list is scrolled.
        setContentView(R.layout.activity_horarios_ocupaciones_planif);
        // Recuperar la referencia a los datos persistentes
        aplicacion = (BusPamplonaAplicacion) getApplication();
        // Obtener el nombre de la parada
        nombre = findViewById(R.id.nombreparada);

        // Cargar parada seleccionada
        setUpParada();
        // Configurar el selector de día / hora
        setUpDiaHora();
        // Descargar los horarios con las ocupaciones estimadas
        descargarHorariosOcupaciones();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen registers it
        // again.
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, TAG);
    }

    /**
     * Reads the stop chosen elsewhere in the application; when it is null a dialog closes the
     * activity, and the later download step sees the null and shows an empty list without touching
     * parada.
     */
    private void setUpParada() {
        parada = aplicacion.getParadaSeleccionada();

        if (parada != null) {
            // Cargar parada
            nombre.setText(parada.getNombre());
            // Builds a spoken form of the name for the content description while the visible text
            // keeps the original name.
            String paradaNombre = parada.getNombre();
            // Each test looks at the original name but each replacement chains on paradaNombre;
            // for example "Cl Mayor nº 5" becomes "Calle  Mayor Número  5", then "calle  mayor
            // número  5".
            if (parada.getNombre().contains("nº")) {
                paradaNombre = paradaNombre.replaceAll("nº", "Número ");
            }
            if (parada.getNombre().contains("c/")) {
                paradaNombre = paradaNombre.replaceAll("c/", "Calle ");
            }
            if (parada.getNombre().contains("Cl")) {
                // The lookarounds replace "Cl" only as a standalone token, so "Clínica" is left
                // alone because "í" is a letter.
                paradaNombre = paradaNombre.replaceAll("(?<!\\p{L})Cl(?!\\p{L})", "Calle ");
            }
            if (parada.getNombre().contains("Pl")) {
                paradaNombre = paradaNombre.replaceAll("(?<!\\p{L})Pl(?!\\p{L})", "Plaza ");
            }
            nombre.setContentDescription(paradaNombre.toLowerCase());

            // Must run before any filtering, because it gives the stop its default filters when it
            // has none.
            cargarCorrespondencias();
        } else {
            // Not cancelable, so only OK closes it, and OK also finishes the activity.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.error))
                    .setMessage(getString(R.string.error_falta_datos))
                    .setCancelable(false)
                    .setNegativeButton("OK", (dialog, id) -> {
                        // Si el usuario lo acepta, cerramos el diálogo y la actividad
                        dialog.cancel();
                        finish();
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    private void setUpDiaHora() {
        // Seleccionador del día
        final Spinner spinnerDia = findViewById(R.id.spinnerDia);
        // Day names come from R.array.dias; position 0 counts as today and every other position as
        // tomorrow.
        DiaAdapter adapter = new DiaAdapter(this, R.layout.custom_row_spinner_item,
                Arrays.asList(getResources().getStringArray(R.array.dias)));
        spinnerDia.setAdapter(adapter);

        // Lets a tap anywhere on the surrounding layout open the spinner.
        findViewById(R.id.layoutSpinnerDia).setOnClickListener(v -> spinnerDia.performClick());

        spinnerDia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (!viewJustCreated) { // Se ignora la primera selección, lanzada al crear la vista
                    // Reloads only when the position really changes; hoy is set first because
                    // resetHora and the download both read it.
                    if (previousSpinnerDiaPosition != pos) {
                        hoy = pos == 0;
                        resetHora();
                        descargarHorariosOcupaciones();
                        previousSpinnerDiaPosition = pos;
                    }
                } else {
                    viewJustCreated = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Hora de búsqueda
        horaSeleccionada = new Date();
        // Shows the current hour and minute zero-padded, e.g. 7:05 becomes "07" and "05", matching
        // the horaSeleccionada just set to now.
        hora = findViewById(R.id.txtHora);
        hora.setText(getString(R.string.a_partir_de_hora,
                String.format(Locale.getDefault(), "%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)),
                String.format(Locale.getDefault(), "%02d", Calendar.getInstance().get(Calendar.MINUTE))));
        // Both the label and its layout open the same time dialog.
        hora.setOnClickListener(v -> mostrarDialogCambioHora());
        findViewById(R.id.layoutHora).setOnClickListener(v -> mostrarDialogCambioHora());
    }

    /**
     * Ajusta la hora seleccionada y establecerla a hoy o mañana a las 6 am
     */
    private void resetHora() {
        // Today keeps the current instant; tomorrow becomes the next calendar day at 06:00:00.000,
        // so the list scrolls to the first service from six in the morning.
        if (hoy) {
            horaSeleccionada = new Date();
        } else {
            Calendar fecha = Calendar.getInstance();
            fecha.setTime(new Date());
            fecha.add(Calendar.DAY_OF_MONTH, 1);
            // Tomorrow starts at 06:00:00.000.
            fecha.set(Calendar.HOUR_OF_DAY, 6);
            fecha.set(Calendar.MINUTE, 0);
            fecha.set(Calendar.SECOND, 0);
            fecha.set(Calendar.MILLISECOND, 0);
            horaSeleccionada = fecha.getTime();
        }
        // The label is rebuilt from horaSeleccionada so it always shows the value that scrolling
        // compares against.
        Calendar fechaAux = Calendar.getInstance();
        fechaAux.setTime(horaSeleccionada);
        hora.setText(getString(R.string.a_partir_de_hora,
                String.format(Locale.getDefault(), "%02d", fechaAux.get(Calendar.HOUR_OF_DAY)),
                String.format(Locale.getDefault(), "%02d", fechaAux.get(Calendar.MINUTE))
        ));
    }

    /**
     * Petición de las horas y ocupaciones estimadas al webservice.
     */
    private void descargarHorariosOcupaciones() {
        // No stop means nothing to request, so the empty list is shown directly.
        if (parada == null) {
            cargarListaHorarios();
        } else {
            // Emptied first so entries from a previously chosen day are not mixed with the new
            // ones.
            horasOcupaciones.clear();
            // Generar la url de petición y consultar primero la caché para ver si el ws ya se ha llamado
            // anteriormente
            int codParada = parada.getCodParada();
            // Primer día a consultar (incluyendo después el desplazamiento)
            int dia1 = 0;    // Día inicial -> ''0'' hoy, ''1'' mañana...
            // The range is two consecutive days: offsets 0 to 1 for today and 1 to 2 for tomorrow,
            // each passed to getFecha.
            int dia2 = 1;  // Día final -> ''0'' hoy, ''1'' mañana...
            if (!hoy) {
                dia1++;
                dia2++;
            }

            // The same fragment is both the request parameters and the cache key; for stop 123 it
            // reads "&codParada=123&fechaDesde=" followed by two yyyy-MM-dd dates.
            String url = "&codParada=" + codParada + "&fechaDesde=" + getFecha(dia1)
                    + "&fechaHasta=" + getFecha(dia2);

            BDHelper bd = new BDHelper(this);
            // A null or empty cached answer counts as a miss and triggers the web call.
            String resultadosCache = bd.getRespuestaCacheada(url);
            if (resultadosCache == null || resultadosCache.isEmpty()) {
                // La petición no se ha realizado al ws, llamar a la tarea asíncrona para obtener los
                // datos
                llamadaGet = new LlamadaGetIntelibus(url,
                        15000,
                        true, getResources().getString(R.string.cargando_horarios), this);
                // Runs once the asynchronous call ends, whatever its outcome.
                llamadaGet.completionCode = () -> {
                    // Closes the progress dialog only if it is still showing.
                    if (llamadaGet.isLoading()) {
                        llamadaGet.quitarProgressDialog();
                    }

                    // Only status 200 is parsed; the url is passed so that a fully parsed answer
                    // gets cached.
                    if (llamadaGet.gethttpStatus() == 200) {
                        procesarRespuestaOcupaciones(url, llamadaGet.getResultado());
                    } else {
                        try {
                            // Any other status shows a non-cancelable error that finishes the
                            // activity; exceptions while building or showing it are printed rather
                            // than thrown.
                            android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
                            alertDialogBuilder.setTitle(getString(R.string.error))
                                    .setMessage(getString(R.string.error_ws_ocupaciones))
                                    .setCancelable(false)
                                    .setNegativeButton("OK", (dialog1, id1) -> {
                                        dialog1.cancel();
                                        finish();
                                    });
                            android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                llamadaGet.execute("");
            } else {
                // A null url tells procesarRespuestaOcupaciones not to store the cached answer
                // again.
                procesarRespuestaOcupaciones(null, resultadosCache);
            }
        }
    }

    /**
     * Recorre los datos obtenidos por el WS y cargarlo en las listas de resultados
     *
     * @param resultado resultados obtenidos
     */
    private void procesarRespuestaOcupaciones(String url, String resultado) {
        // Each array element becomes one HoraOcupacion appended to horasOcupaciones; any exception
        // is printed, entries parsed before it stay in the list, and the cache write is skipped
        // because it sits after the loop.
        try {
            JSONArray resultados = new JSONArray(resultado);
            for (int i = 0; i < resultados.length(); i++) {
                //Se obtiene el objeto resultado
                JSONObject res = resultados.getJSONObject(i);
                HoraOcupacion paux = new HoraOcupacion(res);
                horasOcupaciones.add(paux);
            }

            // Only answers that came from the network and parsed without an exception are stored.
            if (url != null) {
                BDHelper bd = new BDHelper(this);
                bd.addRespuestaCacheada(url, resultado);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the list always shows whatever was parsed.
        cargarListaHorarios();
    }

    /**
     * Devuelve la fecha desplazada el número de días indicado por parámetro sobre la fecha actual.
     *
     * @param desplazamiento el número de días con los que se quiere desplazar la fecha
     * @return una fecha con el formato "yyyy-MM-dd" desplazada tantos días como de indica
     */
    public static String getFecha(int desplazamiento) {
        // Locale.US fixes the digits and pattern whatever the device language is; for example
        // offset 1 gives tomorrow's date in the default time zone, and adding days rolls over
        // month and year ends.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar fecha = Calendar.getInstance();
        fecha.setTime(new Date());
        fecha.add(Calendar.DAY_OF_MONTH, desplazamiento);

        return simpleDateFormat.format(fecha.getTime());
    }

    private void cargarListaHorarios() {
        // Sorts in place by the natural order of HoraOcupacion; recargarListaHorarios relies on
        // this having already been done.
        Collections.sort(horasOcupaciones);   // Lista ordenada por hora
        // The adapter receives a filtered copy, so the full list stays intact for later filter
        // changes.
        HorasOcupacionesAdapter horasOcupacionesAdapter = new HorasOcupacionesAdapter(aplicacion,
                this, R.layout.custom_row_view_horas_ocupaciones, hoy,
                filtrarHoras(horasOcupaciones));
        // listaEstimaciones is first assigned here, so scrolling and recargarListaHorarios depend
        // on this having run once.
        listaEstimaciones = findViewById(R.id.listHorarios);
        listaEstimaciones.setAdapter(horasOcupacionesAdapter);

        scrollListaEstimaciones();
    }

    private void scrollListaEstimaciones() {
        // Filters again with the same rule so that the indices match the adapter rows.
        ArrayList<HoraOcupacion> filtradas = filtrarHoras(horasOcupaciones);
        // Finds the first row not earlier than horaSeleccionada; with rows 07:10, 07:40 and 08:05
        // and 07:30 selected, the result is 1, and with no match the list goes to row 0.
        OptionalInt first = IntStream.range(0, filtradas.size())
                .filter(i -> horaSeleccionada.compareTo(filtradas.get(i).getHora()) <= 0)
                .findFirst();
        // Posted so that the selection applies after the list has taken the new adapter.
        listaEstimaciones.post(() -> {
            listaEstimaciones.setSelection(first.isPresent() ? first.getAsInt() : 0);
        });
    }

    /**
     * Rebuilds rows from the already sorted list after a filter change, without downloading again.
     */
    private void recargarListaHorarios() {
        HorasOcupacionesAdapter horasOcupacionesAdapter = new HorasOcupacionesAdapter(aplicacion,
                this, R.layout.custom_row_view_horas_ocupaciones, hoy,
                filtrarHoras(horasOcupaciones));
        listaEstimaciones.setAdapter(horasOcupacionesAdapter);

        scrollListaEstimaciones();
    }

    private ArrayList<HoraOcupacion> filtrarHoras(ArrayList<HoraOcupacion> todasHoras) {
        ArrayList<HoraOcupacion> horas = new ArrayList<>();
        for (int i = 0; i < todasHoras.size(); i++) {
            HoraOcupacion horaOcupacion = todasHoras.get(i);
            if (!horaOcupacion.isUltimaParada()) {
                if (parada.getFiltros().contains(horaOcupacion.getCodLinea() + "")) {
                    horas.add(horaOcupacion);
                }
            } else {
                // Last-stop entries are never shown, only logged.
                Log.e("HoraOcup", horaOcupacion.toString());
            }
        }
        return horas;
    }

    /**
     * Crea y muestra el diálogo de cambio de hora mostrando un TimePicker.
     */
    private void mostrarDialogCambioHora() {
        // Inflates the picker layout that becomes the dialog's content.
        View li = Objects.requireNonNull((LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_dialog_time_picker,
                (ViewGroup) findViewById(R.id.layout_root));

        //Create the parent view
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(li).setCancelable(true);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // The inner views are looked up after show(), once the dialog holds its content.
        timePicker = alertDialog.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        // Ajustar a la hora seleccionada
        Calendar fechaAux = Calendar.getInstance();
        fechaAux.setTime(horaSeleccionada);
        // Starts the picker at the current selection, not at the current time.
        timePicker.setHour(fechaAux.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(fechaAux.get(Calendar.MINUTE));

        LinearLayout btnAceptar = alertDialog.findViewById(R.id.aceptar);
        btnAceptar.setOnClickListener(v -> {
            // Accepting sets the new instant on today's or tomorrow's date and only re-scrolls;
            // the data is not reloaded.
            horaSeleccionada = getDateFromHour(timePicker.getHour(), timePicker.getMinute());
            hora.setText(getString(R.string.a_partir_de_hora,
                    String.format(Locale.getDefault(), "%02d", timePicker.getHour()),
                    String.format(Locale.getDefault(), "%02d", timePicker.getMinute())));

            alertDialog.dismiss();
            scrollListaEstimaciones();
        });
    }

    /**
     * Calcule de la hora seleccionada del TimePicker el objeto Date correspondiente teniendo en
     * cuenta si es hoy o mañana.
     *
     * @param hora Hora seleccionada en el TimePicker.
     * @param min  Minutos seleccionados en el TimePicker.
     * @return El objeto Date con la fecha correspondiente (de hoy o mañana según el día
     * seleccionado) y la hora correspondiente a los parámetros hora y min.
     */
    private Date getDateFromHour(int hora, int min) {
        // For example, with hoy false, 7 and 15 give tomorrow at 07:15:00.000; the seconds and
        // milliseconds are zeroed so that an entry at exactly that minute counts as not earlier.
        Calendar fecha = Calendar.getInstance();

        if (!hoy) {
            fecha.add(Calendar.DAY_OF_MONTH, 1);
        }

        fecha.set(Calendar.HOUR_OF_DAY, hora);
        fecha.set(Calendar.MINUTE, min);
        fecha.set(Calendar.SECOND, 0);
        fecha.set(Calendar.MILLISECOND, 0);

        return fecha.getTime();
    }

    /**
     * Works out which line codes serve the selected stop, stores them as its correspondences, sets
     * default filters if it has none, and draws one tappable icon per line.
     */
    private void cargarCorrespondencias() {
        // Líneas que pasan por la parada seleccionada
        ArrayList<String> listaF = new ArrayList<>();

        // Busca en este caso la linea correspondiente a las paradas generadas en la double array
        // list de la aplicacion
        for (int i = 0; i < aplicacion.getTodasparadas().size(); i++) {
            // The stop is matched by comparing id_parada with the selected stop's id as text,
            // ignoring case.
            Parada2 comprobacion = aplicacion.getTodasparadas().get(i);
            if (!comprobacion.getId_parada().equalsIgnoreCase(String.valueOf(aplicacion.getParadaSeleccionada().getId()))) {
                continue;
            }

            // For each concession at the stop, every line whose Moventis id matches adds its
            // codLinea.
            for (int j = 0; j < comprobacion.getConcesiones().size(); j++) {
                for (int k = 0; k < aplicacion.getLineas().size(); k++) {
                    Linea sst = aplicacion.getLineas().get(k);
                    if (!sst.getIdLineaMoventis().equalsIgnoreCase(
                            comprobacion.getConcesiones().get(j).getId_linea())) {
                        continue;
                    }
                    listaF.add(String.valueOf(sst.getCodLinea()));
                }
            }
            // Stops after the first matching stop.
            break;
        }

        // Ordena de menor a mayor la lista de lineas
        listaF.sort(Comparator.comparingInt(Integer::parseInt));
        // Asigna las correspondencias a la parada seleccionada
        aplicacion.getParadaSeleccionada().setCorrespondencias(listaF);

        // Selecciono el filtrado de la parada
        ArrayList<String> listaAux = new ArrayList<>();
        // Si es vacia
        if (parada.getFiltros().size() == 0) {
            // Compruebo si venimos desde una linea
            if (aplicacion.getLineaSeleccionada() != null) {
                // When arriving from a line, only that line starts active.
                listaAux.add(aplicacion.getLineaSeleccionada().getCodLinea() + "");
            } else {
                // Otherwise every line serving the stop starts active.
                listaAux.addAll(parada.getCorrespondencias());
            }
            // Only set while the filters are empty, so filters chosen earlier for this stop are
            // kept.
            parada.setFiltros(listaAux);
        }

        LinearLayout layoutCorrespondencias = findViewById(R.id.datosparadaCorrespondencias);
        // Cleared so repeated calls do not duplicate the icons.
        layoutCorrespondencias.removeAllViews();
        for (int i = 0; i < parada.getCorrespondencias().size(); i++) {
            String linea = parada.getCorrespondencias().get(i);
            // Empty codes get no icon.
            if (linea.equals("")) {
                continue;
            }
            // Active lines are drawn in full colour or full opacity, inactive ones grey or at
            // alpha 60, matching what the two toggle methods set later.
            if (parada.getFiltros().contains(linea)) {
                // A non-empty value is a URL for an image icon; the bitmap is downloaded on a
                // background thread and its view is added on the UI thread, so these icons can be
                // added in a different order than the sorted codes.
                if (!aplicacion.esLineaConIcono(Integer.parseInt(linea)).equals("")) {
                    // Parsed before the thread starts so the lambda gets a fixed int.
                    int linea_aux = Integer.parseInt(linea);
                    new Thread(() -> {
                        try {
                            final Bitmap bmp;
                            try (InputStream in = new URL(aplicacion.esLineaConIcono(linea_aux)).openConnection().getInputStream()) {
                                bmp = BitmapFactory.decodeStream(in);
                            }
                            runOnUiThread(() -> {
                                try {
                                    TextView imageView = new TextView(this);

                                    //Custom CIRCLE
                                    ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                                    oval.getPaint().setColor(Color.parseColor("#ffffff"));
                                    imageView.setBackground(oval);

                                    // The view is 2 pixels smaller than the scaled size and has
                                    // 2-pixel side margins.
                                    int size = aplicacion.resize(24);
                                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(size - 2, size - 2);
                                    parms.setMargins(2, 0, 2, 0);

                                    imageView.setLayoutParams(parms);
                                    imageView.setBackground(new BitmapDrawable(getResources(), bmp));
                                    // Alpha 255 marks the line as active, which is what
                                    // filtrarPor2 tests against.
                                    imageView.getBackground().setAlpha(255);
                                    imageView.setTag(linea);

                                    // Bitmap icons use filtrarPor2, which changes alpha only,
                                    // because filtrarPor casts the background to ShapeDrawable.
                                    imageView.setOnClickListener(this::filtrarPor2);
                                    layoutCorrespondencias.addView(imageView);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).start();
                } else {
                    // Text icons take the line's colour while active and are toggled by
                    // filtrarPor, which recolours their background.
                    View txtLinea = aplicacion.generarIconoLinea(Integer.parseInt(linea), "#ffffff",
                            aplicacion.getColorAux(Integer.parseInt(linea)), aplicacion.resize(24));
                    txtLinea.setTag(linea);
                    txtLinea.setOnClickListener(this::filtrarPor);
                    layoutCorrespondencias.addView(txtLinea);
                }
            } else {
                if (!aplicacion.esLineaConIcono(Integer.parseInt(linea)).equals("")) {
                    int linea_aux = Integer.parseInt(linea);
                    new Thread(() -> {
                        try {
                            final Bitmap bmp;
                            try (InputStream in = new URL(aplicacion.esLineaConIcono(linea_aux)).openConnection().getInputStream()) {
                                bmp = BitmapFactory.decodeStream(in);
                            }
                            runOnUiThread(() -> {
                                try {
                                    TextView imageView = new TextView(this);

                                    //Custom CIRCLE
                                    ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                                    oval.getPaint().setColor(Color.parseColor("#ffffff"));
                                    imageView.setBackground(oval);
                                    int size = aplicacion.resize(24);
                                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(size - 2, size - 2);
                                    parms.setMargins(2, 0, 2, 0);

                                    imageView.setLayoutParams(parms);
                                    imageView.setBackground(new BitmapDrawable(getResources(), bmp));
                                    // Transparencia
                                    imageView.getBackground().setAlpha(60);
                                    imageView.setTag(linea);

                                    imageView.setOnClickListener(this::filtrarPor2);
                                    layoutCorrespondencias.addView(imageView);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).start();
                } else {
                    // The grey "#bbbbbb" is the same colour filtrarPor gives a line it turns off.
                    View txtLinea = aplicacion.generarIconoLinea(Integer.parseInt(linea), "#ffffff",
                            "#bbbbbb", aplicacion.resize(24));
                    txtLinea.setTag(linea);
                    txtLinea.setOnClickListener(this::filtrarPor);
                    layoutCorrespondencias.addView(txtLinea);
                }
            }
        }
    }

    /**
     * Toggles the tagged line in the stop's filters: removing it greys the oval, adding it
     * restores the line's colour, then the rows are rebuilt.
     */
    public void filtrarPor(View view) {
        String codLinea = (String) view.getTag();
        ShapeDrawable oval = (ShapeDrawable) view.getBackground();
        if (parada.getFiltros().contains(codLinea)) {
            parada.getFiltros().remove(codLinea);
            oval.getPaint().setColor(Color.parseColor("#bbbbbb"));
        } else {
            parada.getFiltros().add(codLinea);
            oval.getPaint().setColor(Color.parseColor(aplicacion.getColorAux(Integer.parseInt(codLinea))));
        }
        view.setBackground(oval);
        view.invalidate();
        recargarListaHorarios();
    }

    /**
     * Same toggle for bitmap icons, using alpha 60 for off and 255 for on instead of a colour.
     */
    public void filtrarPor2(View view) {
        String codLinea = (String) view.getTag();
        if (parada.getFiltros().contains(codLinea)) {
            parada.getFiltros().remove(codLinea);
            view.getBackground().setAlpha(60);
        } else {
            parada.getFiltros().add(codLinea);
            view.getBackground().setAlpha(255);
        }
        view.invalidate();
        recargarListaHorarios();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HomeActivity in the task
     * instead of stacking a new one on top.
     */
    public void volverHome(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }

    // Método para mostrar un diálogo informativo al usuario.
    public void infoOcupaciones(View view) {
        // Shows the occupancy info layout in a cancelable dialog whose accept button only
        // dismisses it; any exception is printed.
        try {
            View li = Objects.requireNonNull((LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.custom_dialog_info_ocupaciones,
                            (ViewGroup) findViewById(R.id.layout_root));
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(li)
                    .setCancelable(true);

            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
