/*
 * Builds navigation actions that leave the routes list. The action to the directions screen stores
 * idLine and date in a map; the navigation library reads getActionId and getArguments to move
 * there with those values in a Bundle. The QR-scanner-to-stop-detail action is passed straight
 * through to MobileNavigationDirections. equals and hashCode compare the stored arguments and the
 * action id.
 */
package com.bratevio.buspamplona.ui.routes.routesList;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.model.domain.Stop;

import java.util.HashMap;

public class RoutesFragmentDirections {
  private RoutesFragmentDirections() {
  }

  /**
   * idLine must be non-null, while date may be null.
   */
  public static ActionRoutesFragmentToDirectionsFragment actionRoutesFragmentToDirectionsFragment(
      String idLine, String date) {
    return new ActionRoutesFragmentToDirectionsFragment(idLine, date);
  }

  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

  public static class ActionRoutesFragmentToDirectionsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; whether a key is present, and not only its value, matters to
     * getArguments and equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionRoutesFragmentToDirectionsFragment(String idLine, String date) {
      // Rejecting null here keeps getArguments from ever writing a null idLine.
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      this.arguments.put("date", date);
    }

    public ActionRoutesFragmentToDirectionsFragment setIdLine(String idLine) {
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      return this;
    }

    public ActionRoutesFragmentToDirectionsFragment setDate(String date) {
      // No null check, so a null date is stored and later written to the Bundle as null.
      this.arguments.put("date", date);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // Copies only keys present in the map. The constructor puts both keys and nothing removes
      // them, so both are always written; for example, idLine "5" with date null gives a Bundle
      // with idLine "5" and date null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("idLine")) {
        String idLine = (String) arguments.get("idLine");
        __result.putString("idLine", idLine);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id ties this object to the matching action in the navigation graph.
      return R.id.action_routesFragment_to_directionsFragment;
    }

    public String getIdLine() {
      return (String) arguments.get("idLine");
    }

    public String getDate() {
      return (String) arguments.get("date");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRoutesFragmentToDirectionsFragment that = (ActionRoutesFragmentToDirectionsFragment) object;
      // Key presence is checked before the values, because a missing key and a key mapped to null
      // both read back as null through the getters.
      if (arguments.containsKey("idLine") != that.arguments.containsKey("idLine")) {
        return false;
      }
      if (getIdLine() != null ? !getIdLine().equals(that.getIdLine()) : that.getIdLine() != null) {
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
      int result = 1;
      // Uses the 31-multiplier hash over idLine, date and action id, with null counted as 0. Equal
      // objects match on all three, so the hash agrees with equals.
      result = 31 * result + (getIdLine() != null ? getIdLine().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For example, idLine "5" and date null print as idLine=5, date=null inside the braces.
      return "ActionRoutesFragmentToDirectionsFragment(actionId=" + getActionId() + "){"
          + "idLine=" + getIdLine()
          + ", date=" + getDate()
          + "}";
    }
  }
}
