/*
 * Gives typed access to the spinner_dialog layout: a ConstraintLayout root with a title, an accept
 * button, a spinner and a box container. inflate creates the tree and passes it to bind. bind
 * resolves four required children in the order bAccept, box_spinner, spinner_language,
 * title_spinner_dialog. The first one that cannot be found ends the search, and its resource name
 * goes into a NullPointerException, so a partial binding is never returned.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class SpinnerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bAccept;

  /**
   * Found by ID like the other children, not taken from the root, even though it has the same
   * ConstraintLayout type as the root.
   */
  @NonNull
  public final ConstraintLayout boxSpinner;

  @NonNull
  public final AppCompatSpinner spinnerLanguage;

  @NonNull
  public final TextView titleSpinnerDialog;

  private SpinnerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bAccept, @NonNull ConstraintLayout boxSpinner,
      @NonNull AppCompatSpinner spinnerLanguage, @NonNull TextView titleSpinnerDialog) {
    this.rootView = rootView;
    this.bAccept = bAccept;
    this.boxSpinner = boxSpinner;
    this.spinnerLanguage = spinnerLanguage;
    this.titleSpinnerDialog = titleSpinnerDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned root the new
    // layout; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.spinner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the single error
    // path, with id left holding the ID that failed.
    missingId: {
      id = R.id.bAccept;
      AppCompatButton bAccept = ViewBindings.findChildViewById(rootView, id);
      if (bAccept == null) {
        break missingId;
      }

      id = R.id.box_spinner;
      ConstraintLayout boxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (boxSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_language;
      AppCompatSpinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.title_spinner_dialog;
      TextView titleSpinnerDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinnerDialog == null) {
        break missingId;
      }

      return new SpinnerDialogBinding((ConstraintLayout) rootView, bAccept, boxSpinner,
          spinnerLanguage, titleSpinnerDialog);
    }
    // Example: if only spinner_language is absent, bAccept and box_spinner are found, id becomes
    // R.id.spinner_language, the break fires, and title_spinner_dialog is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
