/*
 * Binds one row of the alerts list: a CardView holding an icon, an image, a name, body text and a
 * URL text. inflate builds the row, and bind resolves the five children by id or throws naming the
 * first missing one. Passing the list's parent to inflate with attachToParent false lets the row
 * take the parent's layout params without being added to it.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class AlertsListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView alertImage;

  /**
   * Unlike the plain TextView fields this is an AppCompatTextView, so the view with id alert_name
   * must have that type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView alertName;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView alertUrl;

  private AlertsListRowBinding(@NonNull CardView rootView, @NonNull ImageView alertIcon,
      @NonNull ImageView alertImage, @NonNull AppCompatTextView alertName,
      @NonNull TextView alertText, @NonNull TextView alertUrl) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertImage = alertImage;
    this.alertName = alertName;
    this.alertText = alertText;
    this.alertUrl = alertUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the row's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself. The addView below does it only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.alerts_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checked in the order icon, image, name, text, URL. For example, a row lacking both
    // alert_image and alert_url fails naming alert_image.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_image;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alert_name;
      AppCompatTextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alert_url;
      TextView alertUrl = ViewBindings.findChildViewById(rootView, id);
      if (alertUrl == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new AlertsListRowBinding((CardView) rootView, alertIcon, alertImage, alertName,
          alertText, alertUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
