package com.bratevio.buspamplona.clases;

/**
 * Esta clase simplifica el almacenamiento de los puntos donde està ubicado en el mapa cada parada de autobùs
 */
public class Puntos  {

	/**
	 * Numero identificador del punto
	 */
	private String id_punto;

	/**
	 * Nombre del punto
	 */
	private String title;

	/**
	 * Latitud del punto
	 */
	private double latitud;

	/**
	 * Longitud del punto
	 */
	private double longitud;

	/**
	 * Horarios de paso los dìas laborables
	 */
	private String horario_lab;

	/**
	 * Horarios de paso los sabados
	 */
	private String horario_sab;

	/**
	 * Horarios de paso los festivos
	 */
	private String horario_fest;

	/**
	 * Distancia al usuario
	 */
	private double distancia;

	/**
	 * Dirección del punto
	 */
	private String direccion;

	/**
	 * Fecha de baja del punto
	 */
	private String fecha_baja;

	/**
	 * Constructor de un punto
	 */
	public Puntos(String id_punto, String title, String direccion,
				  double longitud, double latitud, String horario_lab,
				  String horario_sab, String horario_fest, double distancia,
				  String fecha_baja) {
		// Note the argument order: direccion comes third and longitud comes before latitud, which
		// is not the field order. Both are double, so swapping them compiles and silently flips
		// the coordinates.
		super();
		this.id_punto = id_punto;
		this.title = title;
		this.longitud = longitud;
		this.latitud = latitud;
		this.horario_lab = horario_lab;
		this.horario_sab = horario_sab;
		this.horario_fest = horario_fest;
		this.distancia = distancia;
		this.direccion = direccion;
		this.fecha_baja = fecha_baja;
	}

	/**
	 * Plain getters and setters with no checks. Every value, including null, is stored and
	 * returned exactly as given. fecha_baja stays a String and is never parsed here.
	 */
	public String getId_punto() {
		return id_punto;
	}

	public void setId_punto(String id_punto) {
		this.id_punto = id_punto;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public double getLongitud() {
		return longitud;
	}

	public void setLongitud(double longitud) {
		this.longitud = longitud;
	}

	public double getLatitud() {
		return latitud;
	}

	public void setLatitud(double latitud) {
		this.latitud = latitud;
	}

	public String getHorario_lab() {
		return horario_lab;
	}

	public void setHorario_lab(String horario_lab) {
		this.horario_lab = horario_lab;
	}

	public String getHorario_sab() {
		return horario_sab;
	}

	public void setHorario_sab(String horario_sab) {
		this.horario_sab = horario_sab;
	}

	public String getHorario_fest() {
		return horario_fest;
	}

	public void setHorario_fest(String horario_fest) {
		this.horario_fest = horario_fest;
	}

	public double getDistancia() {
		return distancia;
	}

	public void setDistancia(double distancia) {
		this.distancia = distancia;
	}

	public String getFecha_baja() {
		return fecha_baja;
	}

	public void setFecha_baja(String fecha_baja) {
		this.fecha_baja = fecha_baja;
	}



	
}
