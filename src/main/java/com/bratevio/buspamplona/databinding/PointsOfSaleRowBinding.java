/*
 * Binds the points_of_sale_row layout, whose root is a CardView. It exposes an icon, a map image,
 * name and direction text, three schedule value and header pairs, and a plain view. The inflate
 * methods build the row and pass its root to bind. bind first casts the root, then looks up twelve
 * children in a fixed order, throwing on the first id not found. cardView is the root itself
 * rather than a child, so it equals getRoot().
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class PointsOfSaleRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconPointOfSale;

  /**
   * Typed as AppCompatImageView, unlike iconPointOfSale, so the layout must declare map_image with
   * that type or a subclass.
   */
  @NonNull
  public final AppCompatImageView mapImage;

  @NonNull
  public final AppCompatTextView pointOfSaleDirection;

  @NonNull
  public final AppCompatTextView pointOfSaleName;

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

  /**
   * Held only as View, so bind accepts any view type under view_one, and callers get only View
   * methods.
   */
  @NonNull
  public final View viewOne;

  private PointsOfSaleRowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView iconPointOfSale, @NonNull AppCompatImageView mapImage,
      @NonNull AppCompatTextView pointOfSaleDirection, @NonNull AppCompatTextView pointOfSaleName,
      @NonNull AppCompatTextView pointOfSaleScheduleHolidays,
      @NonNull AppCompatTextView pointOfSaleScheduleHolidaysHeader,
      @NonNull AppCompatTextView pointOfSaleScheduleSat,
      @NonNull AppCompatTextView pointOfSaleScheduleSatHeader,
      @NonNull AppCompatTextView pointOfSaleScheduleWorkdays,
      @NonNull AppCompatTextView pointOfSaleScheduleWorkdaysHeader, @NonNull View viewOne) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconPointOfSale = iconPointOfSale;
    this.mapImage = mapImage;
    this.pointOfSaleDirection = pointOfSaleDirection;
    this.pointOfSaleName = pointOfSaleName;
    this.pointOfSaleScheduleHolidays = pointOfSaleScheduleHolidays;
    this.pointOfSaleScheduleHolidaysHeader = pointOfSaleScheduleHolidaysHeader;
    this.pointOfSaleScheduleSat = pointOfSaleScheduleSat;
    this.pointOfSaleScheduleSatHeader = pointOfSaleScheduleSatHeader;
    this.pointOfSaleScheduleWorkdays = pointOfSaleScheduleWorkdays;
    this.pointOfSaleScheduleWorkdaysHeader = pointOfSaleScheduleWorkdaysHeader;
    this.viewOne = viewOne;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsOfSaleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsOfSaleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the CardView root rather than the parent. Any
    // attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.points_of_sale_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsOfSaleRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup so that a break reports the first missing child; with
    // map_image and view_one both absent, the message names map_image.
    missingId: {
      // Cast before any lookup: a root that is not a CardView throws ClassCastException before any
      // child is checked. findChildViewById skips the root, which is why the root is cast here
      // instead of looked up.
      CardView cardView = (CardView) rootView;

      id = R.id.icon_point_of_sale;
      ImageView iconPointOfSale = ViewBindings.findChildViewById(rootView, id);
      if (iconPointOfSale == null) {
        break missingId;
      }

      id = R.id.map_image;
      AppCompatImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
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

      id = R.id.view_one;
      // Any view type passes here as long as the id exists.
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      return new PointsOfSaleRowBinding((CardView) rootView, cardView, iconPointOfSale, mapImage,
          pointOfSaleDirection, pointOfSaleName, pointOfSaleScheduleHolidays,
          pointOfSaleScheduleHolidaysHeader, pointOfSaleScheduleSat, pointOfSaleScheduleSatHeader,
          pointOfSaleScheduleWorkdays, pointOfSaleScheduleWorkdaysHeader, viewOne);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
