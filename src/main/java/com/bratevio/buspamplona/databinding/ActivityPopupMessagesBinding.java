/*
 * Binds the popup messages layout. inflate builds the view tree and hands its root to bind, which
 * resolves the close button, the more-info text and the CustomViewFlipper by id and wraps them
 * with the RelativeLayout root. bind either returns a complete binding or throws a
 * NullPointerException naming the first id not found, so callers never get a partly filled
 * binding.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.CustomViewFlipper;

public final class ActivityPopupMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final TextView actionMoreInfo;

  @NonNull
  public final CustomViewFlipper viewFlipper;

  private ActivityPopupMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionClose, @NonNull TextView actionMoreInfo,
      @NonNull CustomViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionMoreInfo = actionMoreInfo;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is attached afterwards
    // only if attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_popup_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in the order actionClose, actionMoreInfo, viewFlipper; this order decides
    // which id the error reports when several are missing.
    missingId: {
      id = R.id.action_close;
      ImageButton actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_more_info;
      TextView actionMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreInfo == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      CustomViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ActivityPopupMessagesBinding((RelativeLayout) rootView, actionClose,
          actionMoreInfo, viewFlipper);
    }
    // Turns the numeric id left by the break into its resource name, in the package:id/name form,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
