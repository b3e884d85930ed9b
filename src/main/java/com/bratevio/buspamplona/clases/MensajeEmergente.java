/*
 * Builds a message from a JSON object, copying an id, start and end texts and up to three image
 * and url pairs.
 */
package com.bratevio.buspamplona.clases;

import org.json.JSONObject;

public class MensajeEmergente {
    private int idMensaje;
    private String fecha_inicio;
    private String fecha_fin;
    private String imagen1;
    private String url1;
    private String imagen2;
    private String url2;
    private String imagen3;
    private String url3;



    /**
     * Each key is read only when present, so missing ones leave the string fields null and
     * idMensaje 0.
     */
    public MensajeEmergente(JSONObject mensaje){
        // An exception, such as idMensaje not readable as a number, is only printed and stops
        // reading there, so keys checked after the failing one stay unset even when present.
        try {

            if(mensaje.has("idMensaje"))
                this.idMensaje = mensaje.getInt(("idMensaje"));
            if(mensaje.has("fecha_inicio"))
                fecha_inicio = mensaje.getString("fecha_inicio");
            if(mensaje.has("fecha_fin"))
                fecha_fin = mensaje.getString("fecha_fin");
            if(mensaje.has("imagen1"))
                imagen1 = mensaje.getString("imagen1");
            if(mensaje.has("url1"))
                url1 = mensaje.getString("url1");
            if(mensaje.has("imagen2"))
                imagen2 = mensaje.getString("imagen2");
            if(mensaje.has("url2"))
                url2 = mensaje.getString("url2");
            if(mensaje.has("imagen3"))
                imagen3 = mensaje.getString("imagen3");
            if(mensaje.has("url3"))
                url3 = mensaje.getString("url3");
        }catch (Exception e){ e.printStackTrace();
        }


    }

    /**
     * Returns 0 when the JSON had no idMensaje or it could not be read as an int.
     */
    public int getIdMensaje() {
        return this.idMensaje;
    }

    public String getFecha_inicio(){
        return this.fecha_inicio;
    }

    public String getFecha_fin(){
        return this.fecha_fin;
    }

    public String getImagen1() {
        return this.imagen1;
    }

    public String getUrl1(){
        return this.url1;
    }

    public String getImagen2() {
        return this.imagen2;
    }

    public String getUrl2(){
        return this.url2;
    }

    public String getImagen3() {
        return this.imagen3;
    }

    public String getUrl3(){
        return this.url3;
    }
}
