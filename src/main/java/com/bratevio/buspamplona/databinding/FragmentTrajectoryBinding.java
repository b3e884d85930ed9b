/*
 * Binds the views of the fragment_trajectory layout to typed, final fields, using the same flow as
 * the other bindings. The inflate methods inflate the layout and hand the root to bind; bind finds
 * each required child by id and either builds the instance or throws naming the first id it could
 * not find. The root doubles as frameLayout5, so thirteen lookups fill fourteen view fields.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

/**
 * Immutable once built: every field is set once in the private constructor, which only bind calls.
 */
public final class FragmentTrajectoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleLine;

  @NonNull
  public final ConstraintLayout clDateSelector;

  @NonNull
  public final ImageView clockImg;

  @NonNull
  public final RelativeLayout dateDetail;

  @NonNull
  public final TextView dateLabel;

  /**
   * This field is not found by id; bind stores the root itself here, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final TextView idLineLabel;

  @NonNull
  public final AppCompatButton layers;

  @NonNull
  public final RelativeLayout lineDetail;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final ImageView localize;

  @NonNull
  public final LinearLayout lyMap;

  @NonNull
  public final RecyclerView trajectoryStopList;

  @NonNull
  public final TextView tvDateLabel;

  /**
   * Stores the references without checks; bind has already ensured that none of them is null.
   */
  private FragmentTrajectoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleLine, @NonNull ConstraintLayout clDateSelector,
      @NonNull ImageView clockImg, @NonNull RelativeLayout dateDetail, @NonNull TextView dateLabel,
      @NonNull ConstraintLayout frameLayout5, @NonNull TextView idLineLabel,
      @NonNull AppCompatButton layers, @NonNull RelativeLayout lineDetail,
      @NonNull TextView lineName, @NonNull ImageView localize, @NonNull LinearLayout lyMap,
      @NonNull RecyclerView trajectoryStopList, @NonNull TextView tvDateLabel) {
    this.rootView = rootView;
    this.circleLine = circleLine;
    this.clDateSelector = clDateSelector;
    this.clockImg = clockImg;
    this.dateDetail = dateDetail;
    this.dateLabel = dateLabel;
    this.frameLayout5 = frameLayout5;
    this.idLineLabel = idLineLabel;
    this.layers = layers;
    this.lineDetail = lineDetail;
    this.lineName = lineName;
    this.localize = localize;
    this.lyMap = lyMap;
    this.trajectoryStopList = trajectoryStopList;
    this.tvDateLabel = tvDateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrajectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrajectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_trajectory, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrajectoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // id always holds the id being looked up, so after a break it names the failing one. For
    // example, if dateDetail is missing, circle_line, cl_date_selector and clockImg were found and
    // id equals R.id.dateDetail.
    missingId: {
      id = R.id.circle_line;
      ImageView circleLine = ViewBindings.findChildViewById(rootView, id);
      if (circleLine == null) {
        break missingId;
      }

      id = R.id.cl_date_selector;
      ConstraintLayout clDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (clDateSelector == null) {
        break missingId;
      }

      id = R.id.clockImg;
      ImageView clockImg = ViewBindings.findChildViewById(rootView, id);
      if (clockImg == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after the
      // five lookups above have succeeded.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.idLineLabel;
      TextView idLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLineLabel == null) {
        break missingId;
      }

      id = R.id.layers;
      AppCompatButton layers = ViewBindings.findChildViewById(rootView, id);
      if (layers == null) {
        break missingId;
      }

      id = R.id.lineDetail;
      RelativeLayout lineDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineDetail == null) {
        break missingId;
      }

      id = R.id.lineName;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.localize;
      ImageView localize = ViewBindings.findChildViewById(rootView, id);
      if (localize == null) {
        break missingId;
      }

      id = R.id.lyMap;
      LinearLayout lyMap = ViewBindings.findChildViewById(rootView, id);
      if (lyMap == null) {
        break missingId;
      }

      id = R.id.trajectoryStopList;
      RecyclerView trajectoryStopList = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryStopList == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new FragmentTrajectoryBinding((ConstraintLayout) rootView, circleLine,
          clDateSelector, clockImg, dateDetail, dateLabel, frameLayout5, idLineLabel, layers,
          lineDetail, lineName, localize, lyMap, trajectoryStopList, tvDateLabel);
    }
    // Reached only through a break, so id is never unset here; getResourceName turns it into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
