/*
 * Wraps the empty_state_incidents layout, which has an image and two text views under a
 * ConstraintLayout root. inflate creates the view tree and calls bind, which resolves
 * ivEmptyState, tvEmptyDescription and tvEmptyTitle in that order. bind stops with a
 * NullPointerException naming the first id that is not found; otherwise it builds the binding
 * through the private constructor.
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

public final class EmptyStateIncidentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final TextView tvEmptyTitle;

  private EmptyStateIncidentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyState, @NonNull TextView tvEmptyDescription,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.ivEmptyState = ivEmptyState;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that the root still gets parent's layout params;
   * attaching happens through addView, which needs parent to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static EmptyStateIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state_incidents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateIncidentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If only tvEmptyTitle is missing, the block ends at the last check with id equal to
    // R.id.tvEmptyTitle, and that name goes into the exception.
    missingId: {
      id = R.id.ivEmptyState;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new EmptyStateIncidentsBinding((ConstraintLayout) rootView, ivEmptyState,
          tvEmptyDescription, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
