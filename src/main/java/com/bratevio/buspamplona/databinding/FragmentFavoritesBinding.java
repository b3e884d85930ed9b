/*
 * Binds the favorites layout to typed fields: a list, its title and a container for the case with
 * no favorites. inflate builds the tree from R.layout.fragment_favorites and passes its root to
 * bind. bind requires three children and a ConstraintLayout root, and it throws on the first child
 * that is absent.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clNoFavs;

  @NonNull
  public final RecyclerView listSheetFavorites;

  @NonNull
  public final TextView titleSheetFavorites;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clNoFavs, @NonNull RecyclerView listSheetFavorites,
      @NonNull TextView titleSheetFavorites) {
    this.rootView = rootView;
    this.clNoFavs = clNoFavs;
    this.listSheetFavorites = listSheetFavorites;
    this.titleSheetFavorites = titleSheetFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; when attachToParent is true, parent must be non-null, because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break on any absent view leaves id set to that view's id for the message after the block.
    missingId: {
      id = R.id.clNoFavs;
      LinearLayout clNoFavs = ViewBindings.findChildViewById(rootView, id);
      if (clNoFavs == null) {
        break missingId;
      }

      id = R.id.list_sheet_favorites;
      RecyclerView listSheetFavorites = ViewBindings.findChildViewById(rootView, id);
      if (listSheetFavorites == null) {
        break missingId;
      }

      id = R.id.title_sheet_favorites;
      TextView titleSheetFavorites = ViewBindings.findChildViewById(rootView, id);
      if (titleSheetFavorites == null) {
        break missingId;
      }

      // The root is cast rather than looked up; it must be a ConstraintLayout or
      // ClassCastException is thrown here, after all three lookups succeeded.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, clNoFavs, listSheetFavorites,
          titleSheetFavorites);
    }
    // Example: with list_sheet_favorites absent, clNoFavs is found first, then the break reports
    // list_sheet_favorites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
