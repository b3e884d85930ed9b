/*
 * Holds typed references to the views of the info_occupations_dialog layout: a ConstraintLayout
 * root, one AppCompatButton, two ImageViews and twelve TextViews. Both inflate overloads expand
 * the layout and pass the resulting root to bind. bind looks up each child by ID and hands them
 * all to the private constructor, so an instance exists only once every view has been found.
 * Callers show getRoot() on screen and reach the children through the public final fields, which
 * never change after construction.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class InfoOccupationsDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before this field
   * is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bAccept;

  @NonNull
  public final ImageView icExample1;

  @NonNull
  public final ImageView icExample2;

  @NonNull
  public final TextView tvExample1;

  @NonNull
  public final TextView tvExample2;

  @NonNull
  public final TextView tvHighOccupancy;

  @NonNull
  public final TextView tvLowOccupancy;

  @NonNull
  public final TextView tvMediumOccupancy;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvNoOccupancy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvVeryHighOccupancy;

  @NonNull
  public final TextView tvVeryLowOccupancy;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private InfoOccupationsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bAccept, @NonNull ImageView icExample1,
      @NonNull ImageView icExample2, @NonNull TextView tvExample1, @NonNull TextView tvExample2,
      @NonNull TextView tvHighOccupancy, @NonNull TextView tvLowOccupancy,
      @NonNull TextView tvMediumOccupancy, @NonNull TextView tvMsg1, @NonNull TextView tvNoOccupancy,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvVeryHighOccupancy, @NonNull TextView tvVeryLowOccupancy) {
    this.rootView = rootView;
    this.bAccept = bAccept;
    this.icExample1 = icExample1;
    this.icExample2 = icExample2;
    this.tvExample1 = tvExample1;
    this.tvExample2 = tvExample2;
    this.tvHighOccupancy = tvHighOccupancy;
    this.tvLowOccupancy = tvLowOccupancy;
    this.tvMediumOccupancy = tvMediumOccupancy;
    this.tvMsg1 = tvMsg1;
    this.tvNoOccupancy = tvNoOccupancy;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvVeryHighOccupancy = tvVeryHighOccupancy;
    this.tvVeryLowOccupancy = tvVeryLowOccupancy;
  }

  /**
   * Returns the same root object on every call; this is the view a caller adds to its window or
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, attributes on the layout's root element have no container to build
   * LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static InfoOccupationsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is used for addView whenever
   * attaching is requested.
   */
  @NonNull
  public static InfoOccupationsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, when given, only supplies LayoutParams,
    // and the call returns the layout's own root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.info_occupations_dialog, parent, false);
    // Attaching happens here, after inflation, so the root handed to bind is the layout root
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. Lookups run in field order, and the first missing
   * one stops the search, so when several views are absent only the earliest in this order is
   * named.
   */
  @NonNull
  public static InfoOccupationsDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    // The labelled block is left by break only when a view is missing. A full pass returns from
    // inside the block, so control reaches the code after it only on failure, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.bAccept;
      // findChildViewById searches all descendants of rootView, not just its direct children. If a
      // view with this ID exists but has another class, the assignment fails with
      // ClassCastException instead of yielding null.
      AppCompatButton bAccept = ViewBindings.findChildViewById(rootView, id);
      if (bAccept == null) {
        break missingId;
      }

      id = R.id.ic_example1;
      ImageView icExample1 = ViewBindings.findChildViewById(rootView, id);
      if (icExample1 == null) {
        break missingId;
      }

      id = R.id.ic_example2;
      ImageView icExample2 = ViewBindings.findChildViewById(rootView, id);
      if (icExample2 == null) {
        break missingId;
      }

      id = R.id.tvExample1;
      TextView tvExample1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExample1 == null) {
        break missingId;
      }

      id = R.id.tvExample2;
      TextView tvExample2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExample2 == null) {
        break missingId;
      }

      id = R.id.tvHighOccupancy;
      TextView tvHighOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (tvHighOccupancy == null) {
        break missingId;
      }

      id = R.id.tvLowOccupancy;
      TextView tvLowOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (tvLowOccupancy == null) {
        break missingId;
      }

      id = R.id.tvMediumOccupancy;
      TextView tvMediumOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumOccupancy == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvNoOccupancy;
      TextView tvNoOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOccupancy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvVeryHighOccupancy;
      TextView tvVeryHighOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryHighOccupancy == null) {
        break missingId;
      }

      id = R.id.tvVeryLowOccupancy;
      TextView tvVeryLowOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryLowOccupancy == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; this cast is where a root that is not
      // a ConstraintLayout fails.
      return new InfoOccupationsDialogBinding((ConstraintLayout) rootView, bAccept, icExample1,
          icExample2, tvExample1, tvExample2, tvHighOccupancy, tvLowOccupancy, tvMediumOccupancy,
          tvMsg1, tvNoOccupancy, tvTitle, tvTitle2, tvTitle3, tvVeryHighOccupancy,
          tvVeryLowOccupancy);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example one
    // ending in id/tvTitle, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return promise, and the failure shows up at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
