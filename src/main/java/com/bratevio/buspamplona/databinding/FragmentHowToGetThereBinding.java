/*
 * Binds the trip-planning layout to typed fields: origin and destination address inputs, a locate
 * button and an error label for each, a plan button and three titles. inflate builds the tree from
 * R.layout.fragment_how_to_get_there and passes its root to bind. bind looks up ten children in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that names it.
 * Otherwise it returns one binding whose fields never change. The root must be a ConstraintLayout,
 * and it is taken by casting, not by lookup.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class FragmentHowToGetThereBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An auto-complete input, so any suggestion adapter or listener must be set by the code that
   * uses the binding; bind sets none.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView addressDestinationEditText;

  @NonNull
  public final AppCompatAutoCompleteTextView addressOriginEditText;

  @NonNull
  public final AppCompatButton btnPlanTrip;

  @NonNull
  public final AppCompatImageButton buttonLocalizeDestination;

  @NonNull
  public final AppCompatImageButton buttonLocalizeOrigin;

  /**
   * The error label is bound like any other view; whether it shows is left entirely to callers.
   */
  @NonNull
  public final AppCompatTextView incorrectDestinationDirection;

  @NonNull
  public final AppCompatTextView incorrectOriginDirection;

  @NonNull
  public final TextView titleSheetDestination;

  @NonNull
  public final TextView titleSheetHowToGetThere;

  @NonNull
  public final TextView titleSheetOrigin;

  /**
   * Private, so every instance comes from bind, which has checked that none of the ten views is
   * null.
   */
  private FragmentHowToGetThereBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView addressDestinationEditText,
      @NonNull AppCompatAutoCompleteTextView addressOriginEditText,
      @NonNull AppCompatButton btnPlanTrip,
      @NonNull AppCompatImageButton buttonLocalizeDestination,
      @NonNull AppCompatImageButton buttonLocalizeOrigin,
      @NonNull AppCompatTextView incorrectDestinationDirection,
      @NonNull AppCompatTextView incorrectOriginDirection,
      @NonNull TextView titleSheetDestination, @NonNull TextView titleSheetHowToGetThere,
      @NonNull TextView titleSheetOrigin) {
    this.rootView = rootView;
    this.addressDestinationEditText = addressDestinationEditText;
    this.addressOriginEditText = addressOriginEditText;
    this.btnPlanTrip = btnPlanTrip;
    this.buttonLocalizeDestination = buttonLocalizeDestination;
    this.buttonLocalizeOrigin = buttonLocalizeOrigin;
    this.incorrectDestinationDirection = incorrectDestinationDirection;
    this.incorrectOriginDirection = incorrectOriginDirection;
    this.titleSheetDestination = titleSheetDestination;
    this.titleSheetHowToGetThere = titleSheetHowToGetThere;
    this.titleSheetOrigin = titleSheetOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowToGetThereBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToGetThereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; attachToParent true requires a non-null parent, or addView
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_how_to_get_there, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowToGetThereBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and reaches the throw with id set to the view that
    // was absent.
    missingId: {
      id = R.id.addressDestinationEditText;
      AppCompatAutoCompleteTextView addressDestinationEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressDestinationEditText == null) {
        break missingId;
      }

      id = R.id.addressOriginEditText;
      AppCompatAutoCompleteTextView addressOriginEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressOriginEditText == null) {
        break missingId;
      }

      id = R.id.btn_plan_trip;
      AppCompatButton btnPlanTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanTrip == null) {
        break missingId;
      }

      // The origin and destination locate buttons are separate required views; either one missing
      // fails the whole bind.
      id = R.id.button_localize_destination;
      AppCompatImageButton buttonLocalizeDestination = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocalizeDestination == null) {
        break missingId;
      }

      id = R.id.button_localize_origin;
      AppCompatImageButton buttonLocalizeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocalizeOrigin == null) {
        break missingId;
      }

      id = R.id.incorrect_destination_direction;
      AppCompatTextView incorrectDestinationDirection = ViewBindings.findChildViewById(rootView, id);
      if (incorrectDestinationDirection == null) {
        break missingId;
      }

      id = R.id.incorrect_origin_direction;
      AppCompatTextView incorrectOriginDirection = ViewBindings.findChildViewById(rootView, id);
      if (incorrectOriginDirection == null) {
        break missingId;
      }

      id = R.id.title_sheet_destination;
      TextView titleSheetDestination = ViewBindings.findChildViewById(rootView, id);
      if (titleSheetDestination == null) {
        break missingId;
      }

      id = R.id.title_sheet_how_to_get_there;
      TextView titleSheetHowToGetThere = ViewBindings.findChildViewById(rootView, id);
      if (titleSheetHowToGetThere == null) {
        break missingId;
      }

      id = R.id.title_sheet_origin;
      TextView titleSheetOrigin = ViewBindings.findChildViewById(rootView, id);
      if (titleSheetOrigin == null) {
        break missingId;
      }

      // The root is cast here, after all ten lookups passed; a root of another class throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentHowToGetThereBinding((ConstraintLayout) rootView,
          addressDestinationEditText, addressOriginEditText, btnPlanTrip,
          buttonLocalizeDestination, buttonLocalizeOrigin, incorrectDestinationDirection,
          incorrectOriginDirection, titleSheetDestination, titleSheetHowToGetThere,
          titleSheetOrigin);
    }
    // Example: if both incorrect_origin_direction and title_sheet_origin are absent, the lookup
    // order reaches incorrect_origin_direction first, and only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
