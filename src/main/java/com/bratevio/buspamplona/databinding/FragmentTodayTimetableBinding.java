/*
 * Binds the views of the fragment_today_timetable layout to typed, final fields so callers reach
 * them without repeated lookups. Both inflate methods end in bind, and callers can also pass an
 * already inflated root straight to bind. bind looks up each required child by id in a fixed order
 * and stops at the first one it cannot find, reporting it by resource name. Otherwise it builds
 * one instance holding the root and all twenty-four views, and the references never change after
 * that.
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

/**
 * Holds references only; it never changes the views, so any state they carry belongs to the views
 * themselves.
 */
public final class FragmentTodayTimetableBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout. A root of another type makes bind throw
   * ClassCastException once the fourteen lookups before that cast have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView arrivalTimesListView;

  @NonNull
  public final ConstraintLayout btnFavorite;

  @NonNull
  public final ConstraintLayout btnMap;

  @NonNull
  public final ConstraintLayout btnRefresh;

  @NonNull
  public final ConstraintLayout buttonsOptions;

  @NonNull
  public final ImageView circleFavorite;

  @NonNull
  public final ImageView circleMap;

  @NonNull
  public final ImageView circleRefresh;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clLists;

  @NonNull
  public final ConstraintLayout clNoTimes;

  @NonNull
  public final ConstraintLayout clRoutesList;

  @NonNull
  public final ConstraintLayout clTimetableList;

  @NonNull
  public final RecyclerView correspondencesList;

  /**
   * This field is not looked up by id: bind assigns the root itself here, so it and getRoot()
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final ImageView imgCircleFavorite;

  @NonNull
  public final ImageView imgCircleMap;

  @NonNull
  public final ImageView imgCircleRefresh;

  @NonNull
  public final ImageView incidentIcon;

  @NonNull
  public final TextView labelNoTimes;

  @NonNull
  public final LoadingView loadingTimesView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final View rectangle2;

  @NonNull
  public final TextView stopName;

  /**
   * Private, so instances come only from bind after every view has been found; the constructor
   * itself stores the references without checking them.
   */
  private FragmentTodayTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView arrivalTimesListView, @NonNull ConstraintLayout btnFavorite,
      @NonNull ConstraintLayout btnMap, @NonNull ConstraintLayout btnRefresh,
      @NonNull ConstraintLayout buttonsOptions, @NonNull ImageView circleFavorite,
      @NonNull ImageView circleMap, @NonNull ImageView circleRefresh,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clLists,
      @NonNull ConstraintLayout clNoTimes, @NonNull ConstraintLayout clRoutesList,
      @NonNull ConstraintLayout clTimetableList, @NonNull RecyclerView correspondencesList,
      @NonNull ConstraintLayout frameLayout5, @NonNull ImageView imgCircleFavorite,
      @NonNull ImageView imgCircleMap, @NonNull ImageView imgCircleRefresh,
      @NonNull ImageView incidentIcon, @NonNull TextView labelNoTimes,
      @NonNull LoadingView loadingTimesView, @NonNull LoadingView loadingView,
      @NonNull View rectangle2, @NonNull TextView stopName) {
    this.rootView = rootView;
    this.arrivalTimesListView = arrivalTimesListView;
    this.btnFavorite = btnFavorite;
    this.btnMap = btnMap;
    this.btnRefresh = btnRefresh;
    this.buttonsOptions = buttonsOptions;
    this.circleFavorite = circleFavorite;
    this.circleMap = circleMap;
    this.circleRefresh = circleRefresh;
    this.clHeader = clHeader;
    this.clLists = clLists;
    this.clNoTimes = clNoTimes;
    this.clRoutesList = clRoutesList;
    this.clTimetableList = clTimetableList;
    this.correspondencesList = correspondencesList;
    this.frameLayout5 = frameLayout5;
    this.imgCircleFavorite = imgCircleFavorite;
    this.imgCircleMap = imgCircleMap;
    this.imgCircleRefresh = imgCircleRefresh;
    this.incidentIcon = incidentIcon;
    this.labelNoTimes = labelNoTimes;
    this.loadingTimesView = loadingTimesView;
    this.loadingView = loadingView;
    this.rectangle2 = rectangle2;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind, which is what a fragment or dialog attaches to the
    // screen.
    return rootView;
  }

  @NonNull
  public static FragmentTodayTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the root's layout_
    // attributes get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams and the call returns
    // the layout's own root rather than parent; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_today_timetable, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as a root passed in directly, so both
    // inflate paths fail in the same way on a missing view.
    return bind(root);
  }

  @NonNull
  public static FragmentTodayTimetableBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed. For
    // example, if btn_map is absent, the arrivalTimesListView and btn_favorite lookups have passed
    // and id equals R.id.btn_map when the block is left.
    missingId: {
      id = R.id.arrivalTimesListView;
      // findChildViewById searches only beneath rootView and returns null when no view there has
      // the id; each null test below turns that into a break.
      RecyclerView arrivalTimesListView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimesListView == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ConstraintLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_map;
      ConstraintLayout btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ConstraintLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.buttons_options;
      ConstraintLayout buttonsOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonsOptions == null) {
        break missingId;
      }

      id = R.id.circle_favorite;
      ImageView circleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (circleFavorite == null) {
        break missingId;
      }

      id = R.id.circle_map;
      ImageView circleMap = ViewBindings.findChildViewById(rootView, id);
      if (circleMap == null) {
        break missingId;
      }

      id = R.id.circle_refresh;
      ImageView circleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (circleRefresh == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_lists;
      ConstraintLayout clLists = ViewBindings.findChildViewById(rootView, id);
      if (clLists == null) {
        break missingId;
      }

      id = R.id.cl_no_times;
      ConstraintLayout clNoTimes = ViewBindings.findChildViewById(rootView, id);
      if (clNoTimes == null) {
        break missingId;
      }

      id = R.id.cl_routes_list;
      ConstraintLayout clRoutesList = ViewBindings.findChildViewById(rootView, id);
      if (clRoutesList == null) {
        break missingId;
      }

      id = R.id.cl_timetable_list;
      ConstraintLayout clTimetableList = ViewBindings.findChildViewById(rootView, id);
      if (clTimetableList == null) {
        break missingId;
      }

      id = R.id.correspondencesList;
      RecyclerView correspondencesList = ViewBindings.findChildViewById(rootView, id);
      if (correspondencesList == null) {
        break missingId;
      }

      // Lookups run in declaration order, so this cast comes after the first fourteen lookups; a
      // missing view among them is reported before a wrong root type is noticed.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.img_circle_favorite;
      ImageView imgCircleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgCircleFavorite == null) {
        break missingId;
      }

      id = R.id.img_circle_map;
      ImageView imgCircleMap = ViewBindings.findChildViewById(rootView, id);
      if (imgCircleMap == null) {
        break missingId;
      }

      id = R.id.img_circle_refresh;
      ImageView imgCircleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgCircleRefresh == null) {
        break missingId;
      }

      id = R.id.incidentIcon;
      ImageView incidentIcon = ViewBindings.findChildViewById(rootView, id);
      if (incidentIcon == null) {
        break missingId;
      }

      id = R.id.label_no_times;
      TextView labelNoTimes = ViewBindings.findChildViewById(rootView, id);
      if (labelNoTimes == null) {
        break missingId;
      }

      id = R.id.loadingTimesView;
      LoadingView loadingTimesView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTimesView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rectangle_2;
      View rectangle2 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle2 == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view; rootView is cast again for the
      // private root field.
      return new FragmentTodayTimetableBinding((ConstraintLayout) rootView, arrivalTimesListView,
          btnFavorite, btnMap, btnRefresh, buttonsOptions, circleFavorite, circleMap, circleRefresh,
          clHeader, clLists, clNoTimes, clRoutesList, clTimetableList, correspondencesList,
          frameLayout5, imgCircleFavorite, imgCircleMap, imgCircleRefresh, incidentIcon,
          labelNoTimes, loadingTimesView, loadingView, rectangle2, stopName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, so fixing one id can reveal the next
    // missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
