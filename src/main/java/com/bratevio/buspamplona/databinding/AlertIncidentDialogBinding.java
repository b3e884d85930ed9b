/*
 * Binds the incident alert dialog layout, whose root is a NestedScrollView, to eighteen typed
 * child views. These are the accept, accept-and-dismiss and close controls; containers for the
 * date period, line icons, affected stops and single or multiple incidents; an inner scroll view;
 * and the title, description, period and stop name texts. inflate builds the tree and passes its
 * root to bind, which looks every child up by id in a fixed order. bind either returns a complete
 * binding or throws naming the first missing id. The constructor is private and every field is
 * final, so each binding stays tied to the tree it was built from.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class AlertIncidentDialogBinding implements ViewBinding {
  /**
   * This is the outer NestedScrollView returned by getRoot(). The scrollContent field is obtained
   * separately through an id lookup, not from this reference.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnAcceptAndDismiss;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout datePeriodContainer;

  @NonNull
  public final HorizontalScrollView lineIconsContainer;

  @NonNull
  public final LinearLayout llAffectedStopsContainer;

  @NonNull
  public final LinearLayout llAffectedStopsSection;

  @NonNull
  public final LinearLayout llIncidentContainer;

  @NonNull
  public final LinearLayout llLineIcons;

  @NonNull
  public final LinearLayout llMultiIncidentContainer;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final LinearLayout singleIncidentView;

  @NonNull
  public final TextView tvAffectedStopsHeader;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvIncidentDescription;

  @NonNull
  public final TextView tvIncidentPeriod;

  @NonNull
  public final TextView tvIncidentTitle;

  @NonNull
  public final TextView tvStopName;

  /**
   * Takes the nineteen views by position in the same order as the fields. Many share a type: seven
   * LinearLayouts, six TextViews and two AppCompatButtons. Swapping two same-typed arguments would
   * still compile and would bind the wrong views.
   */
  private AlertIncidentDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnAcceptAndDismiss,
      @NonNull ImageView btnClose, @NonNull LinearLayout datePeriodContainer,
      @NonNull HorizontalScrollView lineIconsContainer,
      @NonNull LinearLayout llAffectedStopsContainer, @NonNull LinearLayout llAffectedStopsSection,
      @NonNull LinearLayout llIncidentContainer, @NonNull LinearLayout llLineIcons,
      @NonNull LinearLayout llMultiIncidentContainer, @NonNull NestedScrollView scrollContent,
      @NonNull LinearLayout singleIncidentView, @NonNull TextView tvAffectedStopsHeader,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvIncidentDescription,
      @NonNull TextView tvIncidentPeriod, @NonNull TextView tvIncidentTitle,
      @NonNull TextView tvStopName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnAcceptAndDismiss = btnAcceptAndDismiss;
    this.btnClose = btnClose;
    this.datePeriodContainer = datePeriodContainer;
    this.lineIconsContainer = lineIconsContainer;
    this.llAffectedStopsContainer = llAffectedStopsContainer;
    this.llAffectedStopsSection = llAffectedStopsSection;
    this.llIncidentContainer = llIncidentContainer;
    this.llLineIcons = llLineIcons;
    this.llMultiIncidentContainer = llMultiIncidentContainer;
    this.scrollContent = scrollContent;
    this.singleIncidentView = singleIncidentView;
    this.tvAffectedStopsHeader = tvAffectedStopsHeader;
    this.tvDialogTitle = tvDialogTitle;
    this.tvIncidentDescription = tvIncidentDescription;
    this.tvIncidentPeriod = tvIncidentPeriod;
    this.tvIncidentTitle = tvIncidentTitle;
    this.tvStopName = tvStopName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertIncidentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflation has no parent, so layout attributes declared on the root are not applied,
    // because no container resolves them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertIncidentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Adding the view to the parent happens next, only
    // when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.alert_incident_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertIncidentDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in field order, from btnAccept to tvStopName. Each step assigns id before
    // searching, so a break leaves id holding exactly the view that was not found. With eighteen
    // checks, a layout missing several views reports only the earliest of them.
    missingId: {
      id = R.id.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnAcceptAndDismiss;
      AppCompatButton btnAcceptAndDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptAndDismiss == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The date period container is required too: a layout without it makes bind throw, even if
      // the dialog shows no period.
      id = R.id.datePeriodContainer;
      LinearLayout datePeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (datePeriodContainer == null) {
        break missingId;
      }

      id = R.id.lineIconsContainer;
      HorizontalScrollView lineIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineIconsContainer == null) {
        break missingId;
      }

      id = R.id.llAffectedStopsContainer;
      LinearLayout llAffectedStopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAffectedStopsContainer == null) {
        break missingId;
      }

      id = R.id.llAffectedStopsSection;
      LinearLayout llAffectedStopsSection = ViewBindings.findChildViewById(rootView, id);
      if (llAffectedStopsSection == null) {
        break missingId;
      }

      id = R.id.llIncidentContainer;
      LinearLayout llIncidentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIncidentContainer == null) {
        break missingId;
      }

      id = R.id.llLineIcons;
      LinearLayout llLineIcons = ViewBindings.findChildViewById(rootView, id);
      if (llLineIcons == null) {
        break missingId;
      }

      // Both the multi-incident and the single-incident containers are required lookups, so the
      // layout must contain both of them.
      id = R.id.llMultiIncidentContainer;
      LinearLayout llMultiIncidentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMultiIncidentContainer == null) {
        break missingId;
      }

      // scrollContent is resolved like any other child, so a NestedScrollView with this id must be
      // found under the root.
      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.singleIncidentView;
      LinearLayout singleIncidentView = ViewBindings.findChildViewById(rootView, id);
      if (singleIncidentView == null) {
        break missingId;
      }

      id = R.id.tvAffectedStopsHeader;
      TextView tvAffectedStopsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAffectedStopsHeader == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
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

      // This is the last lookup; if only this view is absent, every earlier lookup has already
      // succeeded and the error names tvStopName.
      id = R.id.tvStopName;
      TextView tvStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvStopName == null) {
        break missingId;
      }

      // All eighteen children were found, so the only remaining failure is the cast, which throws
      // ClassCastException if the root is not a NestedScrollView.
      return new AlertIncidentDialogBinding((NestedScrollView) rootView, btnAccept,
          btnAcceptAndDismiss, btnClose, datePeriodContainer, lineIconsContainer,
          llAffectedStopsContainer, llAffectedStopsSection, llIncidentContainer, llLineIcons,
          llMultiIncidentContainer, scrollContent, singleIncidentView, tvAffectedStopsHeader,
          tvDialogTitle, tvIncidentDescription, tvIncidentPeriod, tvIncidentTitle, tvStopName);
    }
    // Reached only through a break. The message carries the resource name of the first missing
    // view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
