/*
 * Binds the alerts screen layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_alerts and passes its root to bind. bind looks up each required child by id,
 * then either returns a binding that holds all of them or throws, naming the first id it could not
 * find. The root must be a ConstraintLayout, and it is stored twice, as rootView and as
 * frameLayout3. Every field is final, so a binding always refers to the views it found when it was
 * bound.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alertsListView;

  @NonNull
  public final ConstraintLayout clNoAlerts;

  /**
   * This is the same object as rootView, not a child found by id, so changing it changes the whole
   * screen's container.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final ImageView iconNoAlerts;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleAlerts;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alertsListView, @NonNull ConstraintLayout clNoAlerts,
      @NonNull ConstraintLayout frameLayout3, @NonNull ImageView iconNoAlerts,
      @NonNull LoadingView loadingView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleAlerts) {
    this.rootView = rootView;
    this.alertsListView = alertsListView;
    this.clNoAlerts = clNoAlerts;
    this.frameLayout3 = frameLayout3;
    this.iconNoAlerts = iconNoAlerts;
    this.loadingView = loadingView;
    this.swipeRefresh = swipeRefresh;
    this.titleAlerts = titleAlerts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its XML layout params have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached here; when attachToParent is true it is added below, so parent
    // must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the view
    // that was missing; lookups run in a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.alertsListView;
      RecyclerView alertsListView = ViewBindings.findChildViewById(rootView, id);
      if (alertsListView == null) {
        break missingId;
      }

      id = R.id.cl_no_alerts;
      ConstraintLayout clNoAlerts = ViewBindings.findChildViewById(rootView, id);
      if (clNoAlerts == null) {
        break missingId;
      }

      // The child lookup searches only below rootView, so the root's own view is taken by casting;
      // a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.icon_no_alerts;
      ImageView iconNoAlerts = ViewBindings.findChildViewById(rootView, id);
      if (iconNoAlerts == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_alerts;
      TextView titleAlerts = ViewBindings.findChildViewById(rootView, id);
      if (titleAlerts == null) {
        break missingId;
      }

      return new FragmentAlertsBinding((ConstraintLayout) rootView, alertsListView, clNoAlerts,
          frameLayout3, iconNoAlerts, loadingView, swipeRefresh, titleAlerts);
    }
    // Example: if cl_no_alerts is absent, id holds R.id.cl_no_alerts and the message ends with a
    // resource name of the form package:id/cl_no_alerts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
