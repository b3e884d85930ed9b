/*
 * Wraps the item_line_circle layout, whose root is itself a TextView, so the binding holds that
 * one view twice: as the root and as tvLineNumber. bind does no ID lookup; it only checks for null
 * and casts.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratevio.buspamplona.R;

public final class ItemLineCircleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so text set through this field appears on the root returned by
   * getRoot.
   */
  @NonNull
  public final TextView tvLineNumber;

  private ItemLineCircleBinding(@NonNull TextView rootView, @NonNull TextView tvLineNumber) {
    this.rootView = rootView;
    this.tvLineNumber = tvLineNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_line_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineCircleBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this explicit check is the only guard: a null argument
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView tvLineNumber = (TextView) rootView;

    return new ItemLineCircleBinding((TextView) rootView, tvLineNumber);
  }
}
