/*
 * Lists the favourite stops read through BDHelper as "id - name" labels, whose indexes match the
 * list, so a tapped row maps straight back to its stop. The pick is stored for the widget id taken
 * from the launching intent, and fresh RemoteViews are then pushed to that widget. Any dismissal
 * of the dialog, whether by a pick or by backing out, finishes the activity, which shows nothing
 * else.
 */
package com.bratevio.buspamplona.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.utils.BDHelper;

import java.util.ArrayList;

/**
 * The widget's stop picker, opened by UpdateWidgetServiceTV with the widget's id: lists the
 * favourite stops, stores the chosen one for that widget and repaints it.
 */
public class WidgetPop extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusPamplonaAplicacion.configureLanguage(getResources(), this);
        // With no id in the intent this is INVALID_APPWIDGET_ID, and that value is what
        // setParadaWidget and pushWidgetUpdate then receive.
        int idWidget = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        ArrayList<Parada> favoritas = new BDHelper(this).getFavoritas();
        String[] nombres = new String[favoritas.size()];
        for (int i = 0; i < favoritas.size(); i++) {
            nombres[i] = favoritas.get(i).getId() + " - " + favoritas.get(i).getNombre();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.seleccioneParada)
                .setItems(nombres, (dialog, item) -> {
                    ((BusPamplonaAplicacion) getApplication()).setParadaWidget(favoritas.get(item), idWidget);
                    MyWidget.pushWidgetUpdate(this, new RemoteViews(getPackageName(), R.layout.widget_layout), idWidget);
                })
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
