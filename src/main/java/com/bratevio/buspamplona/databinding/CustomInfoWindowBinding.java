/*
 * Holds typed references to the views of the custom_info_window layout so callers can reach them
 * without repeated findViewById calls. A caller gets an instance either from inflate, which builds
 * the layout and hands its root to bind, or from bind directly on an already inflated view. bind
 * resolves all nineteen child views by id and stops with a NullPointerException naming the first
 * id it cannot find. Only after every lookup succeeds does it call the private constructor, so
 * each public field of a returned instance is non-null. The references are final and fixed at
 * construction.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class CustomInfoWindowBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The views below come in three numbered slots, with the unnumbered time, timeData and timeIcon
   * belonging to the first. Each slot has the same view types, and bind looks up each view
   * separately, so adding a fourth slot needs a new field, constructor parameter and lookup.
   */
  @NonNull
  public final ImageView circHomeleLine1;

  @NonNull
  public final ImageView circHomeleLine2;

  @NonNull
  public final ImageView circHomeleLine3;

  @NonNull
  public final ConstraintLayout clFistTimeItem;

  @NonNull
  public final ConstraintLayout clSecondTimeItem;

  @NonNull
  public final ConstraintLayout clThirdTimeItem;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AppCompatTextView lineId1;

  @NonNull
  public final AppCompatTextView lineId2;

  @NonNull
  public final AppCompatTextView lineId3;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final ConstraintLayout timeData;

  @NonNull
  public final ConstraintLayout timeData2;

  @NonNull
  public final ConstraintLayout timeData3;

  @NonNull
  public final AppCompatImageView timeIcon;

  @NonNull
  public final AppCompatImageView timeIcon2;

  @NonNull
  public final AppCompatImageView timeIcon3;

  /**
   * Private so that instances only come from bind, after every lookup has succeeded; the parameter
   * order must match the argument order at the single call in bind.
   */
  private CustomInfoWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView circHomeleLine1,
      @NonNull ImageView circHomeleLine2, @NonNull ImageView circHomeleLine3,
      @NonNull ConstraintLayout clFistTimeItem, @NonNull ConstraintLayout clSecondTimeItem,
      @NonNull ConstraintLayout clThirdTimeItem, @NonNull TextView infoText,
      @NonNull AppCompatTextView lineId1, @NonNull AppCompatTextView lineId2,
      @NonNull AppCompatTextView lineId3, @NonNull TextView time, @NonNull TextView time2,
      @NonNull TextView time3, @NonNull ConstraintLayout timeData,
      @NonNull ConstraintLayout timeData2, @NonNull ConstraintLayout timeData3,
      @NonNull AppCompatImageView timeIcon, @NonNull AppCompatImageView timeIcon2,
      @NonNull AppCompatImageView timeIcon3) {
    this.rootView = rootView;
    this.circHomeleLine1 = circHomeleLine1;
    this.circHomeleLine2 = circHomeleLine2;
    this.circHomeleLine3 = circHomeleLine3;
    this.clFistTimeItem = clFistTimeItem;
    this.clSecondTimeItem = clSecondTimeItem;
    this.clThirdTimeItem = clThirdTimeItem;
    this.infoText = infoText;
    this.lineId1 = lineId1;
    this.lineId2 = lineId2;
    this.lineId3 = lineId3;
    this.time = time;
    this.time2 = time2;
    this.time3 = time3;
    this.timeData = timeData;
    this.timeData2 = timeData2;
    this.timeData3 = timeData3;
    this.timeIcon = timeIcon;
    this.timeIcon2 = timeIcon2;
    this.timeIcon3 = timeIcon3;
  }

  /**
   * Returns the view object that was passed to bind, so attaching it to a window or parent
   * attaches the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the result goes into a known ViewGroup.
   */
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, so the root still receives layout params generated from
   * parent, and attaching is done by hand with addView before bind runs. When attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so after a break id still holds the id
    // that failed, and the lookup order decides which view is reported. For example, if
    // circHomele_line2 and time are both missing, the break happens at the second lookup and the
    // message names circHomele_line2.
    missingId: {
      id = R.id.circHomele_line1;
      ImageView circHomeleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (circHomeleLine1 == null) {
        break missingId;
      }

      id = R.id.circHomele_line2;
      ImageView circHomeleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (circHomeleLine2 == null) {
        break missingId;
      }

      id = R.id.circHomele_line3;
      ImageView circHomeleLine3 = ViewBindings.findChildViewById(rootView, id);
      if (circHomeleLine3 == null) {
        break missingId;
      }

      id = R.id.cl_fist_time_item;
      ConstraintLayout clFistTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (clFistTimeItem == null) {
        break missingId;
      }

      id = R.id.cl_second_time_item;
      ConstraintLayout clSecondTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (clSecondTimeItem == null) {
        break missingId;
      }

      id = R.id.cl_third_time_item;
      ConstraintLayout clThirdTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (clThirdTimeItem == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.lineId1;
      AppCompatTextView lineId1 = ViewBindings.findChildViewById(rootView, id);
      if (lineId1 == null) {
        break missingId;
      }

      id = R.id.lineId2;
      AppCompatTextView lineId2 = ViewBindings.findChildViewById(rootView, id);
      if (lineId2 == null) {
        break missingId;
      }

      id = R.id.lineId3;
      AppCompatTextView lineId3 = ViewBindings.findChildViewById(rootView, id);
      if (lineId3 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.time_data;
      ConstraintLayout timeData = ViewBindings.findChildViewById(rootView, id);
      if (timeData == null) {
        break missingId;
      }

      id = R.id.time_data2;
      ConstraintLayout timeData2 = ViewBindings.findChildViewById(rootView, id);
      if (timeData2 == null) {
        break missingId;
      }

      id = R.id.time_data3;
      ConstraintLayout timeData3 = ViewBindings.findChildViewById(rootView, id);
      if (timeData3 == null) {
        break missingId;
      }

      id = R.id.time_icon;
      AppCompatImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_icon2;
      AppCompatImageView timeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon2 == null) {
        break missingId;
      }

      id = R.id.time_icon3;
      AppCompatImageView timeIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon3 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new CustomInfoWindowBinding((ConstraintLayout) rootView, circHomeleLine1,
          circHomeleLine2, circHomeleLine3, clFistTimeItem, clSecondTimeItem, clThirdTimeItem,
          infoText, lineId1, lineId2, lineId3, time, time2, time3, timeData, timeData2, timeData3,
          timeIcon, timeIcon2, timeIcon3);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
