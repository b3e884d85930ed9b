/*
 * Binds trajectory_stops_list_row, a ConstraintLayout row with an img image, an incident icon, a
 * FrameLayout indicator container and a stop name text. inflate creates the row and passes it to
 * bind. bind looks up img, incidentIcon, indicatorContainer and stop_name in that order. The first
 * missing one ends the search and raises a NullPointerException naming its resource ID.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class TrajectoryStopsListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView incidentIcon;

  /**
   * Typed as FrameLayout, so the view at indicatorContainer must be one, or bind fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final TextView stopName;

  private TrajectoryStopsListRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView incidentIcon, @NonNull FrameLayout indicatorContainer,
      @NonNull TextView stopName) {
    this.rootView = rootView;
    this.img = img;
    this.incidentIcon = incidentIcon;
    this.indicatorContainer = indicatorContainer;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrajectoryStopsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrajectoryStopsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; the row is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.trajectory_stops_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrajectoryStopsListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is stored before each lookup so that a break leaves the failing ID in place for the
      // message.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.incidentIcon;
      ImageView incidentIcon = ViewBindings.findChildViewById(rootView, id);
      if (incidentIcon == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      // The root cast happens only after all four children were found; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new TrajectoryStopsListRowBinding((ConstraintLayout) rootView, img, incidentIcon,
          indicatorContainer, stopName);
    }
    // Example: with img and incidentIcon present but no indicatorContainer, id holds
    // R.id.indicatorContainer, and stop_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
