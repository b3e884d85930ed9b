/*
 * Binds the favorites_stop_sheet_list_row layout: a ConstraintLayout root holding another
 * ConstraintLayout, a Button, two images, a RecyclerView and a TextView. bind resolves the six
 * child views by id in declaration order, reuses the root itself for lineContent, and throws a
 * NullPointerException naming the first id it cannot find. inflate inflates the layout and routes
 * its root through bind, so both entry points yield a binding whose fields are all non-null.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class FavoritesStopSheetListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintStop1;

  /**
   * Declared as Button, while edit_icon and ic_fav are ImageView; the layout elements must match
   * these types or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView icFav;

  /**
   * Refers to the same view as rootView, not to a child of it.
   */
  @NonNull
  public final ConstraintLayout lineContent;

  @NonNull
  public final RecyclerView listLines;

  @NonNull
  public final TextView textLineName;

  private FavoritesStopSheetListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintStop1, @NonNull Button deleteIcon,
      @NonNull ImageView editIcon, @NonNull ImageView icFav, @NonNull ConstraintLayout lineContent,
      @NonNull RecyclerView listLines, @NonNull TextView textLineName) {
    this.rootView = rootView;
    this.constraintStop1 = constraintStop1;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.icFav = icFav;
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
  public static FavoritesStopSheetListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root by hand, so layout params come from parent;
   * parent must not be null when attachToParent is true.
   */
  @NonNull
  public static FavoritesStopSheetListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites_stop_sheet_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesStopSheetListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With delete_icon and text_line_name both missing, the block exits at the second lookup and
    // the exception names delete_icon, since id holds the id currently being searched.
    missingId: {
      id = R.id.constraintStop1;
      ConstraintLayout constraintStop1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintStop1 == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      Button deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ic_fav;
      ImageView icFav = ViewBindings.findChildViewById(rootView, id);
      if (icFav == null) {
        break missingId;
      }

      // lineContent is the root itself, so it is taken by a cast between the lookups, without a
      // null check, and cannot trigger the missing-id exception.
      ConstraintLayout lineContent = (ConstraintLayout) rootView;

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

      return new FavoritesStopSheetListRowBinding((ConstraintLayout) rootView, constraintStop1,
          deleteIcon, editIcon, icFav, lineContent, listLines, textLineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
