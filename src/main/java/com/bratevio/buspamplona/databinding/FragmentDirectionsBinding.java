/*
 * Binds the directions screen layout to typed fields: two route lists, a header with route labels,
 * a date selector and a loading view. inflate builds the tree from R.layout.fragment_directions
 * and hands its root to bind. bind checks seventeen child ids in a fixed order and stops at the
 * first one that is absent. If all are present it returns one immutable binding; otherwise it
 * throws a NullPointerException naming that id. The root must be a ConstraintLayout. It fills both
 * rootView and clDirections, so those two fields always refer to the same view.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;

public final class FragmentDirectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleLine;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDateSelector;

  /**
   * Holds the root itself, not a descendant; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clDirections;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView clockImg;

  @NonNull
  public final ConstraintLayout consLineCircle;

  @NonNull
  public final RelativeLayout dateDetail;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView nameRouteLineLabel;

  @NonNull
  public final RecyclerView oneWayDirectionsListView;

  @NonNull
  public final RecyclerView returnDirectionsListView;

  @NonNull
  public final TextView routeIdLabel;

  @NonNull
  public final TextView titleOneway;

  @NonNull
  public final TextView titleReturn;

  @NonNull
  public final TextView tvDateLabel;

  /**
   * Private, so a binding exists only after bind has found every view; none of these arguments can
   * be null.
   */
  private FragmentDirectionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView circleLine,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clDateSelector,
      @NonNull ConstraintLayout clDirections, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView clockImg, @NonNull ConstraintLayout consLineCircle,
      @NonNull RelativeLayout dateDetail, @NonNull TextView dateLabel,
      @NonNull LinearLayout lineLayout, @NonNull LoadingView loadingView,
      @NonNull TextView nameRouteLineLabel, @NonNull RecyclerView oneWayDirectionsListView,
      @NonNull RecyclerView returnDirectionsListView, @NonNull TextView routeIdLabel,
      @NonNull TextView titleOneway, @NonNull TextView titleReturn, @NonNull TextView tvDateLabel) {
    this.rootView = rootView;
    this.circleLine = circleLine;
    this.clContent = clContent;
    this.clDateSelector = clDateSelector;
    this.clDirections = clDirections;
    this.clHeader = clHeader;
    this.clockImg = clockImg;
    this.consLineCircle = consLineCircle;
    this.dateDetail = dateDetail;
    this.dateLabel = dateLabel;
    this.lineLayout = lineLayout;
    this.loadingView = loadingView;
    this.nameRouteLineLabel = nameRouteLineLabel;
    this.oneWayDirectionsListView = oneWayDirectionsListView;
    this.returnDirectionsListView = returnDirectionsListView;
    this.routeIdLabel = routeIdLabel;
    this.titleOneway = titleOneway;
    this.titleReturn = titleReturn;
    this.tvDateLabel = tvDateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached tree and must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done separately below,
    // and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw after it; the return inside is
    // reached only when all seventeen lookups succeed.
    missingId: {
      id = R.id.circle_line;
      ImageView circleLine = ViewBindings.findChildViewById(rootView, id);
      if (circleLine == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_date_selector;
      ConstraintLayout clDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (clDateSelector == null) {
        break missingId;
      }

      // Not searched by id because the child lookup skips rootView itself; a root of another class
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout clDirections = (ConstraintLayout) rootView;

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clockImg;
      ImageView clockImg = ViewBindings.findChildViewById(rootView, id);
      if (clockImg == null) {
        break missingId;
      }

      id = R.id.cons_line_circle;
      ConstraintLayout consLineCircle = ViewBindings.findChildViewById(rootView, id);
      if (consLineCircle == null) {
        break missingId;
      }

      id = R.id.dateDetail;
      RelativeLayout dateDetail = ViewBindings.findChildViewById(rootView, id);
      if (dateDetail == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      // The lookup is scoped to this tree, so other layouts may use the same id without clashing.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nameRouteLineLabel;
      TextView nameRouteLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameRouteLineLabel == null) {
        break missingId;
      }

      // The one-way and return lists are separate required views; either one missing aborts the
      // whole bind.
      id = R.id.oneWayDirectionsListView;
      RecyclerView oneWayDirectionsListView = ViewBindings.findChildViewById(rootView, id);
      if (oneWayDirectionsListView == null) {
        break missingId;
      }

      id = R.id.returnDirectionsListView;
      RecyclerView returnDirectionsListView = ViewBindings.findChildViewById(rootView, id);
      if (returnDirectionsListView == null) {
        break missingId;
      }

      id = R.id.routeIdLabel;
      TextView routeIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeIdLabel == null) {
        break missingId;
      }

      id = R.id.title_oneway;
      TextView titleOneway = ViewBindings.findChildViewById(rootView, id);
      if (titleOneway == null) {
        break missingId;
      }

      id = R.id.title_return;
      TextView titleReturn = ViewBindings.findChildViewById(rootView, id);
      if (titleReturn == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so it and clDirections are one object.
      return new FragmentDirectionsBinding((ConstraintLayout) rootView, circleLine, clContent,
          clDateSelector, clDirections, clHeader, clockImg, consLineCircle, dateDetail, dateLabel,
          lineLayout, loadingView, nameRouteLineLabel, oneWayDirectionsListView,
          returnDirectionsListView, routeIdLabel, titleOneway, titleReturn, tvDateLabel);
    }
    // Example: if only title_return and tvDateLabel were absent, the lookup order stops at
    // title_return, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
