/*
 * Handles the widget's button broadcasts. It reads the widget id and action, then opens the stop
 * picker or the home activity, steps through the stored arrival estimates, or fetches fresh ones
 * over HTTPS. A fetch runs on a worker thread that parses the JSON reply and stores the list per
 * widget id in BusPamplonaAplicacion. The worker then posts a message to a Handler, so drawing
 * happens on the thread that created the receiver. The context and widget id from the latest
 * broadcast sit in instance fields that the handlers and the worker read later. The position in
 * the list is a single index kept in the application, not one per widget.
 */
package com.bratevio.buspamplona.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.certificadosSSL.CustomSSLSocketFactory;

import com.bratevio.buspamplona.clases.Estimacion;
import com.bratevio.buspamplona.clases.Parada;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateWidgetServiceTV extends BroadcastReceiver {
    String TAG = "UpdateWidgetService";
    int id_widget;
    Context contex_global;


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the receiver. It shows the noestimaciones text for id_widget.
     */
    Handler handlerError = new Handler() {
        public void handleMessage(Message msg) {
            RemoteViews remoteViews = new RemoteViews(contex_global.getPackageName(), R.layout.widget_layout);

            remoteViews.setTextViewText(R.id.destino, contex_global.getResources().getString(R.string.noestimaciones));
            MyWidget.pushWidgetUpdateCargando(contex_global, remoteViews, id_widget);
        }
    };
    Handler handlerEstimaciones = new Handler() {
        public void handleMessage(Message msg) {
            int int_widget_id = msg.arg1;

            // requireNonNull throws if no list has been stored for this widget id.
            if (Objects.requireNonNull(((BusPamplonaAplicacion) contex_global.getApplicationContext()).getMatrizEstimaciones().get(int_widget_id)).size() > 0) {

                // A non-empty list draws the entry at the current index; an empty one shows
                // sinEstimaciones instead.
                pintarEstimacion(int_widget_id);
            } else {

                RemoteViews remoteViews = new RemoteViews(contex_global.getPackageName(), R.layout.widget_layout);
                remoteViews.setTextViewText(R.id.destino, contex_global.getResources().getString(R.string.sinEstimaciones));
                MyWidget.pushWidgetUpdateCargando(contex_global, remoteViews, id_widget);
            }

        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.d(TAG, "onReceive");
            // The context is kept because the handlers and pintarEstimacion run after this call
            // returns.
            contex_global = context;
            tratar_widget(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tratar_widget(final Context context, final Intent intent) {
        try {
            // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID, the extra
            // MyWidget puts. Missing extras or a missing action throw, and the catch below handles
            // it.
            id_widget = Objects.requireNonNull(intent.getExtras()).getInt("appWidgetId");
            if (Objects.requireNonNull(intent.getAction()).equals("com.bratevio.buspamplona.action.cambio")) {
                Log.d("cambio parada", "id_widget " +id_widget );
                //cambio parada
                Intent intent_pop = new Intent(context, WidgetPop.class);
                // NEW_TASK is required to start an activity from a receiver's context.
                intent_pop.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent_pop.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,id_widget);
                context.startActivity(intent_pop);




            } else if (intent.getAction().equals("com.bratevio.buspamplona.action.actualizar")) {
                //actualizar datos widget

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
                // The stop is looked up by widget id.
                final Parada parada = ((BusPamplonaAplicacion) context.getApplicationContext()).getParadaWidget(id_widget);


                // With no stop chosen, this builds the same idle layout as the empty case in
                // MyWidget.pushWidgetUpdate.
                if (parada == null) {
                    Log.d("actualizar", "null " + id_widget);
                    remoteViews.setTextViewText(R.id.nombre_parada, context.getResources().getString(R.string.seleccioneParada));

                    remoteViews.setViewVisibility(R.id.flecha_izq, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.flecha_der, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.icono, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.estimacion, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.destino,View.INVISIBLE);
                    MyWidget.pushWidgetUpdate(context, remoteViews, id_widget);

                } else {

                    remoteViews.setTextViewText(R.id.nombre_parada, parada.getId() + " - " + parada.getNombre());
                    remoteViews.setViewVisibility(R.id.flecha_izq, View.GONE);
                    remoteViews.setViewVisibility(R.id.flecha_der, View.GONE);
                    remoteViews.setViewVisibility(R.id.icono, View.GONE);
                    remoteViews.setViewVisibility(R.id.estimacion, View.GONE);
                    remoteViews.setViewVisibility(R.id.destino,View.VISIBLE);
                    remoteViews.setTextViewText(R.id.destino,context.getResources().getString(R.string.cargando));


                    // The loading text is pushed before the fetch starts, so the widget shows
                    // progress at once.
                    MyWidget.pushWidgetUpdateCargando(context, remoteViews, id_widget);

                    // Network calls cannot run on the main thread. The worker reports back only
                    // through the two handlers.
                    Thread estimaciones = new Thread(new Runnable() {
                        public void run() {


                            estimaciones(parada, id_widget, context);
                        }
                    });
                    estimaciones.start();
                    //estimaciones lanzado en un nuevo hilo


                }

            } else if (intent.getAction().equals("com.bratevio.buspamplona.action.izquierda")) {
                //obtenemos el indice en el que estamos
                int indice = ((BusPamplonaAplicacion) context.getApplicationContext()).getIndice_estimacion();


                // The index stops at 0. The widget is redrawn either way.
                if (indice > 0) {
                    indice = indice - 1;
                    ((BusPamplonaAplicacion) context.getApplicationContext()).setIndice_estimacion(indice);
                }

                pintarEstimacion(id_widget);

            } else if (intent.getAction().equals("com.bratevio.buspamplona.action.derecha")) {

                ArrayList<Estimacion> estimaciones = ((BusPamplonaAplicacion) context.getApplicationContext()).getMatrizEstimaciones().get(id_widget);
                int indice = ((BusPamplonaAplicacion) context.getApplicationContext()).getIndice_estimacion();
                // The index stops at the last entry, so with 3 entries an index of 2 stays 2.
                // requireNonNull throws if nothing has been fetched for this widget, and the catch
                // below handles it.
                if (indice < Objects.requireNonNull(estimaciones).size() - 1) {
                    indice = indice + 1;
                    ((BusPamplonaAplicacion) context.getApplicationContext()).setIndice_estimacion(indice);
                } else {
                    Log.d("no aumentamos", "no aumentamos");

                }

                pintarEstimacion(id_widget);
            } else if (intent.getAction().equals("com.bratevio.buspamplona.action.abrir")) {

                Intent i = new Intent(context, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // Started from the application context, so NEW_TASK is needed here too.
                context.getApplicationContext().startActivity(i);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true after posting the success message and false after posting the error message;
     * the worker thread ignores the return value.
     */
    public boolean estimaciones(Parada parada, int int_widget, Context context) {

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // Locale.US keeps the yyyyMMdd date in ASCII digits.
            String formattedDate = df.format(new Date());

            String json_recibido;

            // Builds the path "tiempos/1/<stop id>/0/0/<yyyyMMdd>", which llamarGET appends to its
            // base URL.
            String url_estimaciones = "tiempos" + "/" + 1 + "/" + parada.getId() + "/" + "0" + "/" + "0" + "/" + formattedDate;

            json_recibido = llamarGET(url_estimaciones);

            // llamarGET returns an empty body for statuses other than 200 and 400; JSONArray then
            // throws, and the catch posts to handlerError.
            JSONArray tiemposJson = new JSONArray(json_recibido);
            ArrayList<Estimacion> estimaciones = new ArrayList<>();

            for (int i = 0; i < tiemposJson.length(); i++) {
                JSONObject direccion_actual;

                direccion_actual = tiemposJson.getJSONObject(i);

                // getString and getInt throw when a key is missing, so a single bad entry fails
                // the whole list.
                String idLinea = direccion_actual.getString("IdLinea");
                int idTrayecto = direccion_actual.getInt("IdTrayecto");
                String idParada = direccion_actual.getString("IdParada");
                String minutos = direccion_actual.getString("Minutos");
                String hora = direccion_actual.getString("Hora");
                String segundos = direccion_actual.getString("SegundosLlegada");
                String tiempo = direccion_actual.getString("Tiempo");
                String esTiempoReal = direccion_actual.getString("EsTiempoReal");
                String destino = direccion_actual.getString("Destino");
                String linea = direccion_actual.getString("Linea");

                // The minute count is passed both as text with a " min" suffix and as an int;
                // SegundosLlegada "300" gives "5 min" and 5. pintarEstimacion later strips the
                // suffix from the text.
                Estimacion estimacion = new Estimacion(0, idTrayecto, secondsToMinutes(segundos) + " min", "", linea,
                        secondsToMinutes(segundos), null, "", esTiempoReal, 0, 0, "");
                estimaciones.add(estimacion);
            }

            //se coloca en el hashmap la tabla de estimaciones del paradero para el objeto si existe,
            //y sino se anade la key con los objeto

            ((BusPamplonaAplicacion) contex_global.getApplicationContext()).getMatrizEstimaciones().put(int_widget, estimaciones);


            Message msg = new Message();
            // The widget id travels in arg1, which handlerEstimaciones reads.
            msg.arg1 = int_widget;
            handlerEstimaciones.sendMessage(msg);


            return true;
        } catch (Exception e) {

            // Any failure, whether network, status or parsing, ends here and posts to
            // handlerError.
            Log.e("Error parserhoras", "Error parsera horas paso " + e.getMessage());
            e.printStackTrace();
            e.printStackTrace();

            Message msg = new Message();
            msg.arg1 = int_widget;
            handlerError.sendMessage(msg);
        }
        return false;

    }

    /**
     * Integer division truncates toward zero before Math.round, so 119 gives 1 and -90 gives -1. A
     * non-numeric string throws NumberFormatException.
     */
    public int secondsToMinutes(String seconds) {
        int seg = Integer.parseInt(seconds);
        return Math.round(seg / 60);

    }

    public String llamarGET(String dir) throws ClientProtocolException, IOException,
            NoSuchAlgorithmException, KeyManagementException, URISyntaxException, KeyStoreException,
            UnrecoverableKeyException {
        //###################INICIO PARA VALIDACION SSL###########################

        SSLContext sc = SSLContext.getInstance("TLS");
        // Passing null key and trust managers makes the TLS context use the platform defaults.
        sc.init(null, null, new SecureRandom());

        HttpClient baseClient = new DefaultHttpClient();

        // This is where we set the platform's TrustManager with the standard Hostname Verifier
        SSLSocketFactory ssf = new CustomSSLSocketFactory(sc);
        ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        // Getting a connection pool manager based on the BaseClient
        ClientConnectionManager ccm = baseClient.getConnectionManager();
        // The https scheme on port 443 is registered on the base client's connection manager,
        // which the second client then shares.
        ccm.getSchemeRegistry().register(new Scheme("https", ssf, 443));


        // This is the HttpClient to do the call
        DefaultHttpClient httpClient = new DefaultHttpClient(ccm, baseClient.getParams());

        //##################FIN PARA VALIDACION DE SSL


        HttpGet httpget;


        // The given path is appended to the fixed API base.
        String url_completa = "https://transit-api.example/InfoTrafico/api/" + dir;


        httpget = new HttpGet(url_completa);
        String usuario = "YOUR_API_USER";
        String password = "YOUR_API_PASSWORD";
        // NO_WRAP keeps line breaks out of the Base64 text, which a header value cannot contain.
        // getBytes uses the platform default charset.
        String autorization = Base64.encodeToString((usuario + ":" + password).getBytes(), Base64.NO_WRAP);


        httpget.addHeader("Authorization", "Basic " + autorization);
        httpget.addHeader("Content-Type", "application/json");
        httpget.addHeader("Accept", "application/json");


        HttpResponse response;

        try {
        response = httpClient.execute(httpget);


        HttpEntity entity = response.getEntity();
        String respuesta_json = "";

        // The body is returned only for 200 or 400; any other status is logged and yields an empty
        // string.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK || response.getStatusLine().getStatusCode() == HttpStatus.SC_BAD_REQUEST) {

            respuesta_json = EntityUtils.toString(entity);

        } else {
            Log.d("transit", "transit Status Line: " + response.getStatusLine().getStatusCode());
        }


        return respuesta_json;
        } finally {
            // Shutting down the manager releases its connections after every request, so each call
            // builds new clients.
            ccm.shutdown();
        }
    }

    /**
     * Draws the entry at the shared index from the list stored for id_wid, with arrows shown only
     * where another entry exists.
     */
    public void pintarEstimacion(int id_wid) {
        Log.d("pintarestimacion", "pintarEstimacion " + id_wid);

        //cogemos el indice en el que estamos
        HashMap<Integer, ArrayList<Estimacion>> estimaciones_todas = ((BusPamplonaAplicacion) contex_global.getApplicationContext()).getMatrizEstimaciones();
        int indice = ((BusPamplonaAplicacion) contex_global.getApplicationContext()).getIndice_estimacion();


        ArrayList<Estimacion> estimaciones = estimaciones_todas.get(id_wid);
        // Clamps an index left from a longer list without saving it back: index 4 after a refresh
        // to 3 entries draws entry 2. An empty list gives -1, and get then throws outside the try.
        if (indice >= estimaciones.size())
            indice = estimaciones.size() - 1;


        final Estimacion estimacion = estimaciones.get(indice);


        RemoteViews remoteViews = new RemoteViews(contex_global.getPackageName(), R.layout.widget_layout);


        // The left arrow is hidden at the first entry and the right arrow at the last.
        if (indice == 0) {
            //quitamos la izquierda
            remoteViews.setViewVisibility(R.id.flecha_izq, View.INVISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.flecha_izq, View.VISIBLE);
        }
        if (indice >= estimaciones.size() - 1) {
            //quitamos la derecha
            remoteViews.setViewVisibility(R.id.flecha_der, View.INVISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.flecha_der, View.VISIBLE);
        }
        try {
            // "5 min" becomes "5", written back into the stored Estimacion, so later draws find a
            // plain number.
            if(estimacion.getEstimacion().contains("min")) {
                estimacion.setEstimacion(estimacion.getEstimacion().replace("min", "").replace(" ", ""));
            }



            // The codes -2, -3 and -4 are checked before the general "< -1" case, so they get
            // their own messages. Any other value below -1, such as -7, shows masDe followed by "7
            // min.". -1 means no estimates, and 0 or more shows the minutes and the destination.
            if (Integer.parseInt(estimacion.getEstimacion()) == -2) {
                remoteViews.setTextViewText(R.id.estimacion, contex_global.getResources().getString(R.string.servicionofunciona));
                remoteViews.setTextViewText(R.id.destino, "");
            }else if (Integer.parseInt(estimacion.getEstimacion()) == -3) {
                remoteViews.setTextViewText(R.id.estimacion,contex_global.getResources().getString(R.string.servicionoempezado));
                remoteViews.setTextViewText(R.id.destino,"");

            }else if (Integer.parseInt(estimacion.getEstimacion()) == -4) {
                remoteViews.setTextViewText(R.id.estimacion,contex_global.getResources().getString(R.string.servicioterminado));
                remoteViews.setTextViewText(R.id.destino,"");
            } else if (Integer.parseInt(estimacion.getEstimacion()) < -1) {
                remoteViews.setTextViewText(R.id.estimacion, contex_global.getResources().getString(R.string.masDe) + " " + -Integer.parseInt(estimacion.getEstimacion()) + " min.");
                remoteViews.setTextViewText(R.id.destino, "");

            } else if (Integer.parseInt(estimacion.getEstimacion()) == -1) {
                //no hay mas estimaciones o sin estimaciones
                remoteViews.setTextViewText(R.id.estimacion, contex_global.getResources().getString(R.string.sinEstimaciones));
                remoteViews.setTextViewText(R.id.destino, "");
            } else {

                remoteViews.setTextViewText(R.id.estimacion, estimacion.getEstimacion() + " min");
                remoteViews.setTextViewText(R.id.destino, estimacion.getDestino());

            }


            // These are made visible after every branch because the idle layout hides them.
            remoteViews.setViewVisibility(R.id.estimacion, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.destino, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.icono, View.VISIBLE);


        } catch (Exception e) {
            // A non-numeric estimate or any other failure falls back to showing the stop line with
            // the refresh prompt.
            e.printStackTrace();

            //en caso de excepcion solo salen el nombre de la parada y en el destino pondremos el texto 'cambia parada si quieres estimaciones'
            remoteViews.setViewVisibility(R.id.flecha_izq,View.GONE);
            remoteViews.setViewVisibility(R.id.flecha_der,View.GONE);
            remoteViews.setViewVisibility(R.id.icono, View.GONE);
            remoteViews.setViewVisibility(R.id.estimacion, View.GONE);
            remoteViews.setViewVisibility(R.id.destino,View.VISIBLE);
            remoteViews.setTextViewText(R.id.destino,contex_global.getResources().getString(R.string.actualizarWidget));

        }
        // Pushes for the id_widget field set by the latest broadcast, with the button intents
        // attached again.
        MyWidget.pushWidgetUpdateCargando(contex_global, remoteViews, id_widget);


    }



}
