/*
 * Binds the stop detail layout into one holder with typed references to its root ConstraintLayout
 * and thirteen further views. These include a map, a tab strip with a ViewPager, date labels, a
 * loading view and an overlay. inflate passes the new view to bind. bind resolves twelve children
 * by ID in order, aliases the root itself as frameLayout5, and then builds the holder or throws,
 * naming the first missing ID. All fields are final and assigned once in the private constructor.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStopDetailBinding implements ViewBinding {
  /**
   * bind fills this from a cast of the view it receives, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectedDate;

  @NonNull
  public final ImageView clockImg;

  @NonNull
  public final TextView dateLabel;

  /**
   * This is the same object as rootView, not a separate child. It therefore can never be the cause
   * of a missing-ID failure.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final AppCompatButton layers;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView localize;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final MapView mapViewStopDetail;

  /**
   * Typed as a plain View, so any widget class carrying the overlay_view ID satisfies the lookup.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TabLayout tabs;

  /**
   * tvDateLabel and dateLabel come from two separate IDs, tvDateLabel and date_label. They are
   * distinct views, and both must exist for bind to succeed.
   */
  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind after each lookup has succeeded.
   */
  private FragmentStopDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectedDate, @NonNull ImageView clockImg,
      @NonNull TextView dateLabel, @NonNull ConstraintLayout frameLayout5,
      @NonNull AppCompatButton layers, @NonNull LoadingView loadingView, @NonNull ImageView localize,
      @NonNull LinearLayout lyContent, @NonNull MapView mapViewStopDetail,
      @NonNull View overlayView, @NonNull TabLayout tabs, @NonNull TextView tvDateLabel,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clSelectedDate = clSelectedDate;
    this.clockImg = clockImg;
    this.dateLabel = dateLabel;
    this.frameLayout5 = frameLayout5;
    this.layers = layers;
    this.loadingView = loadingView;
    this.localize = localize;
    this.lyContent = lyContent;
    this.mapViewStopDetail = mapViewStopDetail;
    this.overlayView = overlayView;
    this.tabs = tabs;
    this.tvDateLabel = tvDateLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are ignored until something adds it
   * to a container.
   */
  @NonNull
  public static FragmentStopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is always the layout's own root. The parent only provides
    // LayoutParams, and attaching happens through the explicit addView.
    View root = inflater.inflate(R.layout.fragment_stop_detail, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still identifies the view that was not
    // found.
    int id;
    // A labeled block lets every null check jump straight to the single error path below instead
    // of repeating the throw twelve times.
    missingId: {
      id = R.id.cl_selected_date;
      ConstraintLayout clSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedDate == null) {
        break missingId;
      }

      id = R.id.clockImg;
      ImageView clockImg = ViewBindings.findChildViewById(rootView, id);
      if (clockImg == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // The root layout itself is exposed as frameLayout5
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      // Lookups continue after the root alias. A missing layers button is reported before any of
      // the views that follow it.
      id = R.id.layers;
      AppCompatButton layers = ViewBindings.findChildViewById(rootView, id);
      if (layers == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.localize;
      ImageView localize = ViewBindings.findChildViewById(rootView, id);
      if (localize == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.mapViewStopDetail;
      MapView mapViewStopDetail = ViewBindings.findChildViewById(rootView, id);
      if (mapViewStopDetail == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the rootView and frameLayout5 fields end
      // up referring to the same instance.
      return new FragmentStopDetailBinding((ConstraintLayout) rootView, clSelectedDate, clockImg,
          dateLabel, frameLayout5, layers, loadingView, localize, lyContent, mapViewStopDetail,
          overlayView, tabs, tvDateLabel, viewPager);
    }
    // The message carries the qualified name, for example one ending in ":id/view_pager" when the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
