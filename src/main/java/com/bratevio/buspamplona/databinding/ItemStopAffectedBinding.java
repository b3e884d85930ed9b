/*
 * Holds typed references to the item_stop_affected layout: a LinearLayout root, a RecyclerView and
 * a TextView. Each inflate overload expands the layout and passes the root to bind, which looks up
 * both children by ID. A binding is returned only when both are found; otherwise bind throws
 * NullPointerException naming the first missing ID.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class ItemStopAffectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound; the caller must give it an adapter and a layout manager before it
   * shows any items.
   */
  @NonNull
  public final RecyclerView rvStopLineIcons;

  @NonNull
  public final TextView tvStopName;

  private ItemStopAffectedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvStopLineIcons, @NonNull TextView tvStopName) {
    this.rootView = rootView;
    this.rvStopLineIcons = rvStopLineIcons;
    this.tvStopName = tvStopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopAffectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopAffectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout root rather than parent; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_stop_affected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopAffectedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    // Lookups run rvStopLineIcons then tvStopName. The first null leaves the block, so if both are
    // absent only rvStopLineIcons is reported.
    missingId: {
      id = R.id.rvStopLineIcons;
      RecyclerView rvStopLineIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvStopLineIcons == null) {
        break missingId;
      }

      id = R.id.tvStopName;
      TextView tvStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvStopName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-ID exception.
      return new ItemStopAffectedBinding((LinearLayout) rootView, rvStopLineIcons, tvStopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
