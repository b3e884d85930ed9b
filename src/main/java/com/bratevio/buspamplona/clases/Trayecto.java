package com.bratevio.buspamplona.clases;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Esta clase trayectos simplifica el uso del objeto Trayecto
 */
public class Trayecto {

	/**
	 * Identificador único del trayecto
	 */
	private int id_trayecto;

	/**
	 * Número que identifìca la linea que contiene el trayecto
	 */
	private int id_linea;

	/**
	 * Nombre del trayecto
	 */
	private String nombre;

	/**
	 * La hora de inicio se guarda como un String con el formato:
	 * 	HH:MM
	 */
	private String hora_inicio;

	/**
	 * La hora de fin se guarda como un String con el formato:
	 * 	HH:MM
	 */
	private String hora_fin;


	/**
	 * Frecuencia de paso del trayecto
	 */
	private String frecuencia;

	/**
	 * Sentido del trayecto
	 */
	private String sentido;
	
	/**
	 * Paradas que recorre el trayecto
	 */
	private ArrayList<Parada> paradas;

	/**
	 * Puntos que recorre el trayecto
	 */
	private ArrayList<LatLng> puntos;


	/**
	 * Horas de paso del trayecto
	 */
	private JSONObject horasdepaso;
	
	/**
	 * Crea un objeto trayecto con los datos que recibimos
	 */
	public Trayecto(int id_linea, int id_trayecto, String nombre, String hora_inicio, String hora_fin, String frecuencia, String sentido, JSONObject horasdepaso) {
		// The argument order is id_linea before id_trayecto. Both are int, so swapping them
		// compiles without error. paradas and puntos are not set here and stay null until
		// setParadas or setPuntos is called.
		this.id_linea = id_linea;
		this.id_trayecto = id_trayecto;
		this.nombre = nombre;
		// A null hora_inicio or hora_fin throws here, because formatearhora splits it.
		this.hora_inicio = formatearhora(hora_inicio); //Formateamos la hora para comparaciones más fácil
		this.hora_fin = formatearhora(hora_fin);
		this.frecuencia = frecuencia;
		this.sentido = sentido;
		this.horasdepaso = horasdepaso;
	}
	
	/**
	 * Devuelve el ID del trayecto
	 */
	public int getIdTrayecto() {return id_trayecto;}
	
	/**
	 * Devuelve el ID de la linea a la que pertenece el trayecto
	 */
	public int getIdLinea() {return id_linea;}

	/**
	 * Devuelve el nombre del trayecto
	 */
	public String getNombre() {return nombre;}
	
	/**
	 * Devuelve la hora_inicio del trayecto
	 */
	public String getHoraInicio() {return hora_inicio;}
	
	/**
	 * Devuelve la hora_fin del trayecto
	 */
	public String getHoraFin() {return hora_fin;}
	
	/**
	 * Cada cuanto tiempo pasa el trayecto
	 */
	public String getFrecuencia() {return frecuencia;}

	/**
	 * Formatea la hora para comparaciones más fáciles, quitando los segundos
	 * @return La hora formateada
	 */
	private String formatearhora(String hora_parcial) {

		// Keeps only the first two ':' parts. For example, "08:30:00" becomes "08:30". "08:30" and
		// any text without ':' come back unchanged.
		String[] partes = hora_parcial.split(":");

		if (partes.length > 2)
			hora_parcial = partes[0] + ":" + partes[1];

		return hora_parcial;

	}


	/**
	 * Devuelve el array de paradas del trayecto
	 */
	public ArrayList<Parada> getParadas() {
		// Returns the stored list itself, so changes the caller makes show up in this Trayecto.
		return paradas;
	}

	/**
	 * Actualiza el array de paradas
	 */
	public void setParadas(ArrayList<Parada> paradas) {
		this.paradas = paradas;
	}
	
	/**
	 * Devuelve un ArrayList de {@link com.google.android.gms.maps.model.LatLng} con todos los puntos del trayecto
	 */
	public ArrayList<LatLng> getPuntos() {
		return this.puntos;
	}

	/**
	 * Rellena el array de puntos del trayecto
	 */
	public void setPuntos(ArrayList<LatLng> puntos) {
		this.puntos = puntos;
	}

	/**
	 * Devuelve el sentido del trayecto
	 */
	public String getSentido() {
		return sentido;
	}


	public JSONObject getHorasdepaso() {
		return horasdepaso;
	}

	public void setHorasdepaso(JSONObject horasdepaso) {
		this.horasdepaso = horasdepaso;
	}
}
