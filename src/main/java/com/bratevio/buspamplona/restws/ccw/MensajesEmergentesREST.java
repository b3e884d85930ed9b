package com.bratevio.buspamplona.restws.ccw;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pop-up messages service (the one the current app reads through VillavesaCCWService): GET
 * index.php/api/gmensajeemergente, answered with {"success", "message", "data": [...]}.
 */
public class MensajesEmergentesREST {

    private static final String URL_MENSAJES = "https://messages.app-backend.example/index.php/api/gmensajeemergente";
    private static final int TIMEOUT = 10000;

    /**
     * Receives the answer on the main thread.
     */
    public interface OnGetMensajesCallback {
        /** The whole JSON answer, for HTTP 200. */
        void onGetMensajes(JSONObject json);

        /** No answer: no connection, a timeout, or a body that is not JSON. */
        void onGetMensajesErrorConexion();

        /** Any status other than 200. */
        void onGetMensajesError(int codigoError);
    }

    /**
     * Asks for the messages on a worker thread, since Android forbids network access on the main
     * thread, and hands the outcome to the callback on the main thread.
     */
    public static void getMensajes(OnGetMensajesCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(URL_MENSAJES).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.setRequestProperty("Accept", "application/json");
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    main.post(() -> callback.onGetMensajesError(status));
                    return;
                }
                JSONObject json;
                try (InputStream in = connection.getInputStream()) {
                    json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } finally {
                    connection.disconnect();
                }
                main.post(() -> callback.onGetMensajes(json));
            } catch (IOException | JSONException e) {
                Log.e("MensajesEmergentes", "Sin respuesta de " + URL_MENSAJES, e);
                main.post(callback::onGetMensajesErrorConexion);
            }
        }).start();
    }
}
