/*
 * Binds suggestions_list_row, a ConstraintLayout row with a name text and a search icon. inflate
 * builds the row and calls bind. bind finds name first and searchIcon second, and the first absent
 * child produces a NullPointerException naming its resource ID. Both found views and the root are
 * then held in final fields.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class SuggestionsListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Must be an AppCompatImageView, so a plain ImageView at this ID makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView searchIcon;

  private SuggestionsListRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull AppCompatImageView searchIcon) {
    this.rootView = rootView;
    this.name = name;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters during inflation without adding the row; addView below
    // attaches only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.suggestions_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionsListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the error path after the block knows which view was
      // missing.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new SuggestionsListRowBinding((ConstraintLayout) rootView, name, searchIcon);
    }
    // Example: if name exists but searchIcon does not, id holds R.id.searchIcon and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
