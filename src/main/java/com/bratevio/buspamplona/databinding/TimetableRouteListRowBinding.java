/*
 * Binds timetable_route_list_row, a ConstraintLayout row holding eight required children: a
 * circle_line image, destination, lineId and time texts, arrow, occupations and time icons, and a
 * time_data container. inflate creates the row and passes it to bind. bind searches the children
 * in the order circle_line, destination, img_arrow_down, img_occupations, lineId, time, time_data,
 * time_icon. The first one missing ends the search with a NullPointerException naming that ID, so
 * a binding exists only when all eight were found.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class TimetableRouteListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleLine;

  @NonNull
  public final TextView destination;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgOccupations;

  @NonNull
  public final TextView lineId;

  @NonNull
  public final TextView time;

  /**
   * A ConstraintLayout found by its own ID, distinct from the root even though the two share a
   * type.
   */
  @NonNull
  public final ConstraintLayout timeData;

  /**
   * Must be an AppCompatImageView; a plain ImageView at time_icon makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView timeIcon;

  private TimetableRouteListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleLine, @NonNull TextView destination,
      @NonNull ImageView imgArrowDown, @NonNull ImageView imgOccupations,
      @NonNull TextView lineId, @NonNull TextView time, @NonNull ConstraintLayout timeData,
      @NonNull AppCompatImageView timeIcon) {
    this.rootView = rootView;
    this.circleLine = circleLine;
    this.destination = destination;
    this.imgArrowDown = imgArrowDown;
    this.imgOccupations = imgOccupations;
    this.lineId = lineId;
    this.time = time;
    this.timeData = timeData;
    this.timeIcon = timeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableRouteListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableRouteListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the row itself; addView below attaches it
    // only when asked, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.timetable_route_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableRouteListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched, which is what
      // the error path reports.
      id = R.id.circle_line;
      ImageView circleLine = ViewBindings.findChildViewById(rootView, id);
      if (circleLine == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.img_arrow_down;
      ImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.img_occupations;
      ImageView imgOccupations = ViewBindings.findChildViewById(rootView, id);
      if (imgOccupations == null) {
        break missingId;
      }

      id = R.id.lineId;
      TextView lineId = ViewBindings.findChildViewById(rootView, id);
      if (lineId == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // time and time_data are separate IDs, so a layout defining only one of them fails here or
      // at the lookup above.
      id = R.id.time_data;
      ConstraintLayout timeData = ViewBindings.findChildViewById(rootView, id);
      if (timeData == null) {
        break missingId;
      }

      id = R.id.time_icon;
      AppCompatImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      // The root is cast only at this point, after all eight children were found.
      return new TimetableRouteListRowBinding((ConstraintLayout) rootView, circleLine, destination,
          imgArrowDown, imgOccupations, lineId, time, timeData, timeIcon);
    }
    // Example: if everything up to lineId is found but time is missing, id holds R.id.time, and
    // time_data and time_icon are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
