/*
 * Builds the navigation actions that leave the stop detail screen.
 * actionStopDetailToInfoOccupancyFragment returns an action object that holds an ArrivalTime and
 * three strings, all non-null, in a map keyed by argument name, and hands them to navigation as a
 * Bundle together with a fixed action id. actionQRScannerFragmentToStopDetailFragment only
 * forwards its arguments to MobileNavigationDirections and returns what that produces. The
 * action's setters let arguments be replaced before use, under the same null checks as its
 * constructor.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.model.domain.ArrivalTime;
import com.bratevio.buspamplona.model.domain.Stop;

import java.io.Serializable;
import java.util.HashMap;

public class StopDetailFragmentDirections {
  /**
   * Private constructor: the class only exposes static factory methods and is never instantiated.
   */
  private StopDetailFragmentDirections() {
  }

  /**
   * Every argument is required non-null; the constructor throws IllegalArgumentException at the
   * first null, checked in the order arrivalTime, dateForm, dateUntil, date.
   */
  public static ActionStopDetailToInfoOccupancyFragment actionStopDetailToInfoOccupancyFragment(
      ArrivalTime arrivalTime, String dateForm, String dateUntil,
      String date) {
    return new ActionStopDetailToInfoOccupancyFragment(arrivalTime, dateForm, dateUntil, date);
  }

  /**
   * Passes the four stop detail arguments through unchanged to the MobileNavigationDirections
   * method of the same name and returns its action type.
   */
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

  /**
   * Action object handed to navigation; its arguments live in a raw map under "arrivalTime",
   * "dateForm", "dateUntil" and "date", and since the constructor and every setter reject null,
   * none of these keys ever holds null.
   */
  public static class ActionStopDetailToInfoOccupancyFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores one argument at a time; a null anywhere throws before the object is
     * returned, so callers never see a partly filled map.
     */
    private ActionStopDetailToInfoOccupancyFragment(ArrivalTime arrivalTime,
        String dateForm, String dateUntil, String date) {
      if (arrivalTime == null) {
        throw new IllegalArgumentException("Argument \"arrivalTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arrivalTime", arrivalTime);
      if (dateForm == null) {
        throw new IllegalArgumentException("Argument \"dateForm\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateForm", dateForm);
      if (dateUntil == null) {
        throw new IllegalArgumentException("Argument \"dateUntil\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateUntil", dateUntil);
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("date", date);
    }

    @SuppressWarnings("unchecked")
    public ActionStopDetailToInfoOccupancyFragment setArrivalTime(ArrivalTime arrivalTime) {
      if (arrivalTime == null) {
        throw new IllegalArgumentException("Argument \"arrivalTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arrivalTime", arrivalTime);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionStopDetailToInfoOccupancyFragment setDateForm(String dateForm) {
      if (dateForm == null) {
        throw new IllegalArgumentException("Argument \"dateForm\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateForm", dateForm);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionStopDetailToInfoOccupancyFragment setDateUntil(String dateUntil) {
      if (dateUntil == null) {
        throw new IllegalArgumentException("Argument \"dateUntil\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateUntil", dateUntil);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionStopDetailToInfoOccupancyFragment setDate(String date) {
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("date", date);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("arrivalTime")) {
        ArrivalTime arrivalTime = (ArrivalTime) arguments.get("arrivalTime");
        // Picks putParcelable when ArrivalTime implements Parcelable, falls back to
        // putSerializable, and throws UnsupportedOperationException if the type implements
        // neither.
        if (Parcelable.class.isAssignableFrom(ArrivalTime.class) || arrivalTime == null) {
          __result.putParcelable("arrivalTime", (Parcelable) Parcelable.class.cast(arrivalTime));
        } else if (Serializable.class.isAssignableFrom(ArrivalTime.class)) {
          __result.putSerializable("arrivalTime", (Serializable) Serializable.class.cast(arrivalTime));
        } else {
          throw new UnsupportedOperationException(ArrivalTime.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("dateForm")) {
        String dateForm = (String) arguments.get("dateForm");
        __result.putString("dateForm", dateForm);
      }
      if (arguments.containsKey("dateUntil")) {
        String dateUntil = (String) arguments.get("dateUntil");
        __result.putString("dateUntil", dateUntil);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_stopDetail_to_infoOccupancyFragment;
    }

    @SuppressWarnings("unchecked")
    public ArrivalTime getArrivalTime() {
      return (ArrivalTime) arguments.get("arrivalTime");
    }

    @SuppressWarnings("unchecked")
    public String getDateForm() {
      return (String) arguments.get("dateForm");
    }

    @SuppressWarnings("unchecked")
    public String getDateUntil() {
      return (String) arguments.get("dateUntil");
    }

    @SuppressWarnings("unchecked")
    public String getDate() {
      return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStopDetailToInfoOccupancyFragment that = (ActionStopDetailToInfoOccupancyFragment) object;
      if (arguments.containsKey("arrivalTime") != that.arguments.containsKey("arrivalTime")) {
        return false;
      }
      if (getArrivalTime() != null ? !getArrivalTime().equals(that.getArrivalTime()) : that.getArrivalTime() != null) {
        return false;
      }
      if (arguments.containsKey("dateForm") != that.arguments.containsKey("dateForm")) {
        return false;
      }
      if (getDateForm() != null ? !getDateForm().equals(that.getDateForm()) : that.getDateForm() != null) {
        return false;
      }
      if (arguments.containsKey("dateUntil") != that.arguments.containsKey("dateUntil")) {
        return false;
      }
      if (getDateUntil() != null ? !getDateUntil().equals(that.getDateUntil()) : that.getDateUntil() != null) {
        return false;
      }
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashes the four arguments with the multiply-by-31 fold and adds the action id last,
      // covering the same fields equals compares.
      int result = 1;
      result = 31 * result + (getArrivalTime() != null ? getArrivalTime().hashCode() : 0);
      result = 31 * result + (getDateForm() != null ? getDateForm().hashCode() : 0);
      result = 31 * result + (getDateUntil() != null ? getDateUntil().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStopDetailToInfoOccupancyFragment(actionId=" + getActionId() + "){"
          + "arrivalTime=" + getArrivalTime()
          + ", dateForm=" + getDateForm()
          + ", dateUntil=" + getDateUntil()
          + ", date=" + getDate()
          + "}";
    }
  }
}
