/*
 * SQLite storage for favourite stops and for a cache of responses keyed by a parameter string,
 * valid for 20 minutes. Each public method opens the writable database into the shared db field,
 * does its work and then calls the overridden close, so calls on one instance share that handle.
 * Favourites store their filter and correspondence lists as '|'-prefixed strings, which
 * stringtoArraylist splits back into lists. Cache rows carry a timestamp: a read older than 20
 * minutes deletes the row and returns null, and borrarRespuestasAntiguas purges every expired row.
 */
package com.bratevio.buspamplona.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bratevio.buspamplona.clases.Parada;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

public class BDHelper extends SQLiteOpenHelper {

    /**
     * Schema version; onUpgrade acts only when the target version is 4.
     */
    private static int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "bd_bus_pamplona";
    private static String table_favoritas = "favoritas_mcp";
    private static String table_cache_ocupaciones = "cache_ocupaciones";
    /**
     * Last handle opened by any method; close() closes whatever handle this field holds.
     */
    private SQLiteDatabase db;

    public BDHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order matters: inserts use positional VALUES and getFavoritas reads columns by
        // index 0 to 6.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table_favoritas + "(id_parada INTEGER PRIMARY KEY,nombre VARCHAR,filtros VARCHAR,"
                + "latitud VARCHAR,longitud VARCHAR,corresp VARCHAR,"
                + "cod_parada INTEGER)");

        // Cache columns are always read by position (0 parametros, 1 respuesta, 2 timestamp),
        // never by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table_cache_ocupaciones + "(parametros VARCHAR PRIMARY KEY,respuesta VARCHAR,horaLlamada VARCHAR)");

    }

    /**
     * Overrides the helper's close to close the handle stored in db instead.
     */
    public void close() {

        db.close();

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade to version 4 changes anything: the cache table is created if absent, and
        // cod_parada is added only for databases at version 2 or older.
        if (newVersion == 4) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table_cache_ocupaciones + "(parametros VARCHAR PRIMARY KEY,respuesta VARCHAR,hora VARCHAR)");
            if (oldVersion <= 2) {
                db.execSQL("ALTER TABLE " + table_favoritas + " ADD COLUMN cod_parada INTEGER;");
            }

        }
    }

    public boolean esFavorita(Parada parada) {

        try {

            db = this.getWritableDatabase();

            // Any matching row means the stop is a favourite; any exception returns false.
            Cursor cursor = db.rawQuery("SELECT * from " + table_favoritas + " where id_parada=" + parada.getId(), new String[]{});
            if (cursor.getCount() > 0) {

                cursor.close();
                this.close();
                return true;

            } else {

                cursor.close();
                this.close();
                return false;

            }

        } catch (Exception e) {

            return false;

        }

    }

    public void aniadirFavorita(Parada parada) {

        try {

            StringBuilder parsedFiltros = new StringBuilder();
            // Each item gets a '|' prefix, so a list [a, b] becomes "|a|b" and an empty list
            // becomes ""; stringtoArraylist drops the empty leading token.
            for (int i = 0; i < parada.getFiltros().size(); i++) {

                parsedFiltros.append("|").append(parada.getFiltros().get(i));

            }

            StringBuilder parsedCorresp = new StringBuilder();
            for (int i = 0; i < parada.getCorrespondencias().size(); i++) {

                parsedCorresp.append("|").append(parada.getCorrespondencias().get(i));

            }

            db = this.getWritableDatabase();

            // INSERT OR REPLACE on primary key id_parada makes re-adding a favourite overwrite its
            // row instead of failing.
            String insert = "INSERT OR REPLACE INTO " + table_favoritas + " VALUES (?,?,?,?,?,?,?)";

            // cod_parada is bound as text into an INTEGER column; SQLite's type affinity stores
            // numeric text as an integer, so getInt reads it back.
            db.execSQL(insert, new Object[]{parada.getId(), parada.getNombre(), parsedFiltros.toString(),
                    String.valueOf(parada.getLatitud()), String.valueOf(parada.getLongitud()), parsedCorresp.toString(),
                    String.valueOf(parada.getCodParada())});

            this.close();

        } catch (Exception e) {

            // The handle is closed on failure as well as on success.
            this.close();
            e.printStackTrace();

        }

    }

    public void quitarFavorita(Parada parada) {

        try {

            db = this.getWritableDatabase();
            db.delete(table_favoritas, "id_parada=" + parada.getId(), new String[]{});

            this.close();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Only the nombre column changes; the rest of the row keeps its stored values.
     */
    public void editFavorita(Parada parada, String nuevoNombre) {

        try {

            ContentValues values = new ContentValues();
            values.put("nombre", nuevoNombre);
            db = this.getWritableDatabase();
            db.update(table_favoritas, values, "id_parada=" + parada.getId(), null);

            this.close();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void editFavoritaCodParada(Parada parada, int nuevoCodParada) {
        try {
            ContentValues values = new ContentValues();
            values.put("cod_parada", nuevoCodParada);
            db = this.getWritableDatabase();
            db.update(table_favoritas, values, "id_parada=" + parada.getId(), null);

            this.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Rebuilds each row as a Parada, passing a literal 0 as the sixth constructor argument; any
     * failure returns null rather than an empty list.
     */
    public ArrayList<Parada> getFavoritas() {

        try {

            ArrayList<Parada> todos_favoritas = new ArrayList<>();

            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery("SELECT * from " + table_favoritas, new String[]{});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                int id_parada = cursor.getInt(0);
                String nombre = cursor.getString(1);

                String filtros = cursor.getString(2);
                // Coordinates were saved with String.valueOf, and Double.parseDouble reads that
                // text back to the same double.
                double latitud = Double.parseDouble(cursor.getString(3));
                double longitud = Double.parseDouble(cursor.getString(4));

                String correspondencias = cursor.getString(5);
                int cod_parada = cursor.getInt(6);

                // The constructor receives longitud before latitud, the reverse of the column
                // order.
                Parada parada = new Parada(id_parada, cod_parada, nombre, longitud, latitud, 0, stringtoArraylist(correspondencias), stringtoArraylist(filtros));

                todos_favoritas.add(parada);

                cursor.moveToNext();

            }

            cursor.close();

            this.close();

            return todos_favoritas;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * StringTokenizer skips empty tokens, so "|a|b" gives [a, b] and "" gives an empty list; a
     * null input throws and the method returns null.
     */
    private ArrayList<String> stringtoArraylist(String linea) {

        try {

            ArrayList<String> array = new ArrayList<>();
            StringTokenizer tokenizer = new StringTokenizer(linea, "|");

            while (tokenizer.hasMoreElements()) {

                array.add(tokenizer.nextToken());
            }

            return array;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public String getRespuestaCacheada(String parametros) {
        try {

            db = this.getWritableDatabase();

            // LIKE treats '%' and '_' in parametros as wildcards, so several rows can match; the
            // loop keeps the values of the last one.
            Cursor cursor = db.rawQuery("SELECT * from " + table_cache_ocupaciones + " where parametros LIKE ?", new String[]{parametros});
            cursor.moveToFirst();
            String horaLlamada = null;
            String respuesta = null;

            while (!cursor.isAfterLast()) {

                respuesta = cursor.getString(1);
                horaLlamada = cursor.getString(2);
                cursor.moveToNext();

            }

            cursor.close();

            this.close();

            // Age is the absolute difference in whole minutes, truncated: a row 20 minutes 59
            // seconds old converts to 20 and is still returned, while 21 minutes deletes it and
            // returns null.
            if (horaLlamada != null && respuesta != null) {
                // Parses with the same pattern and locale that addRespuestaCacheada writes with.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = format.parse(horaLlamada);
                long diff = Math.abs(new Date().getTime() - date.getTime());
                long min = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);

                if (min <= 20) {
                    Log.e("CACHE WS OCUPACIONES", "Respuesta cacheada hace " + min + " minutos para llamada: " + parametros);
                    return respuesta;
                } else {
                    Log.e("CACHE WS OCUPACIONES", "BORRAR respuesta de hace " + min + " minutos para llamada: " + parametros);
                    // Runs after close(); borrarRespuestaCacheada opens its own handle.
                    BDHelper.this.borrarRespuestaCacheada(parametros);
                }

            }

            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * INSERT OR REPLACE keyed on parametros refreshes both the response and its timestamp when the
     * same call repeats.
     */
    public void addRespuestaCacheada(String parametros, String respuesta) {

        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String hora = format.format(new Date());

            db = this.getWritableDatabase();

            String insert = "INSERT OR REPLACE INTO " + table_cache_ocupaciones + " VALUES (?,?,?)";

            db.execSQL(insert, new Object[]{parametros, respuesta, hora});

            this.close();

        } catch (Exception e) {

            this.close();
            e.printStackTrace();

        }

    }

    public void borrarRespuestaCacheada(String parametros) {

        try {

            db = this.getWritableDatabase();
            db.delete(table_cache_ocupaciones, "parametros LIKE ?", new String[]{parametros});
            this.close();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns how many rows were more than 20 minutes old and were deleted; an exception returns 0
     * even if some rows were already removed.
     */
    public int borrarRespuestasAntiguas() {
        int count = 0;
        try {

            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery("SELECT * from " + table_cache_ocupaciones, new String[]{});
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                // Key and timestamp are read before the cursor moves on, so the delete below uses
                // the current row's values.
                String parametros = cursor.getString(0);
                String hora = cursor.getString(2);
                cursor.moveToNext();

                if (hora != null && parametros != null) {

                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date date = format.parse(hora);
                    long diff = Math.abs(new Date().getTime() - date.getTime());
                    long min = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);

                    if (min > 20) {
                        count++;
                        db.delete(table_cache_ocupaciones, "parametros LIKE ?", new String[]{parametros});
                    }
                }
            }

            cursor.close();

            this.close();
            return count;
        } catch (Exception e) {
            e.printStackTrace();

        }

        return 0;
    }
}
