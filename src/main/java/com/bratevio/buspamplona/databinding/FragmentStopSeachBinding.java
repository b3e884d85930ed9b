/*
 * Binds the stop search layout into one holder with typed references to its root ConstraintLayout,
 * an auto-complete text field, a QR image, a results RecyclerView, a search bar container and a
 * title label. Both inflate overloads hand the inflated view to bind. bind checks each ID in turn
 * and either returns the holder or throws, naming the first ID it could not resolve.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class FragmentStopSeachBinding implements ViewBinding {
  /**
   * bind casts the given view to this type, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView addressOriginEditText;

  @NonNull
  public final ImageView btnQr;

  @NonNull
  public final RecyclerView recyclerResultSearch;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final TextView titleSheetHowToGetThere;

  /**
   * The constructor is private, so only bind, after all five lookups succeed, can create an
   * instance.
   */
  private FragmentStopSeachBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView addressOriginEditText, @NonNull ImageView btnQr,
      @NonNull RecyclerView recyclerResultSearch, @NonNull ConstraintLayout searchBar,
      @NonNull TextView titleSheetHowToGetThere) {
    this.rootView = rootView;
    this.addressOriginEditText = addressOriginEditText;
    this.btnQr = btnQr;
    this.recyclerResultSearch = recyclerResultSearch;
    this.searchBar = searchBar;
    this.titleSheetHowToGetThere = titleSheetHowToGetThere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no LayoutParams from a container until it is added to one.
   */
  @NonNull
  public static FragmentStopSeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopSeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. The parent only shapes LayoutParams, and root
    // is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_stop_seach, parent, false);
    // attachToParent being true requires a non-null parent, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopSeachBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name the exact view that was
    // not found.
    int id;
    // Lookups run in field order, and the first null breaks out of the block. If search_bar and
    // btn_qr are both missing, only btn_qr is reported.
    missingId: {
      id = R.id.addressOriginEditText;
      AppCompatAutoCompleteTextView addressOriginEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressOriginEditText == null) {
        break missingId;
      }

      id = R.id.btn_qr;
      ImageView btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.recyclerResultSearch;
      RecyclerView recyclerResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResultSearch == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title_sheet_how_to_get_there;
      TextView titleSheetHowToGetThere = ViewBindings.findChildViewById(rootView, id);
      if (titleSheetHowToGetThere == null) {
        break missingId;
      }

      return new FragmentStopSeachBinding((ConstraintLayout) rootView, addressOriginEditText, btnQr,
          recyclerResultSearch, searchBar, titleSheetHowToGetThere);
    }
    // getResourceName returns a qualified name such as one ending in ":id/search_bar", and that
    // name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
