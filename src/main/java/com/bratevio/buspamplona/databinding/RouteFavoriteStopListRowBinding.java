/*
 * Binds the route_favorite_stop_list_row layout, giving typed access to a circle image and a line
 * id text view. inflate builds the row and passes its root to bind, which checks circle_line and
 * lineId in that order and throws naming the first one missing. itemRoute is the root
 * ConstraintLayout itself, not a child found by id.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class RouteFavoriteStopListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleLine;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout itemRoute;

  @NonNull
  public final AppCompatTextView lineId;

  private RouteFavoriteStopListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleLine, @NonNull ConstraintLayout itemRoute,
      @NonNull AppCompatTextView lineId) {
    this.rootView = rootView;
    this.circleLine = circleLine;
    this.itemRoute = itemRoute;
    this.lineId = lineId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteFavoriteStopListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteFavoriteStopListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the row's root; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.route_favorite_stop_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteFavoriteStopListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id records the view being sought, so a break reports the first of circle_line or lineId that
    // was absent.
    missingId: {
      id = R.id.circle_line;
      ImageView circleLine = ViewBindings.findChildViewById(rootView, id);
      if (circleLine == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast; a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout itemRoute = (ConstraintLayout) rootView;

      id = R.id.lineId;
      AppCompatTextView lineId = ViewBindings.findChildViewById(rootView, id);
      if (lineId == null) {
        break missingId;
      }

      return new RouteFavoriteStopListRowBinding((ConstraintLayout) rootView, circleLine, itemRoute,
          lineId);
    }
    // Builds a readable name from the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
