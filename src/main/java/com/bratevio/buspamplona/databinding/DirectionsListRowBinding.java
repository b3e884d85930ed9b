/*
 * Gives typed access to the two child views of the directions_list_row layout, whose root is a
 * CardView. inflate builds the layout and passes its root to bind, which finds arrowIcon and then
 * directionNameLabel and throws a NullPointerException naming the first absent id. Only a fully
 * resolved root reaches the private constructor.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class DirectionsListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView directionNameLabel;

  private DirectionsListRowBinding(@NonNull CardView rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView directionNameLabel) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.directionNameLabel = directionNameLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectionsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectionsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the row is added with addView afterwards,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.directions_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectionsListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If arrowIcon is found but directionNameLabel is not, id was last set to
    // R.id.directionNameLabel, so the message reports that id.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.directionNameLabel;
      TextView directionNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (directionNameLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new DirectionsListRowBinding((CardView) rootView, arrowIcon, directionNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
