/*
 * Holds typed references to the views of the routes_list_row layout, a CardView row with two
 * labels and three icons. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by ID in a fixed order and stops at the first one that
 * is absent. Once built, the fields are final, so the binding stays tied to the one view tree it
 * was made from, and callers use getRoot to place the row.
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

public final class RoutesListRowBinding implements ViewBinding {
  /**
   * The CardView that bind received; getRoot returns this exact object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView circleLine;

  @NonNull
  public final TextView idLineLabel;

  @NonNull
  public final ImageView incidentIcon;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child, so this
   * view can never be reported missing.
   */
  @NonNull
  public final CardView lineContent;

  @NonNull
  public final TextView nameLineLabel;

  private RoutesListRowBinding(@NonNull CardView rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView circleLine, @NonNull TextView idLineLabel,
      @NonNull ImageView incidentIcon, @NonNull CardView lineContent,
      @NonNull TextView nameLineLabel) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.circleLine = circleLine;
    this.idLineLabel = idLineLabel;
    this.incidentIcon = incidentIcon;
    this.lineContent = lineContent;
    this.nameLineLabel = nameLineLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is done separately
    // below, so the result is the inflated row rather than the parent. With attachToParent true, a
    // null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.routes_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutesListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break out of the block leaves id naming the
      // view that was missing.
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.circle_line;
      ImageView circleLine = ViewBindings.findChildViewById(rootView, id);
      if (circleLine == null) {
        break missingId;
      }

      id = R.id.idLineLabel;
      TextView idLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLineLabel == null) {
        break missingId;
      }

      id = R.id.incident_icon;
      ImageView incidentIcon = ViewBindings.findChildViewById(rootView, id);
      if (incidentIcon == null) {
        break missingId;
      }

      CardView lineContent = (CardView) rootView;

      id = R.id.nameLineLabel;
      TextView nameLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLineLabel == null) {
        break missingId;
      }

      return new RoutesListRowBinding((CardView) rootView, arrowIcon, circleLine, idLineLabel,
          incidentIcon, lineContent, nameLineLabel);
    }
    // Example: with no circle_line child, id still holds R.id.circle_line, and the exception
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
