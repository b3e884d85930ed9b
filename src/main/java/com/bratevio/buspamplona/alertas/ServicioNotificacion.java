/*
 * Runs one arrival check each time the repeating alarm starts it. onCreate copies the
 * application's Alarma into a field; with none set, it stops ServicioAlarma and itself. Otherwise
 * an AsyncTask calls estimaciones, which fetches today's estimates for the alarm's stop through
 * llamarGET and parses the JSON array. For each entry on the alarm's line that arrives within the
 * alarm's minutes, lanzarNotificacion posts a notification that opens FichaParada, clears the
 * application's alarm and stops ServicioAlarma, so no later checks run.
 */
package com.bratevio.buspamplona.alertas;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.certificadosSSL.CustomSSLSocketFactory;

import com.bratevio.buspamplona.clases.Alarma;
import com.bratevio.buspamplona.tiemposllegada.FichaParada;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ServicioNotificacion extends Service {
    /**
     * Set once in onCreate and read later on the background thread. It keeps its value after
     * lanzarNotificacion clears the application's copy.
     */
    private Alarma alarma;


    @Override
    public void onCreate() {

        try {

            super.onCreate();
            Log.d("lanzar alarma", "lanzar alarma ServicioNotificacion onCreate");
            alarma = ((BusPamplonaAplicacion) getApplication()).getAlarma();
            if (alarma==null){
                // Stopping ServicioAlarma runs its onDestroy, which cancels the repeating alarm.
                Intent servicio = new Intent(getApplicationContext(),
                        ServicioAlarma.class);
                servicio.addCategory(ServicioAlarma.TAG);
                stopService(servicio);
                stopSelf();
                return;
            }

            // doInBackground runs on a separate thread, and the stopSelf call below does not wait
            // for it to finish.
            new AlertaEstimacionesTask().execute();
            stopSelf();
        }catch (Exception e){
            e.printStackTrace();
            stopSelf();
        }
    }



    public void lanzarNotificacion(){

        try {

            ((BusPamplonaAplicacion) getApplication()).setParadaSeleccionada(alarma.getParada());
            // The stop reaches FichaParada through the application object set just above, since
            // this intent carries no extras.
            Intent intent = new Intent(this, FichaParada.class);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            // Channel id "1" must name an existing notification channel for the notification to
            // appear on Android 8 and later.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this, "1")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Su autobús llegará en " + alarma.getMinutos() + "min.")
                            .setContentText("Parada:" + alarma.getParada().getNombre()+".")
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText("Parada:" + alarma.getParada().getNombre()+"."))
                            .setAutoCancel(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            mBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
            // A fixed tag and id mean a second match in the same loop replaces this notification
            // instead of adding another.
            mNotificationManager.notify("1", 1, mBuilder.build());
            ((BusPamplonaAplicacion) getApplication()).setAlarma(null);

            // Stopping the alarm service cancels the repeating trigger, so once the notification
            // is shown there are no further checks.
            Intent servicio = new Intent(getApplicationContext(),
                    ServicioAlarma.class);
            servicio.addCategory(ServicioAlarma.TAG);
            stopService(servicio);
        }catch (Exception e){
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * Return value is ignored, and nothing runs after doInBackground.
     */
    class AlertaEstimacionesTask extends AsyncTask<String, Float, Integer> {
        @Override
        protected Integer doInBackground(String... params) {

            estimaciones();

            return 0;
        }

    }


    /**
     * Returns true after all entries have been checked. It returns false on any network, JSON or
     * number error, and the task ignores the result.
     */
    public boolean estimaciones()  {
        try{

            // Locale.US keeps the eight-digit date, for example 20240131, in ASCII digits for the
            // request path.
            SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd", Locale.US);

            Date hoy = new Date();
            String fechaf = ft.format(hoy);
            // The path has the form tiempos/1/<stop id>/0/0/<date>. An empty string from llamarGET
            // makes the JSONArray constructor throw, which ends in the catch below.
            String recho = llamarGET("tiempos/" + "1" + "/" + alarma.getParada().getId() + "/" + "0" + "/" + "0" + "/"+fechaf);
            //Crea objeto JSON
            JSONArray obj= new JSONArray(recho);

            for (int i=0;i<obj.length();i++){
                JSONObject jsonObject = obj.getJSONObject(i);

                // getString throws when a key is missing, so one incomplete entry stops the whole
                // loop.
                String Id_linea= jsonObject.getString("IdLinea");

                String Id_trayecto = jsonObject.getString("IdTrayecto");
                String Id_parada= jsonObject.getString("IdParada");

                String min= jsonObject.getString("Minutos");
                String hora= jsonObject.getString("Hora");
                String seg_llegada= jsonObject.getString("SegundosLlegada");
                String tiempo= jsonObject.getString("Tiempo");
                String tiempo_real= jsonObject.getString("EsTiempoReal");
                String destino= jsonObject.getString("Destino");

                Log.d("alarma","alarma "+alarma.getLinea());
                Log.d("id_linea","id_linea "+Id_linea);

                // A non-numeric IdLinea makes Integer.valueOf throw, which also ends the loop
                // through the catch.
                if (Integer.valueOf(Id_linea)==alarma.getLinea()){
                    Log.d("sec","secondsToMinutes(seg_llegada) "+secondsToMinutes(seg_llegada));
                    Log.d("alarma","alarma.getMinutos() "+alarma.getMinutos());
                    // For example, SegundosLlegada "150" rounds to 3 minutes, so an alarm set to 3
                    // fires while "210" (4 minutes) only logs.
                    if (secondsToMinutes(seg_llegada)<=alarma.getMinutos()) {
                        lanzarNotificacion();
                    }else{
                        Log.d("aun no suena","aun no suena quedan "+secondsToMinutes(seg_llegada)+" esperando "+alarma.getMinutos());
                    }
                }
            }

            return  true;

        }catch (Exception e){
            Log.e("Error parserhoras", "Error parsera horas paso "+e.getMessage() );
            e.printStackTrace();
            return false;
        }

    }



    /**
     * Sends an authenticated GET for the given resource and returns the body as text. It returns
     * an empty string for any status other than 200 or 400.
     */
    public String llamarGET(String recurso) throws ClientProtocolException, IOException,
            NoSuchAlgorithmException, KeyManagementException, URISyntaxException, KeyStoreException,
            UnrecoverableKeyException {

        SSLContext context = SSLContext.getInstance ("TLS");

        // Null key and trust managers make the context use the platform defaults.
        context.init (null, null, new SecureRandom());

        HttpClient defaultClient = new DefaultHttpClient();
        SSLSocketFactory sf = new CustomSSLSocketFactory(context);
        // CustomSSLSocketFactory applies this verifier to each layered socket it creates.
        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        ClientConnectionManager ccm = defaultClient.getConnectionManager();
        SchemeRegistry sr = ccm.getSchemeRegistry();
        sr.register(new Scheme("https", sf, 443));
        String host = "https://info.transit.example/InfoTrafico/api/";


        // The second client shares the first client's connection manager, so the https scheme
        // registered above applies to it.
        HttpClient client = new DefaultHttpClient(ccm,defaultClient.getParams());
        HttpGet get = new HttpGet(host + recurso);
        String credentials = "API_USER:API_PASSWORD";
        get.addHeader("Authorization", "Basic "+ Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        get.addHeader("Content-Type", "application/json");
        get.addHeader("Accept", "application/json");
        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();


            // A 400 body is also returned, so estimaciones tries to parse it as JSON.
            if (response.getStatusLine().getStatusCode() == 200
                    || response.getStatusLine().getStatusCode() == 400) {
                // Do normal processing
                return EntityUtils.toString(entity);
            } else {
                Log.d("infotrafico","infotrafico Status Line: "+response.getStatusLine().getStatusCode());

                return "";
            }
        } finally {
            // Each call builds its own connection manager, so it is shut down after the body has
            // been read.
            ccm.shutdown();
        }
    }

    /**
     * parseInt throws on anything but an integer string, for example "12.5".
     */
    public int secondsToMinutes(String secondsStr) {
        int sec = Integer.parseInt(secondsStr);
        // sec/60f keeps the fraction, so the value is rounded to the nearest minute. For
        // example, 179 gives 3.
        return Math.round(sec/60f);
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.d("destroy","on bind");
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("destroy", "matamos hilo notificacion");
        super.onDestroy();

    }


}
