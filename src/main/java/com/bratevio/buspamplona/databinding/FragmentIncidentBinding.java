/*
 * Gives callers typed fields for the views of the fragment_incident layout, so they need no
 * lookups by id. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent when asked, and pass the root to bind. bind finds each required child by id, wraps the
 * emptyState child in its own nested binding, and calls the private constructor only when every
 * lookup succeeds. If any child is absent, bind throws a NullPointerException that names the
 * absent id.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;

public final class FragmentIncidentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateIncidentsBinding emptyState;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvIncidents;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvIncidenciasTitle;

  private FragmentIncidentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateIncidentsBinding emptyState, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvIncidents, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvIncidenciasTitle) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.loadingView = loadingView;
    this.rvIncidents = rvIncidents;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvIncidenciasTitle = tvIncidenciasTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root comes back with no parent, and no parent
    // has supplied its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is the view bind expects. Attaching is then done by hand with
    // addView.
    View root = inflater.inflate(R.layout.fragment_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncidentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result followed by the break leaves id
      // holding the view that failed.
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateIncidentsBinding binding_emptyState = EmptyStateIncidentsBinding.bind(emptyState);

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvIncidents;
      RecyclerView rvIncidents = ViewBindings.findChildViewById(rootView, id);
      if (rvIncidents == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvIncidenciasTitle;
      TextView tvIncidenciasTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidenciasTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type throws
      // ClassCastException here, and only after all five children were found.
      return new FragmentIncidentBinding((ConstraintLayout) rootView, binding_emptyState,
          loadingView, rvIncidents, swipeRefreshLayout, tvIncidenciasTitle);
    }
    // Only the first missing id, in the order above, is reported, by full resource name such as
    // "com.bratevio.buspamplona:id/rvIncidents".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
