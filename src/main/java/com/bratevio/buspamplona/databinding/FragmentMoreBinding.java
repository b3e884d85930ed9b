/*
 * Maps the fragment_more layout, rooted in a NestedScrollView, to sixteen typed fields: nine
 * AppCompatTextView labels, the LinearLayout lyVersion, and six fields typed as plain View. The
 * three-argument inflate inflates the layout detached, attaches it if asked, and hands the root to
 * bind. bind resolves all sixteen ids one after another and builds the binding only when none is
 * null. Otherwise it throws a NullPointerException naming the first missing id. The root is
 * reached through getRoot, never through a field of its own.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView appBuildNumber;

  @NonNull
  public final AppCompatTextView appVersionNumber;

  @NonNull
  public final AppCompatTextView labelAccessibility;

  @NonNull
  public final AppCompatTextView labelDarkmode;

  @NonNull
  public final AppCompatTextView labelLanguages;

  @NonNull
  public final AppCompatTextView labelLostObjects;

  @NonNull
  public final AppCompatTextView labelOnboarding;

  @NonNull
  public final AppCompatTextView labelWebTransportCards;

  @NonNull
  public final AppCompatTextView lblSuggestions;

  @NonNull
  public final LinearLayout lyVersion;

  @NonNull
  public final View viewFive;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewSeven;

  @NonNull
  public final View viewSix;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewTwoTwo;

  private FragmentMoreBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView appBuildNumber, @NonNull AppCompatTextView appVersionNumber,
      @NonNull AppCompatTextView labelAccessibility, @NonNull AppCompatTextView labelDarkmode,
      @NonNull AppCompatTextView labelLanguages, @NonNull AppCompatTextView labelLostObjects,
      @NonNull AppCompatTextView labelOnboarding,
      @NonNull AppCompatTextView labelWebTransportCards,
      @NonNull AppCompatTextView lblSuggestions, @NonNull LinearLayout lyVersion,
      @NonNull View viewFive, @NonNull View viewFour, @NonNull View viewSeven,
      @NonNull View viewSix, @NonNull View viewTwo, @NonNull View viewTwoTwo) {
    this.rootView = rootView;
    this.appBuildNumber = appBuildNumber;
    this.appVersionNumber = appVersionNumber;
    this.labelAccessibility = labelAccessibility;
    this.labelDarkmode = labelDarkmode;
    this.labelLanguages = labelLanguages;
    this.labelLostObjects = labelLostObjects;
    this.labelOnboarding = labelOnboarding;
    this.labelWebTransportCards = labelWebTransportCards;
    this.lblSuggestions = lblSuggestions;
    this.lyVersion = lyVersion;
    this.viewFive = viewFive;
    this.viewFour = viewFour;
    this.viewSeven = viewSeven;
    this.viewSix = viewSix;
    this.viewTwo = viewTwo;
    this.viewTwoTwo = viewTwoTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root returns detached, with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. Attaching,
    // when requested, happens afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in alphabetical order of their names, from app_build_number to
      // view_two_two. A missing app_build_number is reported even if later ids are also gone.
      id = R.id.app_build_number;
      AppCompatTextView appBuildNumber = ViewBindings.findChildViewById(rootView, id);
      if (appBuildNumber == null) {
        break missingId;
      }

      id = R.id.app_version_number;
      AppCompatTextView appVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (appVersionNumber == null) {
        break missingId;
      }

      id = R.id.label_accessibility;
      AppCompatTextView labelAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (labelAccessibility == null) {
        break missingId;
      }

      id = R.id.label_darkmode;
      AppCompatTextView labelDarkmode = ViewBindings.findChildViewById(rootView, id);
      if (labelDarkmode == null) {
        break missingId;
      }

      id = R.id.label_languages;
      AppCompatTextView labelLanguages = ViewBindings.findChildViewById(rootView, id);
      if (labelLanguages == null) {
        break missingId;
      }

      id = R.id.label_lost_objects;
      AppCompatTextView labelLostObjects = ViewBindings.findChildViewById(rootView, id);
      if (labelLostObjects == null) {
        break missingId;
      }

      id = R.id.label_onboarding;
      AppCompatTextView labelOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (labelOnboarding == null) {
        break missingId;
      }

      id = R.id.label_web_transport_cards;
      AppCompatTextView labelWebTransportCards = ViewBindings.findChildViewById(rootView, id);
      if (labelWebTransportCards == null) {
        break missingId;
      }

      id = R.id.lbl_suggestions;
      AppCompatTextView lblSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (lblSuggestions == null) {
        break missingId;
      }

      id = R.id.ly_version;
      // findChildViewById is generic, so the cast happens on assignment. If the view under
      // ly_version is not a LinearLayout, this line throws ClassCastException instead of taking
      // the missing-id path. The same holds for every typed lookup here.
      LinearLayout lyVersion = ViewBindings.findChildViewById(rootView, id);
      if (lyVersion == null) {
        break missingId;
      }

      id = R.id.view_five;
      // These lookups declare View as their type, so unlike the lookups above they never fail on
      // the class of the view found, only on its absence.
      View viewFive = ViewBindings.findChildViewById(rootView, id);
      if (viewFive == null) {
        break missingId;
      }

      id = R.id.view_four;
      View viewFour = ViewBindings.findChildViewById(rootView, id);
      if (viewFour == null) {
        break missingId;
      }

      id = R.id.view_seven;
      View viewSeven = ViewBindings.findChildViewById(rootView, id);
      if (viewSeven == null) {
        break missingId;
      }

      id = R.id.view_six;
      View viewSix = ViewBindings.findChildViewById(rootView, id);
      if (viewSix == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.view_two_two;
      View viewTwoTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwoTwo == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. If the root is not a
      // NestedScrollView, the cast fails here after every child was found.
      return new FragmentMoreBinding((NestedScrollView) rootView, appBuildNumber, appVersionNumber,
          labelAccessibility, labelDarkmode, labelLanguages, labelLostObjects, labelOnboarding,
          labelWebTransportCards, lblSuggestions, lyVersion, viewFive, viewFour, viewSeven, viewSix,
          viewTwo, viewTwoTwo);
    }
    // Only the first missing id in the order above is named, for example
    // "com.bratevio.buspamplona:id/view_two_two". Other missing ids surface only after that one is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
