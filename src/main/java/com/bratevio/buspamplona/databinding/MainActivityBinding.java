/*
 * Holds typed references to the views of the main_activity layout, so callers reach them without
 * repeated id lookups. A caller gets an instance from an inflate method, which builds the view
 * tree and hands its root to bind, or calls bind on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order. It either returns a binding with every field set or
 * throws naming the first id it could not find. The root must be a ConstraintLayout, and container
 * refers to that same root view.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Not a separate child: bind assigns the root view itself, so container and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconToolbar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar mainBar;

  @NonNull
  public final AppBarLayout mainToolbar;

  @NonNull
  public final CoordinatorLayout naviBar;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout container,
      @NonNull ImageView iconBack, @NonNull ImageView iconToolbar,
      @NonNull LoadingView loadingView, @NonNull Toolbar mainBar, @NonNull AppBarLayout mainToolbar,
      @NonNull CoordinatorLayout naviBar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.iconBack = iconBack;
    this.iconToolbar = iconToolbar;
    this.loadingView = loadingView;
    this.mainBar = mainBar;
    this.mainToolbar = mainToolbar;
    this.naviBar = naviBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater returns the layout's own root rather than
    // the parent, and bind receives that root. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // holding the first missing view. If both icon_back and main_bar are absent, the error names
    // icon_back.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is cast instead of looked up; a
      // root of another type throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_toolbar;
      ImageView iconToolbar = ViewBindings.findChildViewById(rootView, id);
      if (iconToolbar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.main_bar;
      Toolbar mainBar = ViewBindings.findChildViewById(rootView, id);
      if (mainBar == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      AppBarLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.naviBar;
      CoordinatorLayout naviBar = ViewBindings.findChildViewById(rootView, id);
      if (naviBar == null) {
        break missingId;
      }

      return new MainActivityBinding((ConstraintLayout) rootView, bottomNavigation, container,
          iconBack, iconToolbar, loadingView, mainBar, mainToolbar, naviBar);
    }
    // Converts the numeric id into its package:type/name resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
