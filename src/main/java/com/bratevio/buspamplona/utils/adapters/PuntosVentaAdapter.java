/*
 * Builds the rows of the list of top-up points. Each row shows the point's title, its address with
 * the distance in whole metres, and two icons. One icon opens Street View at the point; the other
 * asks Google Maps for a route from the position stored on the application object to the point.
 * Tapping the row stores the point in the application object's puntoseleccionado field and opens
 * FichaPuntoVenta.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Puntos;
import com.bratevio.buspamplona.puntosdeventa.FichaPuntoVenta;

import java.util.ArrayList;

public class PuntosVentaAdapter extends ArrayAdapter<Puntos> {

	/**
	 * Not final, because the Street View handler replaces it with getContext() when it is null.
	 */
	private Context context;
	private ArrayList<Puntos> items;
	private LayoutInflater inflater;
	private BusPamplonaAplicacion aplicacion;

	public PuntosVentaAdapter(Context context, int textViewResourceId, ArrayList<Puntos> objects, BusPamplonaAplicacion app) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.aplicacion = app;
		items = objects;

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.custom_row_view_puntos_recarga, null);

		try{
			final Puntos o = items.get(position);
			
			TextView name = (TextView)rowView.findViewById(R.id.nombre_punto_venta);
			name.setText(o.getTitle());

			TextView calle = (TextView)rowView.findViewById(R.id.calle_distancia);
			// The cast truncates, so a distance of 152.9 is shown as 152 followed by the metres
			// string.
			String distancia = (int)o.getDistancia() + " " + context.getResources().getString(R.string.metros);

			String calleLimpio = o.getDireccion();

			////Corregir calle para contendescription////
			if(o.getDireccion().contains("nº")) {
				calleLimpio = calleLimpio.replaceAll("nº","número");
			}
			if(o.getDireccion().contains("c/")) {
				calleLimpio = calleLimpio.replaceAll("c/","calle");
			}
			if(o.getDireccion().contains("Cl")) {
				// Unlike the stop adapters, a digit next to Cl or Pl also blocks the replacement,
				// so "Cl2" is left as it is while "Cl Mayor" becomes "calle Mayor".
				calleLimpio = calleLimpio.replaceAll("(?<![\\p{L}\\p{N}])Cl(?![\\p{L}\\p{N}])","calle");
			}
			if(o.getDireccion().contains("Pl")) {
				calleLimpio = calleLimpio.replaceAll("(?<![\\p{L}\\p{N}])Pl(?![\\p{L}\\p{N}])","plaza");
			}
			/////////////////////

			rowView.setContentDescription((o.getTitle() + (int)o.getDistancia() + " " + context.getResources().getString(R.string.metross) + calleLimpio).toLowerCase());

			calle.setText(o.getDireccion() + " - " + distancia);

			ImageView street = (ImageView) rowView.findViewById(R.id.street);
			street.setContentDescription(context.getResources().getString(R.string.accederst).toLowerCase());
			street.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// getContext() returns the context given to the ArrayAdapter constructor.
					if(context == null){
						context = getContext();
					}
					// The point's latitude and longitude fill the cbll part of a google.streetview
					// URI; the other parameters are the same for every point.
					String streetViewAbrir = "google.streetview:cbll="+o.getLatitud()+","+o.getLongitud()+"&cbp=1,99.56,,1,-5.27&mz=21";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(streetViewAbrir));
					context.startActivity(intent);
				}
			});

			ImageView llegar = (ImageView) rowView.findViewById(R.id.llegar);
			llegar.setContentDescription(context.getResources().getString(R.string.pulsecomollegar).toLowerCase());
			llegar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						String destino = o.getLatitud() + "," + o.getLongitud();
						// First tries the Google Maps activity by its explicit class name. If
						// starting it throws, for example when that app is not installed, the
						// catch sends the same URL without a class so any app that handles it can
						// open it. A failure of that second start is not caught here.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + aplicacion.getLatitud() + "," + aplicacion.getLongitud() + "&daddr=" + destino + "&dirflg=w&view=map&t=m"));
						intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
						getContext().startActivity(intent);

					} catch (Exception e) {
						e.printStackTrace();

						String destino = o.getLatitud() + "," + o.getLongitud();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + aplicacion.getLatitud() + "," + aplicacion.getLongitud() + "&daddr=" + destino + "&dirflg=w&view=map&t=m"));
						getContext().startActivity(intent);
					}
				}
			});

			rowView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The point is stored before FichaPuntoVenta starts.
					aplicacion.puntoseleccionado = o;

					// Inflo la nueva vista para la ficha del punto de venta de recargas
					Intent pantalla = new Intent(context, FichaPuntoVenta.class);
					((Activity)context).startActivityForResult(pantalla, 0);
				}
			});
		}catch (Exception ex){
			ex.printStackTrace();
		}

		return rowView;
	}
}
