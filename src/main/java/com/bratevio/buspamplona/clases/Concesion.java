/*
 * Immutable record of three strings, id_linea, id_concesion and treal, set once by the constructor
 * and only read afterwards.
 */
package com.bratevio.buspamplona.clases;

public class Concesion {
    private String id_linea;
    private String id_concesion;
    private String treal;
    public Concesion(String id_linea,String id_concesion,String treal){
        this.id_linea=id_linea;
        this.id_concesion=id_concesion;
        this.treal=treal;
    }

    public String getId_linea() {
        return id_linea;
    }

    public String getId_concesion() {
        return id_concesion;
    }

    public String getTreal() {
        return treal;
    }
}
