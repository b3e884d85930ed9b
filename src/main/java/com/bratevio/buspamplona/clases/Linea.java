/*
 * Holds one line: its code, label, name, colour, icon and idLineaMoventis values, plus its list of
 * Trayecto objects, which is the only part that can be replaced later.
 */
package com.bratevio.buspamplona.clases;

import java.util.ArrayList;

public class Linea {

    private int codLinea;
    private String label;
    private String nombre;
    private String color ;
    /**
     * The constructor and setTrayectos store the list reference they receive and getTrayectos
     * returns that same list, so changes made through any holder of it are seen by all.
     */
    private ArrayList<Trayecto> trayectos;
    private String icono ;
    private String idLineaMoventis;


    public Linea(int codLinea, String label, String nombre, String color, ArrayList<Trayecto> trayectos, String icono, String idLineaMoventis) {
        this.codLinea = codLinea;
        this.label = label;
        this.nombre = nombre;
        this.color = color;
        this.trayectos = trayectos;
        this.icono = icono;
        this.idLineaMoventis = idLineaMoventis;

    }


    public int getCodLinea() {
        return codLinea;
    }
    public String getLabel() {
        return label;
    }
    public String getNombre() {
        return nombre;
    }
    public String getColor() {
        return color;
    }
    public ArrayList<Trayecto> getTrayectos() {
        return this.trayectos;
    }
    public void setTrayectos(ArrayList<Trayecto> trayectos){
        this.trayectos= trayectos;
    }
    public String getIcono() {return icono;}
    public String getIdLineaMoventis(){return idLineaMoventis;}

}
