/*
 * Binds the seven named child views of the edit_text_dialog layout, whose root is a
 * NestedScrollView, to final fields. Callers either inflate the layout through inflate or pass an
 * existing root to bind, and both paths end in bind. bind looks the views up one by one and throws
 * a NullPointerException with the resource name of the first one it cannot find. The private
 * constructor runs only after all seven lookups succeed, so a returned binding never holds a null
 * view.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class EditTextDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view handed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as TextView, so the layout elements bAccept and bDelete must be TextView or a
   * subclass; a mismatch surfaces as a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView bAccept;

  @NonNull
  public final TextView bDelete;

  @NonNull
  public final TextView infoEditTextDialog;

  @NonNull
  public final TextView infoRenameStopTextDialog;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView listLines;

  @NonNull
  public final EditText stopNameText;

  @NonNull
  public final TextView titleEditTextDialog;

  private EditTextDialogBinding(@NonNull NestedScrollView rootView, @NonNull TextView bAccept,
      @NonNull TextView bDelete, @NonNull TextView infoEditTextDialog,
      @NonNull TextView infoRenameStopTextDialog, @NonNull RecyclerView listLines,
      @NonNull EditText stopNameText, @NonNull TextView titleEditTextDialog) {
    this.rootView = rootView;
    this.bAccept = bAccept;
    this.bDelete = bDelete;
    this.infoEditTextDialog = infoEditTextDialog;
    this.infoRenameStopTextDialog = infoRenameStopTextDialog;
    this.listLines = listLines;
    this.stopNameText = stopNameText;
    this.titleEditTextDialog = titleEditTextDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and, if asked, adds the root to parent afterwards, so
   * parent supplies layout params either way and must be non-null when attachToParent is true.
   */
  @NonNull
  public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so the thrown message names the first id in lookup order
    // that is missing. For example, if stop_name_text and title_edit_text_dialog are both absent,
    // the message names stop_name_text.
    missingId: {
      id = R.id.bAccept;
      TextView bAccept = ViewBindings.findChildViewById(rootView, id);
      if (bAccept == null) {
        break missingId;
      }

      id = R.id.bDelete;
      TextView bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.info_edit_text_dialog;
      TextView infoEditTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (infoEditTextDialog == null) {
        break missingId;
      }

      id = R.id.info_rename_stop_text_dialog;
      TextView infoRenameStopTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (infoRenameStopTextDialog == null) {
        break missingId;
      }

      id = R.id.list_lines;
      RecyclerView listLines = ViewBindings.findChildViewById(rootView, id);
      if (listLines == null) {
        break missingId;
      }

      id = R.id.stop_name_text;
      EditText stopNameText = ViewBindings.findChildViewById(rootView, id);
      if (stopNameText == null) {
        break missingId;
      }

      id = R.id.title_edit_text_dialog;
      TextView titleEditTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleEditTextDialog == null) {
        break missingId;
      }

      return new EditTextDialogBinding((NestedScrollView) rootView, bAccept, bDelete,
          infoEditTextDialog, infoRenameStopTextDialog, listLines, stopNameText,
          titleEditTextDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
