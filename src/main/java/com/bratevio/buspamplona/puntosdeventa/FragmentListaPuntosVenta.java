/*
 * Lists every sales point in the application's puntos_venta list through PuntosVentaAdapter on the
 * custom_row_view_puntos_recarga row layout. Inflating, the analytics screen report and attaching
 * the adapter all happen in onCreateView, so the list shows the data present when the view is
 * created.
 */
package com.bratevio.buspamplona.puntosdeventa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.adapters.PuntosVentaAdapter;

import java.util.Objects;

public class FragmentListaPuntosVenta extends Fragment {
    public static final String TAG = "Puntos de venta lista";
    /**
     * Static, so it is shared by all instances and refreshed from the hosting activity on each
     * onCreateView.
     */
    private static BusPamplonaAplicacion aplicacion;
    private ListView listaPuntos;


    public FragmentListaPuntosVenta() {
        // Required empty public constructor
    }


    public static FragmentListaPuntosVenta newInstance() {
        FragmentListaPuntosVenta fragment = new FragmentListaPuntosVenta();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_puntos_venta_lista, container, false);

        aplicacion = (BusPamplonaAplicacion) Objects.requireNonNull(getActivity()).getApplication();
        aplicacion.setAnalyticsCurrentScreen(requireActivity(), TAG);

        listaPuntos= view.findViewById(R.id.listaPuntos);

        inicializar();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void inicializar(){
        // A failure building the adapter is only printed, leaving the list without rows.
        try {
            PuntosVentaAdapter adapterTrayectos = new PuntosVentaAdapter(
                    requireContext(), R.layout.custom_row_view_puntos_recarga, aplicacion.puntos_venta, aplicacion);

            listaPuntos.setAdapter(adapterTrayectos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
