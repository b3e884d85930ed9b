/*
 * Keeps a repeating wake-up alarm that starts ServicioNotificacion, so the arrival check runs
 * again and again while the application holds an Alarma. onCreate reads that alarm and, if there
 * is one, schedules the repeat through startTaskRep. startTaskRep stores the PendingIntent in pi,
 * and onDestroy cancels it there, so stopping this service ends the polling.
 */
package com.bratevio.buspamplona.alertas;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.clases.Alarma;

import java.util.Calendar;
import java.util.Objects;

public class ServicioAlarma extends Service {
    public static final String TAG = "ServicioAlarma";
    /**
     * Null until startTaskRep assigns it; stays null when onCreate found no alarm.
     */
    PendingIntent pi;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("lanzar alarma", "lanzar alarma bind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("lanzar alarma", "lanzar alarma onCreate");
        Alarma alarma = ((BusPamplonaAplicacion) getApplication()).getAlarma();
        if (alarma!=null) {
            // A small threshold gets faster polling: an alarm of 1 minute or less checks every
            // 15000 ms, and one of 5 minutes checks every 30000 ms.
            startTaskRep(this, alarma.getMinutos() <= 1 ? 15000 : 30000);
        }
    }

    @Override
    public void onDestroy() {
        if (pi!=null) {
            Objects.requireNonNull((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(pi);
        }
        super.onDestroy();
    }


    public void startTaskRep(Context arg, int milisegundos){
        try {
            Log.d("lanzar alarma", "lanzar alarma startTaskRep");
            Calendar cal = Calendar.getInstance();//hora de comienzo=hora actual
            Intent inte1= new Intent(arg,ServicioNotificacion.class);
            // Request code 0 with the same target intent matches the existing PendingIntent, so
            // FLAG_UPDATE_CURRENT reuses it instead of adding a second one. FLAG_IMMUTABLE is only
            // added from API 23 on.
            pi = PendingIntent.getService(arg, 0, inte1, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

            //intervalo entre repeticiones de alarma en milisegundos
            Objects.requireNonNull((AlarmManager) arg.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),milisegundos, pi);//RTC_WAKEUP=wake up the device when it goes off
        } catch (Exception e) {
            // Failures are only printed, so the service keeps running with no alarm scheduled.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }
}
