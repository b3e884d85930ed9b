package com.bratevio.buspamplona.onboarding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.MensajeEmergente;
import com.bratevio.buspamplona.restws.ccw.MensajesEmergentesREST;
import com.bratevio.buspamplona.tiemposllegada.SeleccionLinea;
import com.bratevio.buspamplona.widget.CustomViewFlipper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * On boarding secuencial
 *
 */
public class OnBoarding extends Activity {
	// Vars
	private CustomViewFlipper flipper;
	private ImageButton iconoCerrar;
	public float init_x;
	private TextView irInfoLineas;
	private static final String TAG = "On Boarding - tutorial aplicacion";
	// Dominio del servidor de mensajes
	private static final String DOMINIO = "https://mensajes.example/index.php/api/";
	// Almacenamos aqui las imagenes para el on boarding
	public static ArrayList<String> rutas_imagenes = new ArrayList<String>();
	// Almacenamos aqui los PDFs de cada imagen
	public static ArrayList<String> rutas_pdfs = new ArrayList<String>();
	private BusPamplonaAplicacion aplicacion;
	public ProgressDialog progressDialog;
	private ImageView imagen_splash;
	/**
	 * Several paths can try to open HomeActivity: the splash timer, the download callbacks and the
	 * error handlers. This flag makes sure only the first one starts it. onResume clears it again.
	 */
	private boolean activityAlreadyStarted = false;
	
	// --- MÉTODOS ---
	public static void lanzarIntent(Context c) {
		// c must be an Activity, because it is cast to one to be finished.
		c.startActivity(new Intent(c, HomeActivity.class));
		((Activity) c).finish();
	}
	
	/**
	 *
	 * Abrir un PDF determinado
	 *
	 */
	public static void abrirPDF(Context context, String pdf) {
		// A null or empty PDF path opens nothing.
		if(pdf != null) {
			if (!pdf.equals("")) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf));
				// Required because this may be called with the application context, which cannot
				// start an activity without a new task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BusPamplonaAplicacion.configureLanguage(getResources(), this);
		try{

			setContentView(R.layout.activity_on_boarding);

			aplicacion = (BusPamplonaAplicacion) getApplication();

			imagen_splash = findViewById(R.id.imagen_splash);

			flipper = findViewById(R.id.viewFlipper);
			// Botón para cerrar pantalla de On Boarding
			iconoCerrar = findViewById(R.id.iconoCerrar);

			// Ir a Ajustes > Info lineas
			irInfoLineas = this.findViewById(R.id.irInfoLineas);
			irInfoLineas.setText(getString(R.string.ir_infolineas));
			
			// Si estoy en Ajustes by extra saltamos primero el Splash Screen
			Intent intent = getIntent();
			// Any non-null "ajustes" extra skips the splash and shows the stored message's images
			// even if already seen.
			String onBoarding = intent.getStringExtra("ajustes");
			if(onBoarding != null) {
				descargarRutasImagenes(true);
			}else {
				mostrarSplashScreen();
			}
		}
		catch(Exception e){
			e.printStackTrace();
			if(!activityAlreadyStarted){
				activityAlreadyStarted = true;
				startActivity(new Intent(getBaseContext(),HomeActivity.class));
				this.finish();
			}
		}
	} 
	
	@Override
	protected void onResume() {
		super.onResume();
		activityAlreadyStarted = false;
		BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, TAG);
	}
	// Mostrar logos iniciales (splash)
	@SuppressLint("ClickableViewAccessibility")
	private void mostrarSplashScreen() {
		// Descarga mensajes de la compañia y los guarda en dos listas
		this.descargarRutasImagenes(false);
		// Logos
		this.imagen_splash.setVisibility(View.VISIBLE);
		// On Boarding
		this.flipper.setVisibility(View.GONE);
		this.iconoCerrar.setVisibility(View.GONE);
		this.irInfoLineas.setVisibility(View.GONE);
		// Mostramos por 2 segundos
		TimerTask tarea=new TimerTask(){
			@Override
			public void run() {
				OnBoarding.this.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						// Comprobacion ID para mostrar on boarding
						if(OnBoarding.this.aplicacion.getOnBoarding().equalsIgnoreCase("")) {
							aplicacion.setOnBoarding("si");
							OnBoarding.this.imagen_splash.setVisibility(View.GONE);

							OnBoarding.this.flipper.setVisibility(View.VISIBLE);
							OnBoarding.this.iconoCerrar.setVisibility(View.VISIBLE);
						}else {
							OnBoarding.this.quitarProgressDialog();
							if(!OnBoarding.this.activityAlreadyStarted){
								OnBoarding.this.activityAlreadyStarted = true;
								Intent i=new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class);
								OnBoarding.this.startActivity(i);
								OnBoarding.this.finish();
							}
						}			 
					}
				});
			}
		};
		// The timer runs on its own thread, which is why the body posts to the UI thread.
		new Timer().schedule(tarea, 2000);
	}
	
	// Muestra un cargando genérico
	public void mostrarProgressDialog() {
		try{
			progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando),  
					true);
			progressDialog.setCancelable(false);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// Quitamos el dialog de cargando
	private void quitarProgressDialog() {
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 *
	 * Acción que controla los toques de pantalla sobre el FlipperView
	 *
	 */
	private class ListenerTouchViewFlipper implements View.OnTouchListener{
		
		@SuppressLint("Recycle") @Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				 // Se produce un click
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					init_x = event.getX();
					// ACTION_DOWN must return true, or this listener will not receive the matching
					// ACTION_UP.
					return true;
				} 
				//Se levante el dedo de la pantalla
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					
					float distancia_x = init_x - event.getX();
					
					// onSwipeLeft
					if (distancia_x > 10) {
						flipper.showNext();
					}
					// onSwipeRight
					else if (distancia_x < -10) {
						flipper.showPrevious();
					}
					// onClick
					else if(distancia_x >= -10 && distancia_x <= 10) {
						// Imagen actual, identificada por su Tag
						ImageView imageView = (ImageView) flipper.getCurrentView();
						// The tag is the download index set in TaskImage, so it picks the PDF at
						// the same position. A bad cast or index is caught below.
						int imgTag = (int) imageView.getTag();

						String rutaPDF = rutas_pdfs.get(imgTag);
						abrirPDF(getApplicationContext(), rutaPDF);
					}
					return false;
				}
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}
			return false;
		} 
	}
	
	/**
	 *
	 * Descargar las rutas de las imagenes
	 * 
	 */
	private void descargarRutasImagenes(boolean ajustes) {
		// Listeners are attached before the download so the close button and the flipper respond
		// while images arrive.
		this.cargarUI(); // cargo ui y listeners
		//Vaciamos ambas listas de por si existiera algún dato introducido no deseado
		rutas_imagenes.clear();
		rutas_pdfs.clear();
		MensajesEmergentesREST.getMensajes(new MensajesEmergentesREST.OnGetMensajesCallback() {

			@Override
			public void onGetMensajes(JSONObject response) {
				JSONArray dataArray;
				try {
					boolean b = response.getBoolean("success");
					if(b){
						JSONObject data = null;
						// Only the flag is set here. No navigation happens in this branch.
						if(response.isNull("data")) {
							aplicacion.setOnBoarding("si");
						}else {
							dataArray = response.getJSONArray("data");
							// Only the first message in data is used.
							data = dataArray.getJSONObject(0);
							MensajeEmergente mensajeEmergente = new MensajeEmergente(data);
							String imagenDescarga;

							if(ajustes) {
								// Establezco id mensaje
								aplicacion.setIdMensajeEmergente(mensajeEmergente.getIdMensaje());
								
								// Both null and the text "null" mean this slot has no image. Such
								// a slot adds no PDF either, which keeps the two lists aligned.
								if(mensajeEmergente.getImagen1() != null && !mensajeEmergente.getImagen1().equals("null")) {
									String dominio = DOMINIO;
									dominio = dominio.replace("index.php/api/", "");
									//Construimos la url de la imagen
									imagenDescarga = dominio+"uploads/mensajes/"+mensajeEmergente.getIdMensaje()+"/"+mensajeEmergente.getImagen1();
									//Añadimos la url de la imagen a nuestra lista y la url del PDF para abrir al darle click
									rutas_imagenes.add(imagenDescarga);
									rutas_pdfs.add(mensajeEmergente.getUrl1());
								}
								
								if(mensajeEmergente.getImagen2() != null && !mensajeEmergente.getImagen2().equals("null")) {
									String dominio = DOMINIO;
									dominio = dominio.replace("index.php/api/", "");
									//Construimos la url de la imagen
									imagenDescarga = dominio+"uploads/mensajes/"+mensajeEmergente.getIdMensaje()+"/"+mensajeEmergente.getImagen2();
									//Añadimos la url de la imagen a nuestra lista y la url del PDF para abrir al darle click
									rutas_imagenes.add(imagenDescarga);
									rutas_pdfs.add(mensajeEmergente.getUrl2());
								}
								
								if(mensajeEmergente.getImagen3() != null && !mensajeEmergente.getImagen3().equals("null")) {
									String dominio = DOMINIO;
									dominio = dominio.replace("index.php/api/", "");
									//Construimos la url de la imagen
									imagenDescarga = dominio+"uploads/mensajes/"+mensajeEmergente.getIdMensaje()+"/"+mensajeEmergente.getImagen3();
									//Añadimos la url de la imagen a nuestra lista y la url del PDF para abrir al darle click
									rutas_imagenes.add(imagenDescarga);
									rutas_pdfs.add(mensajeEmergente.getUrl3());
								}
								
								// Si no se descarga ninguna imagen vaya directamente a la app
								if(OnBoarding.rutas_imagenes.size() == 0) {
									OnBoarding.this.quitarProgressDialog();
									if(!OnBoarding.this.activityAlreadyStarted){
										OnBoarding.this.activityAlreadyStarted = true;
										Intent i=new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class);
										OnBoarding.this.startActivity(i);
										OnBoarding.this.finish();
									}

								}else {
									// Clearing the flag makes the splash timer show the flipper
									// instead of going home.
									OnBoarding.this.aplicacion.setOnBoarding("");
									// Images load one at a time from index 0. Each TaskImage
									// starts the next one.
									TaskImage task = new TaskImage(OnBoarding.this,0);
									task.execute();
								}

							}else {
								// A matching id means this message was already shown, so the
								// onboarding is skipped.
								if(mensajeEmergente.getIdMensaje()==OnBoarding.this.aplicacion.getIdMensajeEmergente()) {
									//Me salto el on boarding
									OnBoarding.this.quitarProgressDialog();
									if(!OnBoarding.this.activityAlreadyStarted){
										OnBoarding.this.activityAlreadyStarted = true;
										Intent i=new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class);
										OnBoarding.this.startActivity(i);
										OnBoarding.this.finish();
									}
								}else {

									// The new id is stored before any image loads, so the next
									// launch skips this message.
									OnBoarding.this.aplicacion.setIdMensajeEmergente(mensajeEmergente.getIdMensaje());

									if(mensajeEmergente.getImagen1() != null && !mensajeEmergente.getImagen1().equals("null")){
										String dominio = DOMINIO;
										dominio = dominio.replace("index.php/api/", "");
										//Construimos la url de la imagen
										imagenDescarga = dominio+"uploads/mensajes/"+mensajeEmergente.getIdMensaje()+"/"+mensajeEmergente.getImagen1();
										//Añadimos la url de la imagen a nuestra lista y la url del PDF para abrir al darle click
										rutas_imagenes.add(imagenDescarga);
										rutas_pdfs.add(mensajeEmergente.getUrl1());
									}

									if(mensajeEmergente.getImagen2() != null && !mensajeEmergente.getImagen2().equals("null")) {
										String dominio = DOMINIO;
										dominio = dominio.replace("index.php/api/", "");
										//Construimos la url de la imagen
										imagenDescarga = dominio+"uploads/mensajes/"+mensajeEmergente.getIdMensaje()+"/"+mensajeEmergente.getImagen2();
										//Añadimos la url de la imagen a nuestra lista y la url del PDF para abrir al darle click
										rutas_imagenes.add(imagenDescarga);
										rutas_pdfs.add(mensajeEmergente.getUrl2());
									}

									if(mensajeEmergente.getImagen3() != null && !mensajeEmergente.getImagen3().equals("null")) {
										String dominio = DOMINIO;
										dominio = dominio.replace("index.php/api/", "");
										//Construimos la url de la imagen
										imagenDescarga = dominio+"uploads/mensajes/"+mensajeEmergente.getIdMensaje()+"/"+mensajeEmergente.getImagen3();
										//Añadimos la url de la imagen a nuestra lista y la url del PDF para abrir al darle click
										rutas_imagenes.add(imagenDescarga);
										rutas_pdfs.add(mensajeEmergente.getUrl3());
									}

									// Si no se descarga ninguna imagen vaya directamente a la app
									if(OnBoarding.rutas_imagenes.size() == 0) {
										OnBoarding.this.quitarProgressDialog();
										if(!OnBoarding.this.activityAlreadyStarted){
											OnBoarding.this.activityAlreadyStarted = true;
											Intent i=new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class);
											OnBoarding.this.startActivity(i);
											OnBoarding.this.finish();
										}

									}else {
										OnBoarding.this.aplicacion.setOnBoarding("");
										TaskImage task = new TaskImage(OnBoarding.this,0);
										task.execute();
									}

								}
							}
						}
					}
					else{
						OnBoarding.this.quitarProgressDialog();
						if(!OnBoarding.this.activityAlreadyStarted){
							OnBoarding.this.activityAlreadyStarted = true;
							Intent i=new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class);
							OnBoarding.this.startActivity(i);
							OnBoarding.this.finish();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					OnBoarding.this.quitarProgressDialog();
					if(!OnBoarding.this.activityAlreadyStarted){
						OnBoarding.this.activityAlreadyStarted = true;
						Intent i=new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class);
						OnBoarding.this.startActivity(i);
						OnBoarding.this.finish();
					}
				}
			}

			@Override
			public void onGetMensajesErrorConexion() {
				OnBoarding.this.quitarProgressDialog();
				if(!OnBoarding.this.activityAlreadyStarted){
					OnBoarding.this.activityAlreadyStarted = true;
					Intent i=new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class);
					OnBoarding.this.startActivity(i);
					OnBoarding.this.finish();
				}
			}

			@Override
			public void onGetMensajesError(int errorCode) {	
				OnBoarding.this.quitarProgressDialog();
				if(!OnBoarding.this.activityAlreadyStarted){
					OnBoarding.this.activityAlreadyStarted = true;
					Intent i=new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class);
					OnBoarding.this.startActivity(i);
					OnBoarding.this.finish();
				}
			}
			
		});
	}
	
	// Carga de botones, mensajes y linsteners de botones
	private void cargarUI() {
		// Boton cerrar y evento (ir a menu principal)
		this.iconoCerrar.setOnClickListener(v -> {
			startActivity(new Intent(OnBoarding.this.getBaseContext(), HomeActivity.class));
			OnBoarding.this.finish();
		});
		
		// Ir Info lineas
		this.irInfoLineas.setOnClickListener(v -> {
			Intent i = new Intent(getBaseContext(), SeleccionLinea.class);
			i.putExtra("titulo", OnBoarding.this.getString(R.string.infolineas));
			startActivityForResult(i, 0);
			finish();
		});
		
		// Listeners del ViewFlipper
		this.flipper.setOnTouchListener(new ListenerTouchViewFlipper());
		
	}

	// Obtener imagenes
	private static class TaskImage extends AsyncTask<Void, Void, Void> {
		private Bitmap bmp;
		private Context context;
		private int cont;
		private WeakReference<OnBoarding> activityReference;

		TaskImage(OnBoarding context,int cont) {
			this.context = context;
			this.cont = cont;
			// Uso un WeakReference para evitar fugas de memorias por referencias circulares (AsyncTask)
			activityReference = new WeakReference<>(context);
		}

		@Override
		protected Void doInBackground(Void... v) {
			try {
				String imageURL = rutas_imagenes.get(cont);
				HttpURLConnection connection = (HttpURLConnection) new URL(imageURL).openConnection();
				// 10 000 ms limits only the connect phase.
				connection.setConnectTimeout(10000);
				// If the decode fails or an exception occurs, bmp stays null and onPostExecute
				// goes home.
				try {
					InputStream in = connection.getInputStream();
					try {
						this.bmp = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} finally {
					connection.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			try {
				OnBoarding activity = activityReference.get();
				// If the activity is gone or finishing, nothing more is done.
				if (activity == null || activity.isFinishing()) {
					return;
				} else {
					if (this.bmp == null) {
						quitarProgressDialog();
						lanzarIntent(context);
					} else {
						CustomViewFlipper flipper = activity.findViewById(R.id.viewFlipper);
						ImageView image = new ImageView(context);
						image.setImageBitmap(bmp);

						int tag = this.cont;
						image.setTag(tag); // <- lo usamos para posteriormente trabajar con el Tag, siendo mucho mas efectivos que ir por ids
					/*
					 *  Dato de interes si no queremos utilizar setTag para relacionar items
					 *  ImageView.setId(); ImageView.getId(); findViewById(); siendo secuenciales un ejemplo seria asignar
					 *  ID Imagen 0, ID Imagen 1... en bucle y después asignar las URLs de los PDF, ID PDF 0, ID PDF 1
					 */
						flipper.addView(image);
						//Si nos quedan imagenes, se recorre el bucle una vez mas
						if ((cont + 1) < rutas_imagenes.size()) {
							TaskImage task = new TaskImage(activityReference.get(), cont + 1);
							task.execute();
						} else {
							quitarProgressDialog();
						}
					}
				}
			}catch (Exception e) {
				quitarProgressDialog();
				e.printStackTrace();
				lanzarIntent(context);
			}
		}

		private void quitarProgressDialog() {
			try {
				OnBoarding activity = activityReference.get();
				// Nothing is dismissed once the activity is gone or finishing.
				if (activity == null || activity.isFinishing())
					return;
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

}
