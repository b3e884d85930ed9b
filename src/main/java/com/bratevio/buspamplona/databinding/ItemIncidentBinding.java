/*
 * Holds typed references to the views of the item_incident layout. Its root is a CardView holding
 * a LinearLayout, an ImageView, two ConstraintLayouts, two RecyclerViews and five TextViews. Both
 * inflate overloads expand the layout and send the root to bind, which finds each child by ID and
 * builds the binding only when all of them are present. The root is exposed twice, through
 * getRoot() and through cardIncident, and both refer to the same object.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class ItemIncidentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind takes it by casting the root itself rather than by ID lookup, so
   * this field can never be the one reported as missing.
   */
  @NonNull
  public final CardView cardIncident;

  @NonNull
  public final LinearLayout datePeriodContainer;

  @NonNull
  public final ImageView ivExpandToggle;

  @NonNull
  public final ConstraintLayout layoutExpandable;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Only the view itself is bound here; the caller has to give it an adapter and a layout manager
   * before it can show any items.
   */
  @NonNull
  public final RecyclerView rvLineIcons;

  /**
   * Like rvLineIcons, this needs an adapter and a layout manager from the caller before it
   * displays anything.
   */
  @NonNull
  public final RecyclerView rvStopsAffected;

  @NonNull
  public final TextView tvAffectedStopsSubtitle;

  @NonNull
  public final TextView tvIncidentDescription;

  @NonNull
  public final TextView tvIncidentPeriod;

  @NonNull
  public final TextView tvIncidentTitle;

  @NonNull
  public final TextView tvStopsAffectedLabel;

  /**
   * Private, so a binding exists only after bind has found every child; the root and cardIncident
   * arguments are the same object.
   */
  private ItemIncidentBinding(@NonNull CardView rootView, @NonNull CardView cardIncident,
      @NonNull LinearLayout datePeriodContainer, @NonNull ImageView ivExpandToggle,
      @NonNull ConstraintLayout layoutExpandable, @NonNull ConstraintLayout layoutHeader,
      @NonNull RecyclerView rvLineIcons, @NonNull RecyclerView rvStopsAffected,
      @NonNull TextView tvAffectedStopsSubtitle, @NonNull TextView tvIncidentDescription,
      @NonNull TextView tvIncidentPeriod, @NonNull TextView tvIncidentTitle,
      @NonNull TextView tvStopsAffectedLabel) {
    this.rootView = rootView;
    this.cardIncident = cardIncident;
    this.datePeriodContainer = datePeriodContainer;
    this.ivExpandToggle = ivExpandToggle;
    this.layoutExpandable = layoutExpandable;
    this.layoutHeader = layoutHeader;
    this.rvLineIcons = rvLineIcons;
    this.rvStopsAffected = rvStopsAffected;
    this.tvAffectedStopsSubtitle = tvAffectedStopsSubtitle;
    this.tvIncidentDescription = tvIncidentDescription;
    this.tvIncidentPeriod = tvIncidentPeriod;
    this.tvIncidentTitle = tvIncidentTitle;
    this.tvStopsAffectedLabel = tvStopsAffectedLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static ItemIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the CardView root itself, which bind requires;
    // with true it would return parent.
    View root = inflater.inflate(R.layout.item_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order from datePeriodContainer to tvStopsAffectedLabel. The first absent
   * ID ends the search and is the only one named in the exception.
   */
  @NonNull
  public static ItemIncidentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    missingId: {
      // This cast runs before any ID is set and cannot break to the failure path, so a root that
      // is not a CardView fails here with ClassCastException rather than with the missing-ID
      // message.
      CardView cardIncident = (CardView) rootView;

      id = R.id.datePeriodContainer;
      // The search covers views at any depth below the card, not only its direct children.
      LinearLayout datePeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (datePeriodContainer == null) {
        break missingId;
      }

      id = R.id.ivExpandToggle;
      ImageView ivExpandToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandToggle == null) {
        break missingId;
      }

      id = R.id.layoutExpandable;
      ConstraintLayout layoutExpandable = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandable == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rvLineIcons;
      RecyclerView rvLineIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvLineIcons == null) {
        break missingId;
      }

      id = R.id.rvStopsAffected;
      RecyclerView rvStopsAffected = ViewBindings.findChildViewById(rootView, id);
      if (rvStopsAffected == null) {
        break missingId;
      }

      id = R.id.tvAffectedStopsSubtitle;
      TextView tvAffectedStopsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAffectedStopsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvIncidentDescription;
      TextView tvIncidentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentDescription == null) {
        break missingId;
      }

      id = R.id.tvIncidentPeriod;
      TextView tvIncidentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentPeriod == null) {
        break missingId;
      }

      id = R.id.tvIncidentTitle;
      TextView tvIncidentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentTitle == null) {
        break missingId;
      }

      id = R.id.tvStopsAffectedLabel;
      TextView tvStopsAffectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStopsAffectedLabel == null) {
        break missingId;
      }

      // rootView is passed both as the root and as cardIncident, so the two references are
      // identical and changing either changes the same card.
      return new ItemIncidentBinding((CardView) rootView, cardIncident, datePeriodContainer,
          ivExpandToggle, layoutExpandable, layoutHeader, rvLineIcons, rvStopsAffected,
          tvAffectedStopsSubtitle, tvIncidentDescription, tvIncidentPeriod, tvIncidentTitle,
          tvStopsAffectedLabel);
    }
    // Converts the failed numeric ID into its resource name, so the exception names the view, for
    // example one ending in id/layoutHeader.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull result of bind, so callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
