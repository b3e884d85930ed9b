/*
 * Holds a stop with its code, name, position, distance and two string lists, and can turn itself
 * into a byte array with Java serialization and back. serializeObject writes the whole object,
 * including its lists, and the static deserializeObject reads such bytes back into a new Parada.
 */
package com.bratevio.buspamplona.clases;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class Parada implements Serializable {

    private int id_parada;
    private int codParada;
    private String nombre;
    private double longitud;
    private double latitud;
    private double distancia;
    private ArrayList<Concesion> concesiones;
    private ArrayList<String> correspondencias;
    private ArrayList<String> filtros;

    /**
     * The first argument is stored as id_parada and returned by getId. Null lists are replaced by
     * empty ones so the getters return non-null right after construction, though the setters
     * accept null later. concesiones is not a constructor argument and stays null until
     * setConcesiones.
     */
    public Parada(int id_grupo_paradas, int cod_parada, String nombre, double longitud, double latitud, double distancia, ArrayList<String> correspondencias, ArrayList<String> filtros){
        this.id_parada = id_grupo_paradas;
        this.codParada= cod_parada;
        this.nombre = nombre;
        this.longitud= longitud;
        this.latitud= latitud;
        this.distancia = distancia;
        if (correspondencias == null) {
            this.correspondencias = new ArrayList<>();
        } else {
            this.correspondencias = correspondencias;
        }

        if (filtros == null) {
            this.filtros = new ArrayList<>();
        } else {
            this.filtros = filtros;
        }

    }

    /**
     * Returns null on any failure, including bytes that hold another class, since the
     * ClassCastException is caught too. Without a declared serialVersionUID the computed one
     * changes when the class's fields change, and bytes written before such a change no longer
     * read back.
     */
    public static Parada deserializeObject(byte[] b) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b));
            Object o = in.readObject();
            in.close();
            return (Parada) o;
        }
        catch(Exception ex) {

            return null;
        }
    }

    public int getId(){
        return this.id_parada;
    }



    public int getCodParada(){
        return this.codParada;
    }

    public void setCodParada(int parada){
        this.codParada= parada;
    }

    public String getNombre(){
        return this.nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public double getLongitud(){
        return longitud;
    }

    public void setLongitud(double longitud){
        this.longitud= longitud;
    }

    public double getLatitud(){
        return latitud;
    }

    public void setLatitud(double latitud){
        this.latitud= latitud;
    }

    /**
     * distancia has no setter and keeps the value given to the constructor.
     */
    public double getDistancia(){
        return this.distancia;
    }

    public ArrayList<String> getCorrespondencias()
    {
        return  this.correspondencias;
    }
    public void setCorrespondencias(ArrayList<String> correspondencias)
    {
        this.correspondencias=  correspondencias;
    }
    public ArrayList<String> getFiltros()
    {
        return  this.filtros;
    }
    public void setFiltros(ArrayList<String> filtros)
    {
        this.filtros=  filtros;
    }
    /**
     * Returns null, after logging, when writing fails, so callers must handle a null array.
     */
    public byte[] serializeObject(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream() ;
        try {
            ObjectOutput out = new ObjectOutputStream(bos);
            out.writeObject(this);

            // Closing flushes the buffered object data before reading the bytes
            out.close();

            return bos.toByteArray();
        } catch (IOException e) {
            Log.e("serializeObject","error", e);
            return null;
        }
    }

    public ArrayList<Concesion> getConcesiones() {
        return concesiones;
    }

    public void setConcesiones(ArrayList<Concesion> concesiones) {
        this.concesiones = concesiones;
    }
}
