/*
 * Binds the route_favorites_stop_list_row layout, with typed access to a circle image and a line
 * id text view. inflate builds the row and passes its root to bind. bind requires circle_line and
 * then lineId, returns a binding when both exist, and otherwise throws naming the first missing
 * id. Unlike the similar favorite row binding, no field aliases the root view.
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

public final class RouteFavoritesStopListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleLine;

  @NonNull
  public final AppCompatTextView lineId;

  private RouteFavoritesStopListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleLine, @NonNull AppCompatTextView lineId) {
    this.rootView = rootView;
    this.circleLine = circleLine;
    this.lineId = lineId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteFavoritesStopListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteFavoritesStopListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the row's own root because attaching is off; attaching to a
    // parent happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.route_favorites_stop_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteFavoritesStopListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view, circle_line
    // before lineId.
    missingId: {
      id = R.id.circle_line;
      ImageView circleLine = ViewBindings.findChildViewById(rootView, id);
      if (circleLine == null) {
        break missingId;
      }

      id = R.id.lineId;
      AppCompatTextView lineId = ViewBindings.findChildViewById(rootView, id);
      if (lineId == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RouteFavoritesStopListRowBinding((ConstraintLayout) rootView, circleLine, lineId);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
