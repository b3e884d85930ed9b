/*
 * Holds typed references to the item_line_icon layout: a ConstraintLayout root with an ImageView
 * and a TextView. Each inflate overload expands the layout and hands the root to bind, which finds
 * both children by ID. A binding is returned only when both exist; otherwise bind throws
 * NullPointerException naming the first missing ID.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class ItemLineIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLineIcon;

  @NonNull
  public final TextView tvLineCode;

  private ItemLineIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLineIcon,
      @NonNull TextView tvLineCode) {
    this.rootView = rootView;
    this.ivLineIcon = ivLineIcon;
    this.tvLineCode = tvLineCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_line_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineIconBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    // Lookups run ivLineIcon then tvLineCode. If both are absent, the message names only
    // ivLineIcon, because the first break ends the block.
    missingId: {
      id = R.id.ivLineIcon;
      ImageView ivLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLineIcon == null) {
        break missingId;
      }

      id = R.id.tvLineCode;
      TextView tvLineCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails at this cast with
      // ClassCastException instead of the missing-ID message.
      return new ItemLineIconBinding((ConstraintLayout) rootView, ivLineIcon, tvLineCode);
    }
    // Converts the failed numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
