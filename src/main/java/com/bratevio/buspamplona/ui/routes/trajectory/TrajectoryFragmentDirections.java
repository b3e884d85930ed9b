/*
 * Builds the navigation action from the trajectory screen to the stop detail screen, carrying a
 * stop, an optional line, an optional date and a home flag. A static factory creates the action
 * object, whose setters can change arguments in a chain before the Navigation component reads
 * getActionId and getArguments to change screens. Arguments live in one untyped map keyed by name,
 * and getArguments copies them into a Bundle under the same keys, so the destination must read
 * them back with those exact names. The QR scanner action is handed straight to the graph-wide
 * directions.
 */
package com.bratevio.buspamplona.ui.routes.trajectory;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.model.domain.Stop;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
public class TrajectoryFragmentDirections {
  private TrajectoryFragmentDirections() {
  }

  @NonNull
  public static ActionTrajectoryFragmentToStopDetailFragment actionTrajectoryFragmentToStopDetailFragment(
      @NonNull Stop Stop, @Nullable String lineSelected, @Nullable String date,
      boolean isFromHome) {
    // A null stop is rejected with IllegalArgumentException inside the constructor, while the two
    // strings may be null and are stored as given.
    return new ActionTrajectoryFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

  @NonNull
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      @NonNull Stop Stop, @Nullable String lineSelected, @Nullable String date,
      boolean isFromHome) {
    // Delegates to the graph-wide directions, so this screen returns the same action type and
    // action id as other screens for the QR scanner route.
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

  public static class ActionTrajectoryFragmentToStopDetailFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor puts all four keys, so getters and
     * getArguments always find them, and setters only overwrite.
     */
    private final HashMap arguments = new HashMap();

    private ActionTrajectoryFragmentToStopDetailFragment(@NonNull Stop Stop,
        @Nullable String lineSelected, @Nullable String date, boolean isFromHome) {
      // Checked at runtime because the annotation alone does not stop a caller from passing null.
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      this.arguments.put("lineSelected", lineSelected);
      this.arguments.put("date", date);
      this.arguments.put("isFromHome", isFromHome);
    }

    @NonNull
    public ActionTrajectoryFragmentToStopDetailFragment setStop(@NonNull Stop Stop) {
      // Same check as the constructor, so the stored stop stays non-null after creation.
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      return this;
    }

    @NonNull
    public ActionTrajectoryFragmentToStopDetailFragment setLineSelected(
        @Nullable String lineSelected) {
      // Returns this so calls chain, e.g. action.setLineSelected(a).setDate(b).
      this.arguments.put("lineSelected", lineSelected);
      return this;
    }

    @NonNull
    public ActionTrajectoryFragmentToStopDetailFragment setDate(@Nullable String date) {
      this.arguments.put("date", date);
      return this;
    }

    @NonNull
    public ActionTrajectoryFragmentToStopDetailFragment setIsFromHome(boolean isFromHome) {
      this.arguments.put("isFromHome", isFromHome);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A fresh Bundle is built on each call from the map; a key absent from the map is left out
      // of the Bundle instead of being written as a default.
      Bundle __result = new Bundle();
      if (arguments.containsKey("Stop")) {
        Stop Stop = (Stop) arguments.get("Stop");
        // The Bundle write is picked by the stop's type: Parcelable first, then Serializable, else
        // an exception; a null stop also takes the Parcelable branch and is stored as null.
        if (Parcelable.class.isAssignableFrom(Stop.class) || Stop == null) {
          __result.putParcelable("Stop", (Parcelable) Parcelable.class.cast(Stop));
        } else if (Serializable.class.isAssignableFrom(Stop.class)) {
          __result.putSerializable("Stop", (Serializable) Serializable.class.cast(Stop));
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
        // Unboxes the stored Boolean; the constructor always stores one, so this value is never
        // missing.
        boolean isFromHome = (boolean) arguments.get("isFromHome");
        __result.putBoolean("isFromHome", isFromHome);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Id of the graph action the Navigation component follows when this object is passed to
      // navigate.
      return R.id.action_trajectoryFragment_to_stopDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Stop getStop() {
      return (Stop) arguments.get("Stop");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLineSelected() {
      return (String) arguments.get("lineSelected");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDate() {
      return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromHome() {
      // Unboxing cast that relies on the constructor having put isFromHome in the map.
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
      ActionTrajectoryFragmentToStopDetailFragment that = (ActionTrajectoryFragmentToStopDetailFragment) object;
      // Each argument is compared in two steps: whether both maps hold the key, then the value
      // with null-safe equals; two actions with the same stop and line but different date strings
      // are unequal.
      if (arguments.containsKey("Stop") != that.arguments.containsKey("Stop")) {
        return false;
      }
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
      // Both objects are of this class here, and it returns one constant id, so this check passes
      // whenever the arguments matched.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each value in with multiplier 31, counting null as 0 and isFromHome as 1 or 0, over
      // the same values equals compares; with stop hash h, both strings null and isFromHome true,
      // the steps give 31+h, 961+31h, 29791+961h, 923522+29791h, and then 31 times that plus the
      // action id.
      int result = 1;
      result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
      result = 31 * result + (getLineSelected() != null ? getLineSelected().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + (getIsFromHome() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and all four arguments, for logging and debugging.
      return "ActionTrajectoryFragmentToStopDetailFragment(actionId=" + getActionId() + "){"
          + "Stop=" + getStop()
          + ", lineSelected=" + getLineSelected()
          + ", date=" + getDate()
          + ", isFromHome=" + getIsFromHome()
          + "}";
    }
  }
}
