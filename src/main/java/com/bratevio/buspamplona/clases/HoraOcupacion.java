/*
 * Builds a stop arrival with its occupancy level from one JSON object, converting the numeric
 * occupancy code to the Ocupacion enum and the arrival text to a Date. All parsing happens in the
 * constructor, so an instance is read-only afterwards, and compareTo sorts arrivals by that Date.
 * The class is Serializable, so its field values can be written with Java object streams.
 */
package com.bratevio.buspamplona.clases;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class HoraOcupacion implements Comparable<HoraOcupacion>, Serializable {
    /**
     * UNKNOWN covers any code outside 1 to 5, while an occupancy whose text is "null" leaves the
     * field null instead.
     */
    public enum Ocupacion {
        MUYBAJA, BAJA, MEDIA, ALTA, MUYALTA, UNKNOWN
    }
    private int codLinea;
    private String codExpedicion;
    private int stopSequence;
    private Ocupacion ocupacion;
    private Date hora;
    private String nombreParada;
    private String destino;
    private String codVehiculo;
    private boolean esUltimaParada;

    public HoraOcupacion(JSONObject json){
        // Any exception stops parsing at the failing key and is only printed, so fields read
        // before it keep their values and the rest stay at null, 0 or false.
        try {
            this.codLinea = Integer.parseInt(json.getString("codLinea"));
            this.codExpedicion = json.getString("codExpedicion");
            this.stopSequence = json.getInt("stopSequence");
            // A value whose text is "null" leaves ocupacion null; anything else is read as an int
            // and mapped through setOcupacion.
            if(json.getString("ocupacionParada").equals("null")){
                this.ocupacion=null;
            }else {
                this.setOcupacion(json.getInt("ocupacionParada"));
            }
            this.setHora(json.getString("fechaHoraLlegada"));
            this.nombreParada = json.getString("nombreParada");
            this.destino = json.getString("destinoExpedicion");
            if(json.getString("codVehiculo").equals("null")){
                this.codVehiculo = null;
            }else {
                this.codVehiculo = json.getString("codVehiculo");
            }
            this.esUltimaParada = json.getBoolean("esUltimaParada");
        }catch (Exception p){
            p.printStackTrace();
        }

    }

    public int getCodLinea() {
        return codLinea;
    }
    public String getCodExpedicion() {
        return codExpedicion;
    }

    public String getNombreParada() {
        return nombreParada;
    }

    public int getStopSequence() {
        return stopSequence;
    }

    public String getDestino() {
        return destino;
    }

    public String getCodVehiculo() {
        return codVehiculo;
    }

    public boolean isUltimaParada() {
        return esUltimaParada;
    }
    private void setHora(String p){
        try {
            // X accepts an ISO 8601 zone offset such as Z, +01 or +0100; text that does not fit
            // the pattern is caught here and leaves hora null.
            hora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssX").parse(p);
        } catch (Exception e) {
            e.printStackTrace();
            hora = null;
        }
    }
    /**
     * Reads hour and minute in the device's default time zone and pads each to two digits, so 9 h
     * 5 min gives "09:05".
     */
    public String getHoraFormateada(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(hora);
        return String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE));
    }

    public Date getHora() {
        return hora;
    }

    private void setOcupacion(int ocupacion){
        // Example: 3 gives MEDIA, while 0 or 6 falls to the default and gives UNKNOWN.
        switch (ocupacion){
            case 1:
                this.ocupacion=Ocupacion.MUYBAJA;
                break;
            case 2:
                this.ocupacion=Ocupacion.BAJA;
                break;
            case 3:
                this.ocupacion=Ocupacion.MEDIA;
                break;
            case 4:
                this.ocupacion=Ocupacion.ALTA;
                break;
            case 5:
                this.ocupacion=Ocupacion.MUYALTA;
                break;
            default:
                this.ocupacion=Ocupacion.UNKNOWN;
                break;
        }
    }
    public Ocupacion getOcupacion(){
        return ocupacion;
    }

    @Override
    public int compareTo(HoraOcupacion o) {
        return this.getHora().compareTo(o.getHora());
    }

    @Override
    public String toString() {
        return "HoraOcupacion{" +
                "codLinea=" + codLinea +
                ", codExpedicion='" + codExpedicion + '\'' +
                ", stopSequence=" + stopSequence +
                ", ocupacion=" + ocupacion +
                ", hora=" + hora +
                ", nombreParada='" + nombreParada + '\'' +
                ", destino='" + destino + '\'' +
                ", codVehiculo='" + codVehiculo + '\'' +
                ", esUltimaParada=" + esUltimaParada +
                '}';
    }
}
