/*
 * Binds one info_occupancy_list_row layout to its six child views through final fields. inflate
 * creates the row with no parent or under a given parent, and bind finds the six children by id in
 * a fixed order. It throws a NullPointerException naming the first id it cannot find, so an
 * instance exists only when all six views are present. The root must be a ConstraintLayout,
 * because bind casts it when building the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class InfoOccupancyListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final TextView destination;

  @NonNull
  public final ImageView imgOccupations;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final TextView planLabel;

  @NonNull
  public final TextView time;

  private InfoOccupancyListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull TextView destination,
      @NonNull ImageView imgOccupations, @NonNull ImageView lineImage, @NonNull TextView planLabel,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.destination = destination;
    this.imgOccupations = imgOccupations;
    this.lineImage = lineImage;
    this.planLabel = planLabel;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoOccupancyListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoOccupancyListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the row itself; a non-null
    // parent only supplies LayoutParams from the row's layout_ attributes.
    View root = inflater.inflate(R.layout.info_occupancy_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoOccupancyListRowBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // id is set before each lookup and left unchanged on a break. For example, if lineImage is
    // missing, cl_time, destination and img_occupations were found and id equals R.id.lineImage
    // when control reaches the throw.
    missingId: {
      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.img_occupations;
      ImageView imgOccupations = ViewBindings.findChildViewById(rootView, id);
      if (imgOccupations == null) {
        break missingId;
      }

      id = R.id.lineImage;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.planLabel;
      TextView planLabel = ViewBindings.findChildViewById(rootView, id);
      if (planLabel == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root cast here throws
      // ClassCastException if the row's root is not a ConstraintLayout.
      return new InfoOccupancyListRowBinding((ConstraintLayout) rootView, clTime, destination,
          imgOccupations, lineImage, planLabel, time);
    }
    // Runs only after a break; getResourceName turns the failing id into a package:type/entry
    // name, so the message names a view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
