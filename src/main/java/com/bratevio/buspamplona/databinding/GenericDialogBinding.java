/*
 * Binds the generic_dialog layout's button and message text view to final fields. inflate creates
 * the layout and passes it to bind, which looks up both children by id and throws naming the first
 * one missing. The root must be a ConstraintLayout, or the cast in bind fails.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class GenericDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bAccept;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private, so the only way to get an instance is through bind, after both views have been found.
   */
  private GenericDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton bAccept,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.bAccept = bAccept;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root and parent only supplies
    // LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.generic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDialogBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // If bAccept is missing, the break happens while id still equals R.id.bAccept, so tvMsg is
    // never looked up.
    missingId: {
      id = R.id.bAccept;
      AppCompatButton bAccept = ViewBindings.findChildViewById(rootView, id);
      if (bAccept == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new GenericDialogBinding((ConstraintLayout) rootView, bAccept, tvMsg);
    }
    // Only reached after a break; the message names the single missing id in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
