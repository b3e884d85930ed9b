/*
 * Shows the details of the bus line currently selected in the application object: a header in the
 * line's colour with the route name and an icon, plus a three-page ViewPager. The icon is either
 * built locally or downloaded on a background thread and then set on the UI thread. Tapping the
 * buttons and swiping the pager both lead to the same three highlight methods, through the
 * changeTitle array, whose index matches the page index (0 list, 1 map, 2 hours). If reading the
 * selected line fails, a dialog is shown that closes the activity.
 */
package com.bratevio.buspamplona.infolineas;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.TextViewPlus;
import com.bratevio.buspamplona.utils.adapters.pagers.InfoLineasPagerAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

// Activity que muestra la info de la linea
public class InfoLineas extends FragmentActivity {
	
	// --- VARS ---
	
	// Vistas
	private ViewPager viewPager;
	private TextViewPlus nombreLinea;
	private LinearLayout imagenLinea;
	private LinearLayout ic_layout;
	// Colores
	private LinearLayout lytColorHoras;
	private LinearLayout lytColorLista;
	private LinearLayout lytColorMapa;
	// Navegar fragmentos
	private Runnable changeTitle[] = {
			() -> listFragment(),
			() -> mapFragment(),
			() -> horasPasoFragment()
	};
	// Botones
	private RelativeLayout rltHoras;
	private RelativeLayout rltLista;
	private RelativeLayout rltMapa;
	private static final String TAG = "Informacion de las lineas";
	private BusPamplonaAplicacion aplicacion;

	// --- MÉTODOS ---

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, so any resource configuration it does is in place when the
		// layout is inflated.
		BusPamplonaAplicacion.configureLanguage(getResources(), this);

		setContentView(R.layout.activity_info_lineas);
		aplicacion = (BusPamplonaAplicacion) getApplication();
		//Vistas
		ic_layout = findViewById(R.id.icono);
		imagenLinea = findViewById(R.id.linea);
		nombreLinea = findViewById(R.id.texto);
		viewPager = findViewById(R.id.pager);
		lytColorHoras = findViewById(R.id.franja_color_horas);
		lytColorLista = findViewById(R.id.franja_color_lista);
		lytColorMapa = findViewById(R.id.franja_color_mapa);
		// Botones
		rltHoras = findViewById(R.id.rlt_horas);
		rltLista = findViewById(R.id.rlt_lista);
		rltMapa = findViewById(R.id.rlt_mapa);
		//Inicializar
		inicializar();
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, TAG);
    }

	// Datos iniciales
	private void inicializar() {
		try{
			//Establecemos el fondo y el nombre de la linea deseada
			imagenLinea.setBackgroundColor(Color.parseColor(aplicacion.getLineaSeleccionada().getColor()));
			nombreLinea.setText(aplicacion.getTrayectoSeleccionado().getNombre());
			nombreLinea.setContentDescription(aplicacion.getTrayectoSeleccionado().getNombre().toLowerCase());
			// An empty icon string means there is no remote image, so a coloured icon view is
			// generated and added as a child of ic_layout instead of being used as its background.
			if (aplicacion.getLineaSeleccionada().getIcono().equals("")) {
				View view = this.aplicacion.generarIconoLinea(
						this.aplicacion.getLineaSeleccionada().getCodLinea(),
						this.aplicacion.getLineaSeleccionada().getColor(),
						"#ffffff",
						this.aplicacion.resize(45)
				);
				ic_layout.addView(view);
			} else {
				// The download runs off the main thread because network access is not allowed
				// there. Its exceptions are only printed, so they never reach the outer catch, and
				// the icon simply stays empty.
				new Thread(() -> {
					try {
						URLConnection conexion = new URL(aplicacion.getLineaSeleccionada().getIcono()).openConnection();
						Bitmap bmp;
						try (InputStream in = conexion.getInputStream()) {
							bmp = BitmapFactory.decodeStream(in);
						} finally {
							// Only HTTP connections have disconnect(), so other URLConnection
							// types are just left after the stream closes.
							if (conexion instanceof HttpURLConnection) {
								((HttpURLConnection) conexion).disconnect();
							}
						}
						// Views may only be changed on the UI thread. If decodeStream returned
						// null, bmp.toString() throws, and the inner catch skips setting the
						// background.
						runOnUiThread(() -> {
							try {
								Log.d("BMP", "BMP: " + bmp.toString());
								BitmapDrawable d = new BitmapDrawable(bmp);
								ic_layout.setBackground(d);
							} catch (Exception e) {
								e.printStackTrace();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}).start();
			}
			if(aplicacion == null) {
				aplicacion = (BusPamplonaAplicacion) getApplication();
			}
			//Inicializacion del adaptador de los fragment de la actividad
			InfoLineasPagerAdapter pagerAdapter = new InfoLineasPagerAdapter(getSupportFragmentManager()); // tabs
			viewPager.setAdapter(pagerAdapter);
			inicializarListeners(); //Botones para el cambio de los fragment
		}
		catch(Exception e){
			e.printStackTrace();
			// Constructor dialogo alerta
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog cannot be cancelled, so leaving it needs the OK button, which also
			// finishes the activity.
			builder.setTitle(getString(R.string.error))
					.setMessage(getString(R.string.error_falta_datos))
					.setCancelable(false)
					.setNegativeButton("OK", (dialog, id) -> {
						dialog.cancel();
						this.finish();
					});
			AlertDialog alert = builder.create();
			alert.show();
		 }
	}
	
	// Botones para cambiar fragmento
	private void inicializarListeners() {
		rltLista.setOnClickListener(v -> irLista());
		rltMapa.setOnClickListener(v -> irMapa());
		rltHoras.setOnClickListener(v -> irHoras());
		this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		
			@Override
			public void onPageScrollStateChanged(int arg0) {}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			
			@Override
			public void onPageSelected(int arg0) {
				//Cada vez que cambia el pager, resalta la franja de la pantalla en la que estamos
				Runnable run = null;
				// Guards the array index: a page number of 3 or more leaves the strips as they
				// are, while for example page 1 runs mapFragment.
				if (arg0 < changeTitle.length) {
					run = changeTitle[arg0];
				}
				if (run != null) {
					// onPageSelected is already called on the UI thread, so runOnUiThread runs the
					// Runnable at once.
					runOnUiThread(run);
				}
			}
	   
		});
		
	}

	public void irLista() {
		listFragment();
		// The strip is highlighted before the page changes. If the page really changes,
		// onPageSelected then runs listFragment again with the same result.
		this.viewPager.setCurrentItem(0);
		BusPamplonaAplicacion.setAnalyticsCurrentScreen(this,TAG+" lista");
	}

	public void irMapa() {
		mapFragment();
		this.viewPager.setCurrentItem(1);
		BusPamplonaAplicacion.setAnalyticsCurrentScreen(this,TAG+" mapa");
	}

	public void irHoras() {
		Calendar cal = Calendar.getInstance();
		int mes = cal.get(Calendar.MONTH);
		int dia = cal.get(Calendar.DAY_OF_MONTH);
		BusPamplonaAplicacion.setAnalyticsCurrentScreen(this,TAG+" horas paso");
		horasPasoFragment();
		this.viewPager.setCurrentItem(2);
	}

	private void listFragment() {
		// Each of the three highlight methods sets all three strips, one yellow and two grey, so
		// no earlier highlight is left behind.
		lytColorLista.setBackgroundColor(getColor(R.color.amarillo_home_claro));
		lytColorMapa.setBackgroundColor(getColor(R.color.gris_letra_oscuro));
		lytColorHoras.setBackgroundColor(getColor(R.color.gris_letra_oscuro));
	}

	private void mapFragment() {
		lytColorLista.setBackgroundColor(getColor(R.color.gris_letra_oscuro));
		lytColorMapa.setBackgroundColor(getColor(R.color.amarillo_home_claro));
		lytColorHoras.setBackgroundColor(getColor(R.color.gris_letra_oscuro));
	}
	
	private void horasPasoFragment() {
		lytColorLista.setBackgroundColor(getColor(R.color.gris_letra_oscuro));
		lytColorMapa.setBackgroundColor(getColor(R.color.gris_letra_oscuro));
		lytColorHoras.setBackgroundColor(getColor(R.color.amarillo_home_claro));
	}

	//Metodo al pulsar la imagen del bus
	//Utilizaremos este metodo para volver al home de la aplicacion
	public void volverHome(View vista){
		Intent intent = new Intent(this, HomeActivity.class);
		// With CLEAR_TOP, an existing HomeActivity in this task is brought forward and the
		// activities above it, this one included, are closed instead of a new copy being stacked
		// on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
