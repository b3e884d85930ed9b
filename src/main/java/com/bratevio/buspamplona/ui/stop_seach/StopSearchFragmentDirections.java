/*
 * Builds navigation directions out of the stop search screen. actionSearchStopToStopDetailFragment
 * returns a direction object that keeps the stop, selected line, date and home flag in an untyped
 * map. Chained setters overwrite entries, and getArguments copies the map into a Bundle under the
 * same keys when navigation runs. equals and hashCode both cover the four arguments and the action
 * id, so directions with equal values compare equal. The QR scanner action is only forwarded to
 * MobileNavigationDirections.
 */
package com.bratevio.buspamplona.ui.stop_seach;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.model.domain.Stop;

import java.io.Serializable;
import java.util.HashMap;

public class StopSearchFragmentDirections {
  private StopSearchFragmentDirections() {
  }

  @NonNull
  public static ActionSearchStopToStopDetailFragment actionSearchStopToStopDetailFragment(
      @NonNull Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return new ActionSearchStopToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

  /**
   * Returns the type from MobileNavigationDirections, so callers get that class's object, not a
   * nested one.
   */
  @NonNull
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      @NonNull Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

  public static class ActionSearchStopToStopDetailFragment implements NavDirections {
    /**
     * Keys here match the Bundle keys written by getArguments and read by the getters; the
     * constructor fills all four, so each getter finds its entry.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSearchStopToStopDetailFragment(@NonNull Stop Stop,
        String lineSelected, String date, boolean isFromHome) {
      // Rejects null when the direction is built, since the @NonNull annotation alone does not
      // stop a null argument at runtime.
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      this.arguments.put("lineSelected", lineSelected);
      this.arguments.put("date", date);
      // The boolean is stored boxed; getIsFromHome and getArguments unbox it, which relies on this
      // key always being set.
      this.arguments.put("isFromHome", isFromHome);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSearchStopToStopDetailFragment setStop(@NonNull Stop Stop) {
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSearchStopToStopDetailFragment setLineSelected(String lineSelected) {
      this.arguments.put("lineSelected", lineSelected);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSearchStopToStopDetailFragment setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSearchStopToStopDetailFragment setIsFromHome(boolean isFromHome) {
      this.arguments.put("isFromHome", isFromHome);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("Stop")) {
        Stop Stop = (Stop) arguments.get("Stop");
        // The test looks at the declared Stop class, not the runtime value, so every call takes
        // the same branch, and a null value also goes to putParcelable. If Stop implements neither
        // interface, building the Bundle throws instead of navigating.
        if (Parcelable.class.isAssignableFrom(Stop.class) || Stop == null) {
          __result.putParcelable("Stop", Parcelable.class.cast(Stop));
        } else if (Serializable.class.isAssignableFrom(Stop.class)) {
          __result.putSerializable("Stop", Serializable.class.cast(Stop));
        } else {
          throw new UnsupportedOperationException(Stop.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("lineSelected")) {
        String lineSelected = (String) arguments.get("lineSelected");
        __result.putString("lineSelected", lineSelected);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      if (arguments.containsKey("isFromHome")) {
        boolean isFromHome = (boolean) arguments.get("isFromHome");
        __result.putBoolean("isFromHome", isFromHome);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Stop getStop() {
      return (Stop) arguments.get("Stop");
    }

    @SuppressWarnings("unchecked")
    public String getLineSelected() {
      return (String) arguments.get("lineSelected");
    }

    @SuppressWarnings("unchecked")
    public String getDate() {
      return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromHome() {
      return (boolean) arguments.get("isFromHome");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSearchStopToStopDetailFragment that = (ActionSearchStopToStopDetailFragment) object;
      if (arguments.containsKey("Stop") != that.arguments.containsKey("Stop")) {
        return false;
      }
      // Each field counts as equal when both sides are null or equals holds; the containsKey test
      // above it separates a missing key from a key that holds null.
      if (getStop() != null ? !getStop().equals(that.getStop()) : that.getStop() != null) {
        return false;
      }
      if (arguments.containsKey("lineSelected") != that.arguments.containsKey("lineSelected")) {
        return false;
      }
      if (getLineSelected() != null ? !getLineSelected().equals(that.getLineSelected()) : that.getLineSelected() != null) {
        return false;
      }
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
        return false;
      }
      if (arguments.containsKey("isFromHome") != that.arguments.containsKey("isFromHome")) {
        return false;
      }
      if (getIsFromHome() != that.getIsFromHome()) {
        return false;
      }
      // Different actions with identical arguments stay unequal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the 31-multiplier hash over the same fields that equals compares, with null counting
      // as 0 and isFromHome as 1 or 0. For example, with Stop hash h and both strings null, the
      // value before the home flag is 31*(31*(31+h)) = 961*(31+h).
      int __result = 1;
      __result = 31 * __result + (getStop() != null ? getStop().hashCode() : 0);
      __result = 31 * __result + (getLineSelected() != null ? getLineSelected().hashCode() : 0);
      __result = 31 * __result + (getDate() != null ? getDate().hashCode() : 0);
      __result = 31 * __result + (getIsFromHome() ? 1 : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionSearchStopToStopDetailFragment(actionId=" + getActionId() + "){"
          + "Stop=" + getStop()
          + ", lineSelected=" + getLineSelected()
          + ", date=" + getDate()
          + ", isFromHome=" + getIsFromHome()
          + "}";
    }

    @Override
    public int getActionId() {
      // The destination comes from this resource id in the navigation graph, and the id also takes
      // part in equals, hashCode and toString.
      return R.id.action_SearchStop_to_stopDetailFragment;
    }
  }
}
