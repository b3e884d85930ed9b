/*
 * Manages the home-screen widget instances. Each push wires the widget's five buttons to one-shot
 * broadcasts that carry the widget id, then sends the layout to AppWidgetManager for that single
 * id. pushWidgetUpdate also fills the stop line from the stop that BusPamplonaAplicacion stores
 * for the id; pushWidgetUpdateCargando sends whatever content the caller already set. onUpdate is
 * the system entry point, and newInstanceAdded enables the provider component.
 */
package com.bratevio.buspamplona.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;

public class MyWidget extends AppWidgetProvider {

    /**
     * Builds an implicit broadcast that carries only an action and the widget id extra. The widget
     * id is used as the request code, and PendingIntent matching also compares the action, so each
     * button on each widget gets its own intent.
     */
    public static PendingIntent buildButtonPendingIntent(Context context, String action,int int_widget_id) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, int_widget_id);
        // FLAG_IMMUTABLE exists from API 23; older versions get FLAG_ONE_SHOT alone, which lets
        // each intent be sent once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(context, int_widget_id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            return PendingIntent.getBroadcast(context, int_widget_id, intent, PendingIntent.FLAG_ONE_SHOT);
        }
    }

    /**
     * Redraws one widget in its idle state, with no estimate shown.
     */
    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews, int int_widget_id) {
        int[] allWidgetIds = new int[]{int_widget_id};
        ComponentName myWidget;
        Log.d("pushWidgetUpdate", "pushWidgetUpdate " + int_widget_id);

        // The buttons are wired again on every push, so each redraw carries fresh one-shot
        // intents.
        remoteViews.setOnClickPendingIntent(R.id.cambiar_parada, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.cambio", int_widget_id));
        remoteViews.setOnClickPendingIntent(R.id.actualizar, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.actualizar", int_widget_id));
        remoteViews.setOnClickPendingIntent(R.id.flecha_izq, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.izquierda", int_widget_id));
        remoteViews.setOnClickPendingIntent(R.id.flecha_der, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.derecha", int_widget_id));
        remoteViews.setOnClickPendingIntent(R.id.logotmurcia, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.abrir", int_widget_id));


        myWidget = new ComponentName(context, MyWidget.class);

        Parada parada = ((BusPamplonaAplicacion) context.getApplicationContext()).getParadaWidget(int_widget_id);
        // With no stop chosen, shows the prompt and hides the other views with INVISIBLE, which
        // keeps their layout space, unlike GONE in the other branch.
        if (parada == null) {
            Log.d("parada null", "parada null");
            remoteViews.setTextViewText(R.id.nombre_parada,context.getResources().getString(R.string.seleccioneParada));

            remoteViews.setViewVisibility(R.id.flecha_izq, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.flecha_der, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.icono, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.estimacion, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.destino,View.INVISIBLE);


        }else {
            Log.d("parada noooo null", "parada nooo null");

            // For example, id 45 with name N shows "45 - N", with the refresh hint in the
            // destination view.
            remoteViews.setTextViewText(R.id.nombre_parada,parada.getId() + " - " +parada.getNombre());
            remoteViews.setViewVisibility(R.id.flecha_izq, View.GONE);
            remoteViews.setViewVisibility(R.id.flecha_der, View.GONE);
            remoteViews.setViewVisibility(R.id.icono, View.GONE);
            remoteViews.setViewVisibility(R.id.estimacion, View.GONE);
            remoteViews.setViewVisibility(R.id.destino, View.VISIBLE);
            remoteViews.setTextViewText(R.id.destino,context.getResources().getString(R.string.actualizarWidget));

        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Only this widget id is updated; other instances are left as they are.
        appWidgetManager.updateAppWidget(allWidgetIds, remoteViews);



    }

    /**
     * Attaches the same five button intents but leaves text and visibility as the caller set them,
     * so it serves the loading, result and error states.
     */
    public static void pushWidgetUpdateCargando(Context context, RemoteViews remoteViews, int int_widget_id) {
        int[] allWidgetIds = new int[]{int_widget_id};
        ComponentName myWidget;

        myWidget = new ComponentName(context, MyWidget.class);

        remoteViews.setOnClickPendingIntent(R.id.cambiar_parada, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.cambio", int_widget_id));
        remoteViews.setOnClickPendingIntent(R.id.actualizar, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.actualizar", int_widget_id));
        remoteViews.setOnClickPendingIntent(R.id.flecha_izq, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.izquierda", int_widget_id));
        remoteViews.setOnClickPendingIntent(R.id.flecha_der, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.derecha", int_widget_id));
        remoteViews.setOnClickPendingIntent(R.id.logotmurcia, buildButtonPendingIntent(context, "com.bratevio.buspamplona.action.abrir", int_widget_id));



        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(allWidgetIds, remoteViews);


    }

    public static void newInstanceAdded(Context context, int[] appWidgetIds) {
        // Acts only when exactly one id is passed; arrays of any other length change nothing.
        if (appWidgetIds.length == 1) {


            PackageManager pm = context.getPackageManager();
            ComponentName componentName = new ComponentName(context.getPackageName(), MyWidget.class.getName()); //this class is our AppWidgetProvider
            // DONT_KILL_APP keeps the app process running through the state change.
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One RemoteViews is reused for every id. Each pushWidgetUpdate branch sets the name and
        // all five visibilities, so values from the previous id are overwritten or hidden.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        for (int int_widget_id : appWidgetIds) {
            pushWidgetUpdate(context, remoteViews, int_widget_id);
        }
    }



}
