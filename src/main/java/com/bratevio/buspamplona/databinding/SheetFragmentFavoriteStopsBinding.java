/*
 * Binds the sheet_fragment_favorite_stops layout: a ConstraintLayout root holding a drag handle
 * view, a title and a RecyclerView. inflate creates the tree and passes it to bind. bind finds the
 * three required children in the order drag_handle, list_sheet_favorites, title_sheet_favorites.
 * The first one not found stops the search and raises a NullPointerException carrying that ID's
 * resource name.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class SheetFragmentFavoriteStopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final RecyclerView listSheetFavorites;

  @NonNull
  public final TextView titleSheetFavorites;

  private SheetFragmentFavoriteStopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull RecyclerView listSheetFavorites,
      @NonNull TextView titleSheetFavorites) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.listSheetFavorites = listSheetFavorites;
    this.titleSheetFavorites = titleSheetFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFragmentFavoriteStopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFragmentFavoriteStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; the root is added to it below
    // only when attachToParent is true, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sheet_fragment_favorite_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFragmentFavoriteStopsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If drag_handle is found but list_sheet_favorites is not, id holds
      // R.id.list_sheet_favorites when the break fires, and title_sheet_favorites is never
      // searched.
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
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

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all three children were found.
      return new SheetFragmentFavoriteStopsBinding((ConstraintLayout) rootView, dragHandle,
          listSheetFavorites, titleSheetFavorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
