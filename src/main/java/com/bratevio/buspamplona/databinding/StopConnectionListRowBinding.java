/*
 * Binds stop_connection_list_row, a ConstraintLayout row with a circle_line image and a lineId
 * text. bind looks up circle_line and then lineId, and throws a NullPointerException naming
 * whichever is absent first. Both inflate overloads end in bind.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class StopConnectionListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleLine;

  /**
   * An AppCompatTextView rather than a plain TextView, so the view found at lineId must be of that
   * type or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView lineId;

  private StopConnectionListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleLine, @NonNull AppCompatTextView lineId) {
    this.rootView = rootView;
    this.circleLine = circleLine;
    this.lineId = lineId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopConnectionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopConnectionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.stop_connection_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopConnectionListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.circle_line;
      ImageView circleLine = ViewBindings.findChildViewById(rootView, id);
      if (circleLine == null) {
        break missingId;
      }

      // Reached only after circle_line was found; a failure here leaves id holding R.id.lineId for
      // the message.
      id = R.id.lineId;
      AppCompatTextView lineId = ViewBindings.findChildViewById(rootView, id);
      if (lineId == null) {
        break missingId;
      }

      return new StopConnectionListRowBinding((ConstraintLayout) rootView, circleLine, lineId);
    }
    // getResourceName converts the int ID still held in id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
