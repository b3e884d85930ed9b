/*
 * Binds the favorite_stop_sheet_list_row layout, a ConstraintLayout holding a RecyclerView and a
 * TextView. bind takes the root itself as lineContent and looks up list_lines and text_line_name
 * beneath it. It throws a NullPointerException with the resource name of the first missing view.
 * inflate builds the tree and delegates to bind.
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

public final class FavoriteStopSheetListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through lineContent and through getRoot affect the
   * one view.
   */
  @NonNull
  public final ConstraintLayout lineContent;

  @NonNull
  public final RecyclerView listLines;

  @NonNull
  public final TextView textLineName;

  private FavoriteStopSheetListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lineContent, @NonNull RecyclerView listLines,
      @NonNull TextView textLineName) {
    this.rootView = rootView;
    this.lineContent = lineContent;
    this.listLines = listLines;
    this.textLineName = textLineName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteStopSheetListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteStopSheetListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_stop_sheet_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteStopSheetListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // lineContent is the root view, so it is taken by a cast instead of a lookup and needs no
      // null check; the cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout lineContent = (ConstraintLayout) rootView;

      // If list_lines is missing, the lookup of text_line_name never runs and the message names
      // list_lines.
      id = R.id.list_lines;
      RecyclerView listLines = ViewBindings.findChildViewById(rootView, id);
      if (listLines == null) {
        break missingId;
      }

      id = R.id.text_line_name;
      TextView textLineName = ViewBindings.findChildViewById(rootView, id);
      if (textLineName == null) {
        break missingId;
      }

      return new FavoriteStopSheetListRowBinding((ConstraintLayout) rootView, lineContent,
          listLines, textLineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
