/*
 * Binds the point_of_sale_dialog layout: an accept button, an icon, name and direction text views,
 * and three schedule text views, each paired with its own header text view. Callers obtain an
 * instance through inflate, which creates the view tree, or through bind on an existing tree. bind
 * resolves ten child ids one after another and throws on the first that is missing. It builds the
 * binding only once every view has been found, so each public field is non-null afterwards. The
 * root view is cast to ConstraintLayout.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class PointOfSaleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bAccept;

  @NonNull
  public final ImageView iconPointOfSale;

  @NonNull
  public final AppCompatTextView pointOfSaleDirection;

  @NonNull
  public final AppCompatTextView pointOfSaleName;

  /**
   * The schedule views come in value and header pairs for holidays, Saturday and workdays; bind
   * requires both views of each pair.
   */
  @NonNull
  public final AppCompatTextView pointOfSaleScheduleHolidays;

  @NonNull
  public final AppCompatTextView pointOfSaleScheduleHolidaysHeader;

  @NonNull
  public final AppCompatTextView pointOfSaleScheduleSat;

  @NonNull
  public final AppCompatTextView pointOfSaleScheduleSatHeader;

  @NonNull
  public final AppCompatTextView pointOfSaleScheduleWorkdays;

  @NonNull
  public final AppCompatTextView pointOfSaleScheduleWorkdaysHeader;

  private PointOfSaleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bAccept, @NonNull ImageView iconPointOfSale,
      @NonNull AppCompatTextView pointOfSaleDirection, @NonNull AppCompatTextView pointOfSaleName,
      @NonNull AppCompatTextView pointOfSaleScheduleHolidays,
      @NonNull AppCompatTextView pointOfSaleScheduleHolidaysHeader,
      @NonNull AppCompatTextView pointOfSaleScheduleSat,
      @NonNull AppCompatTextView pointOfSaleScheduleSatHeader,
      @NonNull AppCompatTextView pointOfSaleScheduleWorkdays,
      @NonNull AppCompatTextView pointOfSaleScheduleWorkdaysHeader) {
    this.rootView = rootView;
    this.bAccept = bAccept;
    this.iconPointOfSale = iconPointOfSale;
    this.pointOfSaleDirection = pointOfSaleDirection;
    this.pointOfSaleName = pointOfSaleName;
    this.pointOfSaleScheduleHolidays = pointOfSaleScheduleHolidays;
    this.pointOfSaleScheduleHolidaysHeader = pointOfSaleScheduleHolidaysHeader;
    this.pointOfSaleScheduleSat = pointOfSaleScheduleSat;
    this.pointOfSaleScheduleSatHeader = pointOfSaleScheduleSatHeader;
    this.pointOfSaleScheduleWorkdays = pointOfSaleScheduleWorkdays;
    this.pointOfSaleScheduleWorkdaysHeader = pointOfSaleScheduleWorkdaysHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointOfSaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointOfSaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the dialog's own root. parent, when
    // given, only supplies layout parameters until the optional addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.point_of_sale_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointOfSaleDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched for, so leaving this block through break lets the code
    // after it report exactly which view was absent. Lookups run from bAccept to
    // point_of_sale_schedule_workdays_header. If the holidays header and the Saturday value are
    // both missing, the error names the holidays header.
    missingId: {
      id = R.id.bAccept;
      AppCompatButton bAccept = ViewBindings.findChildViewById(rootView, id);
      if (bAccept == null) {
        break missingId;
      }

      id = R.id.icon_point_of_sale;
      ImageView iconPointOfSale = ViewBindings.findChildViewById(rootView, id);
      if (iconPointOfSale == null) {
        break missingId;
      }

      id = R.id.point_of_sale_direction;
      AppCompatTextView pointOfSaleDirection = ViewBindings.findChildViewById(rootView, id);
      if (pointOfSaleDirection == null) {
        break missingId;
      }

      id = R.id.point_of_sale_name;
      AppCompatTextView pointOfSaleName = ViewBindings.findChildViewById(rootView, id);
      if (pointOfSaleName == null) {
        break missingId;
      }

      id = R.id.point_of_sale_schedule_holidays;
      AppCompatTextView pointOfSaleScheduleHolidays = ViewBindings.findChildViewById(rootView, id);
      if (pointOfSaleScheduleHolidays == null) {
        break missingId;
      }

      id = R.id.point_of_sale_schedule_holidays_header;
      // A header missing from the layout throws even when its matching value view exists.
      AppCompatTextView pointOfSaleScheduleHolidaysHeader = ViewBindings.findChildViewById(rootView, id);
      if (pointOfSaleScheduleHolidaysHeader == null) {
        break missingId;
      }

      id = R.id.point_of_sale_schedule_sat;
      AppCompatTextView pointOfSaleScheduleSat = ViewBindings.findChildViewById(rootView, id);
      if (pointOfSaleScheduleSat == null) {
        break missingId;
      }

      id = R.id.point_of_sale_schedule_sat_header;
      AppCompatTextView pointOfSaleScheduleSatHeader = ViewBindings.findChildViewById(rootView, id);
      if (pointOfSaleScheduleSatHeader == null) {
        break missingId;
      }

      id = R.id.point_of_sale_schedule_workdays;
      AppCompatTextView pointOfSaleScheduleWorkdays = ViewBindings.findChildViewById(rootView, id);
      if (pointOfSaleScheduleWorkdays == null) {
        break missingId;
      }

      id = R.id.point_of_sale_schedule_workdays_header;
      AppCompatTextView pointOfSaleScheduleWorkdaysHeader = ViewBindings.findChildViewById(rootView, id);
      if (pointOfSaleScheduleWorkdaysHeader == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PointOfSaleDialogBinding((ConstraintLayout) rootView, bAccept, iconPointOfSale,
          pointOfSaleDirection, pointOfSaleName, pointOfSaleScheduleHolidays,
          pointOfSaleScheduleHolidaysHeader, pointOfSaleScheduleSat, pointOfSaleScheduleSatHeader,
          pointOfSaleScheduleWorkdays, pointOfSaleScheduleWorkdaysHeader);
    }
    // Resolves the id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with NullPointerException, whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
