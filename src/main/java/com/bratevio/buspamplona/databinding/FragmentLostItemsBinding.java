/*
 * Binds the fragment_lost_items layout, whose root is a NestedScrollView, to seven TextView
 * fields. inflate inflates the layout detached, adds it to the parent when attachToParent is set,
 * and passes the root to bind. bind finds the seven text views by id in a fixed order and builds
 * the binding. If one is absent, it throws a NullPointerException naming the first absent id.
 * Callers use getRoot for the scroll view and the public fields for the texts.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class FragmentLostItemsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView lostItemsInfo1;

  @NonNull
  public final TextView lostItemsInfo2;

  @NonNull
  public final TextView lostItemsLegal;

  @NonNull
  public final TextView lostItemsOffice;

  @NonNull
  public final TextView lostItemsOptions;

  @NonNull
  public final TextView lostItemsTlf;

  @NonNull
  public final TextView titleLostItems;

  private FragmentLostItemsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView lostItemsInfo1, @NonNull TextView lostItemsInfo2,
      @NonNull TextView lostItemsLegal, @NonNull TextView lostItemsOffice,
      @NonNull TextView lostItemsOptions, @NonNull TextView lostItemsTlf,
      @NonNull TextView titleLostItems) {
    this.rootView = rootView;
    this.lostItemsInfo1 = lostItemsInfo1;
    this.lostItemsInfo2 = lostItemsInfo2;
    this.lostItemsLegal = lostItemsLegal;
    this.lostItemsOffice = lostItemsOffice;
    this.lostItemsOptions = lostItemsOptions;
    this.lostItemsTlf = lostItemsTlf;
    this.titleLostItems = titleLostItems;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLostItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root has no parent and no layout
    // params taken from one, so placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLostItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the value returned is the NestedScrollView root rather than
    // the parent. With attachToParent true, the view is added afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_lost_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLostItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is recorded before each lookup so that, when the lookup returns null, the break
      // leaves id set to the view that failed.
      id = R.id.lost_items_info1;
      TextView lostItemsInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (lostItemsInfo1 == null) {
        break missingId;
      }

      id = R.id.lost_items_info2;
      TextView lostItemsInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (lostItemsInfo2 == null) {
        break missingId;
      }

      id = R.id.lost_items_legal;
      TextView lostItemsLegal = ViewBindings.findChildViewById(rootView, id);
      if (lostItemsLegal == null) {
        break missingId;
      }

      id = R.id.lost_items_office;
      TextView lostItemsOffice = ViewBindings.findChildViewById(rootView, id);
      if (lostItemsOffice == null) {
        break missingId;
      }

      id = R.id.lost_items_options;
      TextView lostItemsOptions = ViewBindings.findChildViewById(rootView, id);
      if (lostItemsOptions == null) {
        break missingId;
      }

      // The lookups run in the order the fields are declared. A missing lost_items_info1 is
      // therefore reported ahead of any later absent text.
      id = R.id.lost_items_tlf;
      TextView lostItemsTlf = ViewBindings.findChildViewById(rootView, id);
      if (lostItemsTlf == null) {
        break missingId;
      }

      id = R.id.title_lost_items;
      TextView titleLostItems = ViewBindings.findChildViewById(rootView, id);
      if (titleLostItems == null) {
        break missingId;
      }

      // The cast runs last. A root of another type surfaces as a ClassCastException only when all
      // seven text views exist.
      return new FragmentLostItemsBinding((NestedScrollView) rootView, lostItemsInfo1,
          lostItemsInfo2, lostItemsLegal, lostItemsOffice, lostItemsOptions, lostItemsTlf,
          titleLostItems);
    }
    // The message carries the full resource name, for example
    // "com.bratevio.buspamplona:id/lost_items_tlf".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
