/*
 * Binds the routes screen layout into one holder with typed references to its root
 * ConstraintLayout and ten child views, including the date selector, the PDF advice block, the
 * lines list and the loading indicator. Both inflate methods end in bind. bind looks up each child
 * by ID in a fixed order and either builds the holder or throws, naming the first ID it could not
 * find. Each field is final and is set once in the private constructor, so callers read the public
 * fields directly and pass getRoot to the host.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;

public final class FragmentRoutesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so a layout
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnShowPdf;

  @NonNull
  public final ConstraintLayout clDateSelector;

  @NonNull
  public final ImageView ivCalendarIcon;

  @NonNull
  public final LinearLayout layoutPdfAdvice;

  @NonNull
  public final TextView lblBodyAdvicePdf;

  @NonNull
  public final TextView lblTitleAdvicePdf;

  @NonNull
  public final RecyclerView linesListView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentRoutesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnShowPdf, @NonNull ConstraintLayout clDateSelector,
      @NonNull ImageView ivCalendarIcon, @NonNull LinearLayout layoutPdfAdvice,
      @NonNull TextView lblBodyAdvicePdf, @NonNull TextView lblTitleAdvicePdf,
      @NonNull RecyclerView linesListView, @NonNull LoadingView loadingView,
      @NonNull TextView tvDateLabel, @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.btnShowPdf = btnShowPdf;
    this.clDateSelector = clDateSelector;
    this.ivCalendarIcon = ivCalendarIcon;
    this.layoutPdfAdvice = layoutPdfAdvice;
    this.lblBodyAdvicePdf = lblBodyAdvicePdf;
    this.lblTitleAdvicePdf = lblTitleAdvicePdf;
    this.linesListView = linesListView;
    this.loadingView = loadingView;
    this.tvDateLabel = tvDateLabel;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no LayoutParams from a container, so its layout_*
   * attributes take effect only once some container adds it.
   */
  @NonNull
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies LayoutParams, and
    // the addView call below does any attaching. This keeps root as the layout's own root view
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_routes, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutesBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it identifies exactly the
    // view that was not found.
    int id;
    // The first null result breaks out of this labeled block. Lookups run in field order, so if
    // both btn_show_pdf and tvSelectedDate are absent, only btn_show_pdf is reported.
    missingId: {
      id = R.id.btn_show_pdf;
      AppCompatButton btnShowPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPdf == null) {
        break missingId;
      }

      id = R.id.cl_date_selector;
      ConstraintLayout clDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (clDateSelector == null) {
        break missingId;
      }

      id = R.id.ivCalendarIcon;
      ImageView ivCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarIcon == null) {
        break missingId;
      }

      id = R.id.layout_pdf_advice;
      LinearLayout layoutPdfAdvice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdfAdvice == null) {
        break missingId;
      }

      id = R.id.lbl_body_advice_pdf;
      TextView lblBodyAdvicePdf = ViewBindings.findChildViewById(rootView, id);
      if (lblBodyAdvicePdf == null) {
        break missingId;
      }

      id = R.id.lbl_title_advice_pdf;
      TextView lblTitleAdvicePdf = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleAdvicePdf == null) {
        break missingId;
      }

      id = R.id.linesListView;
      RecyclerView linesListView = ViewBindings.findChildViewById(rootView, id);
      if (linesListView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentRoutesBinding((ConstraintLayout) rootView, btnShowPdf, clDateSelector,
          ivCalendarIcon, layoutPdfAdvice, lblBodyAdvicePdf, lblTitleAdvicePdf, linesListView,
          loadingView, tvDateLabel, tvSelectedDate);
    }
    // getResourceName gives the qualified package:type/entry form, so a missing tvSelectedDate
    // produces a message ending in ":id/tvSelectedDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
