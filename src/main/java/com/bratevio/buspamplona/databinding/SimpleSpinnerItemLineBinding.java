/*
 * Wraps simple_spinner_item_line, a layout made of a single TextView. bind checks the root for
 * null and casts it, and the same object becomes both getRoot's result and text1. inflate adds the
 * new root to parent only when attachToParent is true.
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

public final class SimpleSpinnerItemLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SimpleSpinnerItemLineBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_spinner_item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemLineBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check the binding would be
    // built with null fields despite their @NonNull marks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-TextView root fails here with ClassCastException before a binding is created.
    TextView text1 = (TextView) rootView;
    return new SimpleSpinnerItemLineBinding((TextView) rootView, text1);
  }
}
