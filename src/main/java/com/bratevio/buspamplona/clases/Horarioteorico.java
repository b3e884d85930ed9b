/*
 * Holds one row of a theoretical timetable: a line, trip and stop with sequence, minutes, boarding
 * flag and coordinates, all kept as the strings given to the constructor. Each field has a plain
 * getter and setter with no checks or conversion, so callers parse numbers such as Secuencia,
 * Minutos or Latitud themselves.
 */
package com.bratevio.buspamplona.clases;

public class Horarioteorico {

    /**
     * Field names start with a capital letter, which lets the setters assign without this. because
     * each parameter differs only in case; renaming a parameter to match its field would turn the
     * assignment into a self-assignment.
     */
    private String IdLinea;
    private String IdTrayecto;
    private String IdExpedicion;
    private String IdParada;
    private String Secuencia;
    private String CodParada;
    private String NombreParada;
    private String Minutos;
    private String MinutosOrigen;
    private String SubeBaja;
    private String Latitud;
    private String Longitud;


    /**
     * Twelve arguments are taken in field order, all as strings, so swapping two of them still
     * compiles and stores values in the wrong fields.
     */
    public Horarioteorico(String idLinea, String idTrayecto, String idExpedicion, String idParada, String secuencia, String codParada, String nombreParada, String minutos, String minutosOrigen, String subeBaja, String latitud, String longitud ) {
        this.IdLinea = idLinea;
        this.IdTrayecto = idTrayecto;
        this.IdExpedicion = idExpedicion;
        this.IdParada = idParada;
        this.Secuencia = secuencia;
        this.CodParada = codParada;
        this.NombreParada = nombreParada;
        this.Minutos = minutos;
        this.MinutosOrigen = minutosOrigen;
        this.SubeBaja = subeBaja;
        this.Latitud = latitud;
        this.Longitud = longitud;
    }

    public String getIdLinea() {
        return IdLinea;
    }

    /**
     * Like every setter here, accepts null or any text and replaces the stored value.
     */
    public void setIdLinea(String idLinea) {
        IdLinea = idLinea;
    }

    public String getIdTrayecto() {
        return IdTrayecto;
    }

    public void setIdTrayecto(String idTrayecto) {
        IdTrayecto = idTrayecto;
    }

    public String getIdExpedicion() {
        return IdExpedicion;
    }

    public void setIdExpedicion(String idExpedicion) {
        IdExpedicion = idExpedicion;
    }

    public String getIdParada() {
        return IdParada;
    }

    public void setIdParada(String idParada) {
        IdParada = idParada;
    }

    public String getSecuencia() {
        return Secuencia;
    }

    public void setSecuencia(String secuencia) {
        Secuencia = secuencia;
    }

    public String getCodParada() {
        return CodParada;
    }

    public void setCodParada(String codParada) {
        CodParada = codParada;
    }

    public String getNombreParada() {
        return NombreParada;
    }

    public void setNombreParada(String nombreParada) {
        NombreParada = nombreParada;
    }

    public String getMinutos() {
        return Minutos;
    }

    public void setMinutos(String minutos) {
        Minutos = minutos;
    }

    public String getMinutosOrigen() {
        return MinutosOrigen;
    }

    public void setMinutosOrigen(String minutosOrigen) {
        MinutosOrigen = minutosOrigen;
    }

    public String getSubeBaja() {
        return SubeBaja;
    }

    public void setSubeBaja(String subeBaja) {
        SubeBaja = subeBaja;
    }

    public String getLatitud() {
        return Latitud;
    }

    public void setLatitud(String latitud) {
        Latitud = latitud;
    }

    public String getLongitud() {
        return Longitud;
    }

    public void setLongitud(String longitud) {
        Longitud = longitud;
    }
}
