/*
 * Gives typed access to the root and twelve views of the fragment_info_occupancy layout. The
 * three-argument inflate always inflates the layout detached, attaches it by hand if asked, and
 * then calls bind. bind resolves eleven ids in a fixed order and stops at the first one missing,
 * reporting it through a NullPointerException. It constructs the binding only after all eleven
 * succeed. frameLayout5 is never looked up because it is the root itself, so the binding exposes
 * the same object twice: through getRoot and through that field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;

public final class FragmentInfoOccupancyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleLine;

  @NonNull
  public final ConstraintLayout clDateSelector;

  @NonNull
  public final ConstraintLayout clSelectedDate;

  @NonNull
  public final ImageView clockImg;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final TextView idLineLabel;

  @NonNull
  public final RecyclerView infoOccupancyList;

  @NonNull
  public final LoadingView infoOccupancyLoading;

  @NonNull
  public final ConstraintLayout line;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final TextView tvDateLabel;

  private FragmentInfoOccupancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleLine, @NonNull ConstraintLayout clDateSelector,
      @NonNull ConstraintLayout clSelectedDate, @NonNull ImageView clockImg,
      @NonNull TextView dateLabel, @NonNull ConstraintLayout frameLayout5,
      @NonNull TextView idLineLabel, @NonNull RecyclerView infoOccupancyList,
      @NonNull LoadingView infoOccupancyLoading, @NonNull ConstraintLayout line,
      @NonNull TextView lineName, @NonNull TextView tvDateLabel) {
    this.rootView = rootView;
    this.circleLine = circleLine;
    this.clDateSelector = clDateSelector;
    this.clSelectedDate = clSelectedDate;
    this.clockImg = clockImg;
    this.dateLabel = dateLabel;
    this.frameLayout5 = frameLayout5;
    this.idLineLabel = idLineLabel;
    this.infoOccupancyList = infoOccupancyList;
    this.infoOccupancyLoading = infoOccupancyLoading;
    this.line = line;
    this.lineName = lineName;
    this.tvDateLabel = tvDateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoOccupancyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root comes back unattached and without layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoOccupancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root, which bind needs. When
    // attachToParent is true, the root is added with addView afterwards.
    View root = inflater.inflate(R.layout.fragment_info_occupancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoOccupancyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every lookup searches inside rootView. The order of these blocks decides which id is
      // reported when several are missing: if both circle_line and tvDateLabel are absent, only
      // circle_line is named.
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

      // The root view itself is frameLayout5.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.idLineLabel;
      TextView idLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLineLabel == null) {
        break missingId;
      }

      id = R.id.info_occupancy_list;
      RecyclerView infoOccupancyList = ViewBindings.findChildViewById(rootView, id);
      if (infoOccupancyList == null) {
        break missingId;
      }

      id = R.id.infoOccupancyLoading;
      LoadingView infoOccupancyLoading = ViewBindings.findChildViewById(rootView, id);
      if (infoOccupancyLoading == null) {
        break missingId;
      }

      id = R.id.line;
      ConstraintLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineName;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every public field of the
      // result is non-null.
      return new FragmentInfoOccupancyBinding((ConstraintLayout) rootView, circleLine,
          clDateSelector, clSelectedDate, clockImg, dateLabel, frameLayout5, idLineLabel,
          infoOccupancyList, infoOccupancyLoading, line, lineName, tvDateLabel);
    }
    // The exception names the first missing id, for example
    // "com.bratevio.buspamplona:id/circle_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
