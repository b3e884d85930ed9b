/*
 * Builds the navigation actions the favourites screen can fire. The first is a typed action to the
 * stop-detail destination, carrying a Stop, a selected line, a date and a home flag. The second
 * goes to the routes destination with no arguments. The third is the shared QR-scanner action,
 * forwarded unchanged from MobileNavigationDirections. The typed action keeps its arguments in a
 * map, turns them into a Bundle in getArguments(), and bases equality, hashing and its string form
 * on those values plus its action id.
 */
package com.bratevio.buspamplona.ui.favorites;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.model.domain.Stop;

import java.io.Serializable;
import java.util.HashMap;

public class FavoritesFragmentDirections {

  private FavoritesFragmentDirections() {
  }

  /**
   * Stop must be non-null, or construction throws IllegalArgumentException; lineSelected and date
   * may be null.
   */
  public static ActionFavoritesFragmentToStopDetailFragment actionFavoritesFragmentToStopDetailFragment(
      Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return new ActionFavoritesFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

  /**
   * The returned action carries only its id and no arguments.
   */
  public static NavDirections actionFavoritesFragmentToRoutesFragment() {
    return new ActionOnlyNavDirections(R.id.action_favoritesFragment_to_routesFragment);
  }

  /**
   * Delegates to MobileNavigationDirections and returns its action unchanged. It takes the same
   * four arguments as the favourites-specific action.
   */
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

  public static class ActionFavoritesFragmentToStopDetailFragment implements NavDirections {
    /**
     * Maps each argument name to its value. The private constructor puts all four keys and setters
     * only overwrite them, so every instance holds all four keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoritesFragmentToStopDetailFragment(Stop Stop,
        String lineSelected, String date, boolean isFromHome) {
      // Rejecting null here and in setStop keeps the required argument filled before anything
      // reads it.
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      this.arguments.put("lineSelected", lineSelected);
      this.arguments.put("date", date);
      // The boolean is boxed into the map, and getIsFromHome() unboxes it again.
      this.arguments.put("isFromHome", isFromHome);
    }

    /**
     * Setters return this so calls can be chained, as in setDate(d).setIsFromHome(true).
     */
    public ActionFavoritesFragmentToStopDetailFragment setStop(Stop Stop) {
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      return this;
    }

    public ActionFavoritesFragmentToStopDetailFragment setLineSelected(
        String lineSelected) {
      this.arguments.put("lineSelected", lineSelected);
      return this;
    }

    public ActionFavoritesFragmentToStopDetailFragment setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    public ActionFavoritesFragmentToStopDetailFragment setIsFromHome(boolean isFromHome) {
      this.arguments.put("isFromHome", isFromHome);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // Each value is copied into the Bundle under the same key name used in the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("Stop")) {
        Stop Stop = (Stop) arguments.get("Stop");
        // Stop is stored as Parcelable when its type implements Parcelable, otherwise as
        // Serializable when it implements that. A type with neither throws
        // UnsupportedOperationException only when the arguments are requested, not at
        // construction.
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
        // The cast and unboxing rely on the constructor always putting isFromHome as a Boolean.
        boolean isFromHome = (Boolean) arguments.get("isFromHome");
        __result.putBoolean("isFromHome", isFromHome);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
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
      return (Boolean) arguments.get("isFromHome");
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Folds the four arguments and the action id with the usual multiplier of 31, wrapping on
      // int overflow. For example, with 0 for the three object hashes and isFromHome true, the
      // running value goes 1, 31, 961, 29791, 923522, and the result is 31 times that plus the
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // The classes must match exactly, so an action from another directions class never equals
      // this one, even with the same arguments.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoritesFragmentToStopDetailFragment that = (ActionFavoritesFragmentToStopDetailFragment) object;
      // Key presence is checked before values, so a missing key and a key mapped to null count as
      // different.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Produces ActionFavoritesFragmentToStopDetailFragment(actionId=<id>){Stop=…,
      // lineSelected=…, date=…, isFromHome=…}, with null values printed as "null".
      return "ActionFavoritesFragmentToStopDetailFragment(actionId=" + getActionId() + "){"
          + "Stop=" + getStop()
          + ", lineSelected=" + getLineSelected()
          + ", date=" + getDate()
          + ", isFromHome=" + getIsFromHome()
          + "}";
    }

    @Override
    public int getActionId() {
      // The same id feeds hashCode, equals and toString, so equality depends on the destination as
      // well as the arguments.
      return R.id.action_favoritesFragment_to_stopDetailFragment;
    }
  }
}
