/*
 * Holds typed references to the item_incident_content layout: a LinearLayout root, a plain View
 * and three TextViews. Both inflate overloads expand the layout and pass the root to bind. bind
 * looks up the four children by ID and returns a binding only when all four are present. If one is
 * missing, it throws NullPointerException naming the first absent ID in lookup order.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class ItemIncidentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so without a cast only View members such as setVisibility are available
   * through this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvIncidentItemDescription;

  @NonNull
  public final TextView tvIncidentItemPeriod;

  @NonNull
  public final TextView tvIncidentItemTitle;

  private ItemIncidentContentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvIncidentItemDescription, @NonNull TextView tvIncidentItemPeriod,
      @NonNull TextView tvIncidentItemTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvIncidentItemDescription = tvIncidentItemDescription;
    this.tvIncidentItemPeriod = tvIncidentItemPeriod;
    this.tvIncidentItemTitle = tvIncidentItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncidentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncidentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the LinearLayout root comes back rather than
    // parent; when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_incident_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncidentContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    // Lookups run divider, description, period, title. The first null leaves the block, and id
    // then names the view that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvIncidentItemDescription;
      TextView tvIncidentItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentItemDescription == null) {
        break missingId;
      }

      id = R.id.tvIncidentItemPeriod;
      TextView tvIncidentItemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentItemPeriod == null) {
        break missingId;
      }

      id = R.id.tvIncidentItemTitle;
      TextView tvIncidentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentItemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout fails at
      // this cast with ClassCastException.
      return new ItemIncidentContentBinding((LinearLayout) rootView, divider,
          tvIncidentItemDescription, tvIncidentItemPeriod, tvIncidentItemTitle);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
