/*
 * Lists the stops of the application's selected trip through ParadasAdapter, building the adapter
 * once when the view is created.
 */
package com.bratevio.buspamplona.infolineas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.adapters.ParadasAdapter;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentListaInfoLineas extends Fragment{

    public static final String TAG = "Informacion de las lineas lista";

    /**
     * Static, so it is shared by every instance and reassigned on each view creation.
     */
    private static BusPamplonaAplicacion aplicacion;
    private ListView listaParadas;

    public static FragmentListaInfoLineas newInstance() {
        return new FragmentListaInfoLineas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_info_lineas_lista, container, false);
        aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();

        listaParadas = rootView.findViewById(R.id.listaparadas);

        inicializar();
        return rootView;
    }

    @Override
    public void onResume() {
        /* 
         SUPER CLASS
         */
        super.onResume();
    }

    private void inicializar(){
        // Fetches the application again if the static field is still null; getActivity must be
        // non-null here.
        if(aplicacion == null)
            aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();

        // Any exception while building the adapter is only printed, and the list is left without
        // an adapter.
        try{
            ParadasAdapter adapter = new ParadasAdapter(getContext(), R.layout.custom_row_info_paradas, aplicacion.getTrayectoSeleccionado().getParadas(), aplicacion);
            listaParadas.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
