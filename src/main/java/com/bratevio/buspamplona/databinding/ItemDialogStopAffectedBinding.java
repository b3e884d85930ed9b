/*
 * Holds typed references to the item_dialog_stop_affected layout: its LinearLayout root, an inner
 * LinearLayout and a TextView. Each inflate overload expands the layout and passes the root to
 * bind, which finds both children by ID. A binding is returned only when both exist; otherwise
 * bind throws and names the first missing ID.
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

public final class ItemDialogStopAffectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStopLineIcons;

  @NonNull
  public final TextView tvStopName;

  private ItemDialogStopAffectedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStopLineIcons, @NonNull TextView tvStopName) {
    this.rootView = rootView;
    this.llStopLineIcons = llStopLineIcons;
    this.tvStopName = tvStopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogStopAffectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogStopAffectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not parent, is returned; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_stop_affected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogStopAffectedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    // Lookups run llStopLineIcons first, then tvStopName. If both are absent, only llStopLineIcons
    // is reported, because the first break ends the block.
    missingId: {
      id = R.id.llStopLineIcons;
      LinearLayout llStopLineIcons = ViewBindings.findChildViewById(rootView, id);
      if (llStopLineIcons == null) {
        break missingId;
      }

      id = R.id.tvStopName;
      TextView tvStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvStopName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-ID exception.
      return new ItemDialogStopAffectedBinding((LinearLayout) rootView, llStopLineIcons, tvStopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
