/*
 * Shows one selected bus stop: its name, its favourite state, the lines that serve it as tappable
 * badges, and a list of arrival estimates that reloads every 20 seconds while the screen is
 * visible. onResume starts a Timer whose task posts to a Handler, and the Handler calls
 * executeTaskExtimaciones. The task's callback stores the returned estimates and flags. It then
 * either goes straight to cargarPantalla or first fetches occupancy data, from a database cache or
 * a web call, and attaches it to the estimates. cargarPantalla rebuilds the badges from the
 * application's stop and line tables and fills the list through filtrarEstimaciones, which honours
 * the per-stop filter list that the badges toggle.
 */
package com.bratevio.buspamplona.tiemposllegada;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Estimacion;
import com.bratevio.buspamplona.clases.HoraOcupacion;
import com.bratevio.buspamplona.clases.Linea;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.clases.Parada2;
import com.bratevio.buspamplona.geoloc.Localizar;
import com.bratevio.buspamplona.restws.moventia.requests.TaskEstimaciones;
import com.bratevio.buspamplona.restws.ocupaciones.LlamadaGetIntelibus;
import com.bratevio.buspamplona.utils.BDHelper;
import com.bratevio.buspamplona.utils.TextViewPlus;
import com.bratevio.buspamplona.utils.adapters.EstimacionesAdapter;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONArray;

@SuppressWarnings({"removal", "deprecation"})
public class FichaParada extends Activity {
    // Sent as content_type in the analytics event logged by onResume.
    private static final String TAG_EVENTO = "Consultar parada";
    // Screen name passed to setAnalyticsCurrentScreen in onResume.
    private static final String TAG = "Ficha de parada";

    // Cached in onCreate before inicializar runs; it supplies the selected stop and line, the stop
    // and line tables, the latest estimates and shared UI helpers.
    private BusPamplonaAplicacion aplicacion;

    // Vista
    private LinearLayout lytActualizar;
    private LinearLayout lytFavoritos;
    private LinearLayout lytRutaPie;
    private ImageView iconoFav;
    private TextViewPlus textoFav;
    private ExpandableListView listaEstimaciones;
    private TextViewPlus nombre;

    // Datos
    private Parada parada;
    // Mirrors the database and is re-read after each add or remove in favorita; it decides whether
    // the favourites button opens the rename dialog or removes the stop at once.
    private boolean esFavorita;
    // Unfiltered estimates, replaced in the task callback with aplicacion.getEstimaciones();
    // filtrarEstimaciones reads from it and never modifies it.
    private ArrayList<Estimacion> estimaciones = new ArrayList<>();
    // Handed to each TaskEstimaciones run; reset to a new empty list in inicializar and whenever a
    // line is removed in filtrarPor.
    private ArrayList<Estimacion> estimacionViejas=new ArrayList<>();
    // pregon, ncorrespondencia and recargar go into every TaskEstimaciones run and are overwritten
    // with the values its callback returns; actualizar sets pregon and recargar, and filtrarPor
    // sets ncorrespondencia.
    private boolean pregon = true;
    private boolean ncorrespondencia = false;
    private boolean recargar = false;
    // Final, so the same list is cleared and refilled on each occupancy response instead of being
    // replaced.
    private final ArrayList<HoraOcupacion> horasOcupaciones = new ArrayList<>();

    // Temporizador para recargar el listado
    private boolean timer;
    // The timer flag above is true while timerAux has a live schedule; onResume creates a Timer
    // only when it is false, and onPause cancels both objects and clears it, so a second resume
    // without a pause does not stack another schedule.
    private TimerTask task;
    private Timer timerAux;
    // Built with the no-argument constructor on the main thread, so handleMessage runs on the main
    // looper and the reload does not run on the Timer thread; exceptions are printed and swallowed
    // so one failing reload does not stop later ticks.
    Handler handlerRecargarEstimaciones = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                executeTaskExtimaciones();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Held as a field so the completion lambda can read its loading state, HTTP status and result
    // after execute has been called.
    private LlamadaGetIntelibus llamadaGet;

    // The language setup runs before setContentView, and the application object is cast and stored
    // before inicializar, which reads the selected stop from it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusPamplonaAplicacion.configureLanguage(this.getResources(), this);
        setContentView(R.layout.activity_ficha_parada);
        aplicacion = (BusPamplonaAplicacion) getApplication();

        // Vista
        nombre = findViewById(R.id.nombreparada);
        iconoFav = findViewById(R.id.icono_fav);
        textoFav = findViewById(R.id.texto_fav);
        lytActualizar = findViewById(R.id.lyt_actualizar);
        lytRutaPie = findViewById(R.id.lyt_ruta_pie);
        lytFavoritos = findViewById(R.id.lyt_favoritos);

        View btnHorariosPlanificados = findViewById(R.id.ver_horarios_planificados);
        // Opens the planned-schedules screen with a plain Intent carrying no extras.
        btnHorariosPlanificados.setOnClickListener(view -> startActivity(new Intent(this, HorariosOcupacionesPlanif.class)));

        inicializar();
    }

    // Reads the stop the application marks as selected. If there is none, it shows a
    // non-cancelable error dialog whose OK button finishes the activity, and no click actions are
    // wired.
    private void inicializar() {
        // Datos.
        parada = aplicacion.getParadaSeleccionada();
        estimacionViejas=new ArrayList<>();
        if (parada != null) {
            nombre.setText(parada.getNombre());
            // TalkBack text is built on a copy of the name and lowercased at the end; the visible
            // text keeps the original name.
            String descripcionNombre = parada.getNombre();
            // Mejorar descripción para TalkBack.
            if (parada.getNombre().contains("nº")) {
                descripcionNombre = descripcionNombre.replaceAll("nº", "Número ");
            }
            if (parada.getNombre().contains("c/")) {
                descripcionNombre = descripcionNombre.replaceAll("c/", "Calle ");
            }
            if (parada.getNombre().contains("Cl")) {
                // The lookarounds require a non-letter on both sides, so "Cl" is replaced only as
                // a standalone token: "Cl Mayor" becomes "Calle  Mayor", while a word that merely
                // starts with "Cl" is left alone; the "Pl" rule below works the same way.
                descripcionNombre = descripcionNombre.replaceAll("(?<!\\p{L})Cl(?!\\p{L})", "Calle ");
            }
            if (parada.getNombre().contains("Pl")) {
                descripcionNombre = descripcionNombre.replaceAll("(?<!\\p{L})Pl(?!\\p{L})", "Plaza ");
            }
            nombre.setContentDescription(descripcionNombre.toLowerCase());
            // The local database decides the initial icon and label of the favourites button.
            BDHelper bdHelper = new BDHelper(this);
            esFavorita = bdHelper.esFavorita(parada);
            if (esFavorita) {
                iconoFav.setImageResource(R.drawable.ic_favorito_on);
                textoFav.setText(R.string.quitarfavoritos);
            } else {
                iconoFav.setImageResource(R.drawable.ic_favorito_off);
                textoFav.setText(R.string.agregarFavoritos);
            }
            //Acciones
            setActions();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.error))
                    .setMessage(getString(R.string.error_falta_datos))
                    .setCancelable(false)
                    .setNegativeButton("OK", (dialog, id) -> {
                        dialog.cancel();
                        finish();
                    });
            AlertDialog dialog = alertDialog.create();
            dialog.show();
        }
    }

    // Adding a favourite goes through the name dialog first; removing calls favorita directly with
    // the current stop.
    private void setActions() {
        lytRutaPie.setOnClickListener(view -> rutaPie());
        lytActualizar.setOnClickListener(view -> actualizar());
        lytFavoritos.setOnClickListener(view -> {
            if (!esFavorita) {
                mostrarDialogNombre();
            } else {
                favorita(parada);
            }
        });
    }

    // Cancelling both the TimerTask and the Timer stops reloads while the screen is hidden. The
    // flag guards the calls because task and timerAux are only set once onResume has scheduled
    // them. rutaPie also calls this method directly.
    @Override
    protected void onPause() {
        super.onPause();
        if (timer) {
            task.cancel();
            timerAux.cancel();
            timer = false;
        }
    }

    // Logs the screen and a view event for the selected stop. When a stop was loaded, it schedules
    // reloads every 20000 ms after an initial 20000 ms delay and starts an immediate load behind a
    // progress dialog.
    @Override
    public void onResume() {
        super.onResume();
        try {
            BusPamplonaAplicacion.setAnalyticsCurrentScreen(this,TAG);
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(aplicacion.getParadaSeleccionada().getId()));
            bundle.putString("item_name", aplicacion.getParadaSeleccionada().getNombre());
            bundle.putString("content_type", TAG_EVENTO);
            BusPamplonaAplicacion.setAnalyticsEvent(bundle);
            if (parada != null) {
                //Iniciar el temporizador de ciclo de recarga de listado
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // The Timer thread only posts an empty message; the reload itself runs on
                        // the Handler's looper.
                        handlerRecargarEstimaciones.sendEmptyMessage(0);
                    }
                };
                if (!timer) {
                    timerAux = new Timer();
                    timerAux.schedule(task, 20000, 20000);
                    timer = true;
                }
                //Mostrar cargando...
                aplicacion.mostrarProgressDialog(getString(R.string.cargando), this);
                executeTaskExtimaciones();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Finds the Parada2 entry whose id string matches the selected stop's id, ignoring case. For
    // each of its concessions it collects the codLinea of every line whose getIdLineaMoventis
    // matches; the first matching stop ends the search.
    public void cargarPantalla() {
        ArrayList<String> correspondencias = new ArrayList<>();
        for (int j = 0; j < aplicacion.getTodasparadas().size(); j++) {
            Parada2 parada2 = aplicacion.getTodasparadas().get(j);
            if (parada2.getId_parada().equalsIgnoreCase(String.valueOf(aplicacion.getParadaSeleccionada().getId()))) {
                for (int i = 0; i < parada2.getConcesiones().size(); i++) {
                    for (int k = 0; k < aplicacion.getLineas().size(); k++) {
                        Linea linea = aplicacion.getLineas().get(k);
                        if (linea.getIdLineaMoventis().equalsIgnoreCase(parada2.getConcesiones().get(i).getId_linea())) {
                            correspondencias.add(String.valueOf(linea.getCodLinea()));
                        }
                    }
                }
                break;
            }

        }
        // Sorts numerically, so ["12","4","9"] becomes ["4","9","12"] rather than the string order
        // ["12","4","9"]; every code must parse as an integer.
        correspondencias.sort((string1, string2) -> Integer.parseInt(string1) - Integer.parseInt(string2));
        aplicacion.getParadaSeleccionada().setCorrespondencias(correspondencias);

        // Filters are seeded only while empty: a selected line alone if the application has one,
        // otherwise every correspondence. Once filled, they persist across the 20-second reloads,
        // so user toggles survive.
        ArrayList<String> filtros = new ArrayList<>();
        if (parada.getFiltros().size() == 0) {
            if (aplicacion.getLineaSeleccionada() != null) {
                filtros.add(aplicacion.getLineaSeleccionada().getCodLinea() + "");
            } else {
                filtros.addAll(parada.getCorrespondencias());
            }
            parada.setFiltros(filtros);
        }
        LinearLayout lineasParada = findViewById(R.id.datosparadaCorrespondencias);
        // The badge row is emptied before it is rebuilt.
        lineasParada.removeAllViews();
        for (int i = 0; i < parada.getCorrespondencias().size(); i++) {
            View auxView;
            String codLinea = parada.getCorrespondencias().get(i);
            if(!codLinea.equals("")) {
                if (parada.getFiltros().contains(codLinea)) {
                    // A non-empty result from esLineaConIcono is used as an image URL. The bitmap
                    // is downloaded on a new thread, because network access on the main thread is
                    // not allowed, and the view is added through runOnUiThread. These badges
                    // therefore appear after the generated ones, in the order their downloads
                    // finish.
                    if (!aplicacion.esLineaConIcono(Integer.parseInt(codLinea)).equals("")) {
                        int finalI = Integer.parseInt(codLinea);
                        new Thread(() -> {
                            try {
                                final Bitmap bmp;
                                try (InputStream inputStream = new URL(aplicacion.esLineaConIcono(finalI)).openConnection().getInputStream()) {
                                    bmp = BitmapFactory.decodeStream(inputStream);
                                }
                                runOnUiThread(() -> {
                                    try {
                                        TextView imagen = new TextView(FichaParada.this);
                                        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
                                        shape.getPaint().setColor(Color.parseColor("#ffffff"));
                                        imagen.setBackground(shape);
                                        int w = aplicacion.resize(24);
                                        // Each badge is the 24-unit size from resize minus 2 on
                                        // each axis, with 2-pixel side margins between badges.
                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w - 2, w - 2);
                                        param.setMargins(2, 0, 2, 0);
                                        imagen.setLayoutParams(param);
                                        // Replaces the oval set just above; alpha 255 marks a line
                                        // that is in the filter list, matching the state
                                        // filtrarPor2 toggles to.
                                        imagen.setBackground(new BitmapDrawable(getResources(), bmp));
                                        imagen.getBackground().setAlpha(255);
                                        imagen.setTag(codLinea);
                                        // Image badges use filtrarPor2, which only toggles alpha,
                                        // because filtrarPor casts the background to ShapeDrawable
                                        // and these carry a BitmapDrawable.
                                        imagen.setOnClickListener(this::filtrarPor2);
                                        lineasParada.addView(imagen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).start();

                    } else {
                        // A generated badge takes the line's colour from getColorAux when the line
                        // is in the filters; filtrarPor recolours it when tapped.
                        auxView = aplicacion.generarIconoLinea(Integer.parseInt(codLinea), "#ffffff", aplicacion.getColorAux(Integer.parseInt(codLinea)), aplicacion.resize(24));
                        auxView.setTag(codLinea);
                        auxView.setOnClickListener(this::filtrarPor);
                        lineasParada.addView(auxView);
                    }
                } else {
                    // Lines outside the filter list get the same badges, dimmed: alpha 60 for
                    // image badges and grey #bbbbbb for generated ones.
                    if (!aplicacion.esLineaConIcono(Integer.parseInt(codLinea)).equals("")) {
                        int finalI = Integer.parseInt(codLinea);
                        new Thread(() -> {
                            try {
                                final Bitmap bmp;
                                try (InputStream inputStream = new URL(aplicacion.esLineaConIcono(finalI)).openConnection().getInputStream()) {
                                    bmp = BitmapFactory.decodeStream(inputStream);
                                }
                                runOnUiThread(() -> {//update UI here
                                    try {
                                        TextView imagen = new TextView(FichaParada.this);
                                        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
                                        shape.getPaint().setColor(Color.parseColor("#ffffff"));
                                        imagen.setBackground(shape);
                                        int w = aplicacion.resize(24);
                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w - 2, w - 2);
                                        param.setMargins(2, 0, 2, 0);
                                        imagen.setLayoutParams(param);
                                        imagen.setBackground(new BitmapDrawable(getResources(), bmp));
                                        imagen.getBackground().setAlpha(60);
                                        imagen.setTag(codLinea);
                                        imagen.setOnClickListener(this::filtrarPor2);
                                        lineasParada.addView(imagen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).start();

                    } else {
                        auxView = aplicacion.generarIconoLinea(Integer.parseInt(codLinea), "#ffffff", "#bbbbbb", aplicacion.resize(24));
                        auxView.setTag(codLinea);
                        auxView.setOnClickListener(this::filtrarPor);
                        lineasParada.addView(auxView);
                    }
                }
            }
        }

        // Cargar lista de estimaciones
        recargarListaEstimaciones();
    }

    // Checks the unfiltered list, so the alert appears only when the service returned nothing at
    // all. If every line is filtered out, the list is simply rebuilt empty, and on the alert path
    // the previous adapter stays in place.
    public void recargarListaEstimaciones( ) {
        if (estimaciones.size() == 0) {
            aplicacion.alert(getString(R.string.atencion), getString(R.string.noestimaciones), this);
        } else {
            cargarLista();
        }
    }

    // A new adapter is built on each call over a fresh filtered copy of estimaciones.
    private void cargarLista() {
        EstimacionesAdapter listViewAdapter = new EstimacionesAdapter(aplicacion, this, parada, filtrarEstimaciones(estimaciones));
        listaEstimaciones = findViewById(R.id.estimaciones);
        listaEstimaciones.setAdapter(listViewAdapter);
    }

    // Toggles the tapped line in the stop's filter list and recolours its badge, grey when removed
    // and the line colour when added. Both branches set ncorrespondencia for the next task run,
    // and removal also empties estimacionViejas.
    public void filtrarPor(View v) {
        String codLinea = (String) v.getTag();
        ShapeDrawable sh = (ShapeDrawable) v.getBackground();
        if (parada.getFiltros().contains(codLinea)) {
            parada.getFiltros().remove(codLinea);
            sh.getPaint().setColor(Color.parseColor("#bbbbbb"));
            ncorrespondencia = true;
            estimacionViejas=new ArrayList<>();
        } else {
            parada.getFiltros().add(codLinea);
            sh.getPaint().setColor(Color.parseColor(aplicacion.getColorAux(Integer.parseInt(codLinea))));
            ncorrespondencia = true;
        }
        v.setBackground(sh);
        v.invalidate();
        recargarListaEstimaciones();
    }

    // Toggles the line in the filter list by switching the badge's alpha between 60 and 255;
    // unlike filtrarPor, it leaves the task flags and estimacionViejas untouched.
    public void filtrarPor2(View v) {
        String codLinea = (String) v.getTag();
        if (parada.getFiltros().contains(codLinea)) {
            parada.getFiltros().remove(codLinea);
            v.getBackground().setAlpha(60);
        } else {
            parada.getFiltros().add(codLinea);
            v.getBackground().setAlpha(255);
        }
        v.invalidate();
        recargarListaEstimaciones();
    }

    public ArrayList<Estimacion> filtrarEstimaciones(ArrayList<Estimacion> estimacionesTodas) {
        if(parada != null) {
            ArrayList<Estimacion> estimaciones = new ArrayList<>();
            int[] contadores = new int[parada.getFiltros().size()];
            for (int j = 0; j < parada.getFiltros().size(); j++) {
                contadores[j] = 0;
            }
            for (int i = 0; i < estimacionesTodas.size(); i++) {
                Estimacion est = estimacionesTodas.get(i);
                if (parada.getFiltros().contains(est.getIdLinea() + "")) {
                    // getIndiceFiltro is reached only after contains has confirmed that the id is
                    // present, so its fallback of 0 is not used here.
                    int indexOfLinea = getIndiceFiltro(est.getIdLinea() + "");
                    if (contadores[indexOfLinea] < 4) {
                        estimaciones.add(est);
                        contadores[indexOfLinea]++;
                    }
                }
            }

            estimaciones.sort((est1, est2) -> est1.getMinutos() - est2.getMinutos());
            return estimaciones;
        }else{
            return new ArrayList<>();
        }
    }

    // Returns the position of idLinea in the filter list, which is also its slot in the contadores
    // array; if the id is absent, it returns 0.
    private int getIndiceFiltro(String idLinea) {
        for (int i = 0; i < parada.getFiltros().size(); i++) {
            String filter = parada.getFiltros().get(i);
            if (filter.equals(idLinea)) {
                return i;
            }
        }
        return 0;
    }

    // Stops the reload timer through onPause before handing the coordinates to Localizar as
    // "latitude,longitude"; the timer restarts on the next onResume.
    public void rutaPie() {
        onPause();
        new Localizar(this, "FichaParada", parada.getLatitud() + "," + parada.getLongitud(), false);
    }

    // Manual refresh: pregon and recargar are forced to true for this run only, since the task
    // callback overwrites them with whatever the task returns.
    public void actualizar() {
        aplicacion.mostrarProgressDialog(getString(R.string.cargando), this);
        pregon = true;
        recargar = true;
        executeTaskExtimaciones();
    }

    // Adds or removes the stop based on the current esFavorita value, then re-reads the database
    // so the button shows what was actually stored.
    private void favorita(Parada parada) {
        BDHelper bdHelper;
        bdHelper = new BDHelper(FichaParada.this);
        if (!esFavorita) {
            bdHelper.aniadirFavorita(parada);
        } else {
            bdHelper.quitarFavorita(parada);
        }
        esFavorita = bdHelper.esFavorita(parada);
        if (esFavorita) {
            iconoFav.setImageResource(R.drawable.ic_favorito_on);
            textoFav.setText(R.string.quitarfavoritos);
        } else {
            iconoFav.setImageResource(R.drawable.ic_favorito_off);
            textoFav.setText(R.string.agregarFavoritos);
        }
    }

    // Prefills the current stop name. An empty entry shows an alert and keeps the dialog open;
    // otherwise a copy of the stop with the new name is saved as a favourite, the in-memory stop
    // takes the new name too, and the dialog closes.
    private void mostrarDialogNombre() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater li = (LayoutInflater) Objects.requireNonNull(getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE));
        // inflar el layout xml y encontrar sus vistas
        @SuppressLint("InflateParams") View dialogView = li.inflate(R.layout.custom_dialog_renombrar_favorita,(ViewGroup) findViewById(R.id.layout_root));
        EditText nombre = dialogView.findViewById(R.id.nombre_parada);
        nombre.setText(parada.getNombre());
        alertDialogBuilder.setView(dialogView)
                .setCancelable(true);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        ((LinearLayout) dialog.findViewById(R.id.aceptar)).setOnClickListener(view -> {
            String nombreCapturado = nombre.getText().toString();
            if (nombreCapturado.isEmpty()) {
                aplicacion.alert(getResources().getString(R.string.atencion), getResources().getString(R.string.nombre_vacio), FichaParada.this);
            } else {
                // The copy keeps every field of the current stop, including correspondences and
                // filters, and changes only the name.
                Parada parada2 = new Parada(parada.getId(), parada.getCodParada(), nombreCapturado, parada.getLongitud(), parada.getLatitud(),
                        parada.getDistancia(), parada.getCorrespondencias(), parada.getFiltros());
                parada.setNombre(nombreCapturado);
                favorita(parada2);
                dialog.dismiss();
            }
        });
    }

    // Each call builds a new TaskEstimaciones from the current stop, flags and old estimates. The
    // callback reads the new estimates from the application object; when there are none, it skips
    // the occupancy download and draws the screen directly.
    private void executeTaskExtimaciones() {
        TaskEstimaciones getEstimaciones = new TaskEstimaciones(aplicacion, getApplicationContext(), FichaParada.this.parada, FichaParada.this.ncorrespondencia, estimacionViejas, recargar, pregon,
                (nc, p, r) -> {
                    ncorrespondencia = nc;
                    pregon = p;
                    recargar = r;
                    estimaciones = aplicacion.getEstimaciones();
                    if (estimaciones.size() == 0) {
                        cargarPantalla();
                    } else {
                        descargarHorariosOcupaciones();
                    }
                });
        getEstimaciones.execute();
    }

    // The query covers today through tomorrow in yyyy-MM-dd form for this stop's code. The same
    // string serves as the cache key, so a stored answer is reused for that stop and day window. A
    // cached answer is processed with null parameters so that it is not stored again.
    private void descargarHorariosOcupaciones() {
        String parametros = "&codParada=" + aplicacion.getParadaSeleccionada().getCodParada() +
                "&fechaDesde=" + getFecha(0) + "&fechaHasta=" + getFecha(1);

        BDHelper bdHelper = new BDHelper(this);
        String cache = bdHelper.getRespuestaCacheada(parametros);
        if (cache != null && !cache.isEmpty()) {
            procesarRespuestaOcupaciones(null, cache);
        } else {
            llamadaGet = new LlamadaGetIntelibus(parametros, 15000, true, getResources().getString(R.string.cargando), this);
            llamadaGet.completionCode = () -> {
                if (llamadaGet.isLoading()) {
                    llamadaGet.quitarProgressDialog();
                }
                // Only status 200 is parsed and cached; any other status still draws the screen,
                // without occupancy data.
                if (llamadaGet.gethttpStatus() == 200) {
                    procesarRespuestaOcupaciones(parametros, llamadaGet.getResultado());
                } else {
                    cargarPantalla();
                }
            };
            llamadaGet.execute("");
        }
    }

    // Shifts the current date by diasSumar days in the device time zone; Calendar.add rolls month
    // and year, so adding 1 on the last day of a month gives the first of the next month.
    // Locale.US keeps the digits ASCII.
    public static String getFecha(int diasSumar) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, diasSumar);
        return formatter.format(calendar.getTime());
    }

    // Parses the JSON array into HoraOcupacion objects and gives each estimate that has a
    // non-empty expedition code the first occupancy with the same code. Clearing first stops
    // entries from an earlier response from matching.
    private void procesarRespuestaOcupaciones(String parametros, String cache) {
        try {
            horasOcupaciones.clear();
            JSONArray result = new JSONArray(cache);
            for (int i = 0; i < result.length(); i++) {
                horasOcupaciones.add(new HoraOcupacion(result.getJSONObject(i)));
            }

            for (Estimacion estimacion : estimaciones) {
                if (estimacion.getCodExpedicion() != null && !estimacion.getCodExpedicion().isEmpty()) {
                    horasOcupaciones.stream()
                            .filter(horaOcupacion -> horaOcupacion.getCodExpedicion().equals(estimacion.getCodExpedicion()))
                            .collect(Collectors.toList()).stream().findFirst()
                            .ifPresent(estimacion::setHoraOcupacion);
                }
            }

            // Only a fresh network answer carries parametros, and it is stored only if parsing got
            // this far without throwing.
            if (parametros != null) {
                BDHelper bdHelper = new BDHelper(this);
                bdHelper.addRespuestaCacheada(parametros, cache);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the list is still shown without occupancy.
        cargarPantalla();
    }

    // Returns the absolute gap truncated to whole minutes, so 150000 ms gives 2 regardless of
    // argument order.
    private long diffInMinutes(Date firstDate, Date secondDate) {
        long diffInMillies = Math.abs(secondDate.getTime() - firstDate.getTime());
        return TimeUnit.MINUTES.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeActivity in the task,
    // so returning home does not leave this screen on the back stack.
    public void volverHome(View v) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // Shows a dismissable information dialog about occupancy levels; any failure while inflating
    // or showing it is printed and ignored.
    public void infoOcupaciones(View view) {
        try {
            LayoutInflater li = (LayoutInflater) Objects.requireNonNull(getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE));
            // inflar el layout xml y encontrar sus vistas
            @SuppressLint("InflateParams") View dialogView = li.inflate(R.layout.custom_dialog_info_ocupaciones,
                    (ViewGroup) findViewById(R.id.layout_root));
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(dialogView)
                    .setCancelable(true);
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), (dialog, id) -> dialog.dismiss());
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
