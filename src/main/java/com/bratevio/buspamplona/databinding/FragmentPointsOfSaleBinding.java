/*
 * Binds the fragment_points_of_sale layout to its ConstraintLayout root and three children: a
 * LoadingView, the LinearLayout lyMap and the RecyclerView trajectoryStopList. inflate inflates
 * the layout detached, optionally attaches it to the parent, and calls bind. bind resolves the
 * three ids in that order and throws a NullPointerException naming the first one that is absent.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;

public final class FragmentPointsOfSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout lyMap;

  @NonNull
  public final RecyclerView trajectoryStopList;

  private FragmentPointsOfSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout5, @NonNull LoadingView loadingView,
      @NonNull LinearLayout lyMap, @NonNull RecyclerView trajectoryStopList) {
    this.rootView = rootView;
    this.frameLayout5 = frameLayout5;
    this.loadingView = loadingView;
    this.lyMap = lyMap;
    this.trajectoryStopList = trajectoryStopList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointsOfSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointsOfSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root reaches bind. The parent gets it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_points_of_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointsOfSaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root view itself is frameLayout5.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      return new FragmentPointsOfSaleBinding((ConstraintLayout) rootView, frameLayout5, loadingView,
          lyMap, trajectoryStopList);
    }
    // The name comes from the root's Resources. For example, "com.bratevio.buspamplona:id/lyMap"
    // is reported when lyMap is absent but loadingView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
