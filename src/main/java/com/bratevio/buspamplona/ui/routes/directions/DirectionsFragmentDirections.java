/*
 * Builds the navigation actions that leave the directions screen. Two of them go to the trajectory
 * screen, each as an object holding route, colorRoute, codLine, idLine, lineShape and date; a
 * third method forwards to MobileNavigationDirections for the QR-scanner-to-stop-detail action.
 * The static factory methods are the only way to create the two action classes, because their
 * constructors are private. A caller may adjust values through the chained setters before handing
 * the object to navigation, which reads getActionId() and getArguments(). The two action classes
 * hold the same fields and logic and differ only in their class and the action id they return.
 */
package com.bratevio.buspamplona.ui.routes.directions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.model.domain.Route;
import com.bratevio.buspamplona.model.domain.Stop;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factory methods; the private constructor keeps it from being instantiated.
 */
public class DirectionsFragmentDirections {
  private DirectionsFragmentDirections() {
  }

  /**
   * Passes the six values straight to the action's constructor, which throws
   * IllegalArgumentException for any null except date.
   */
  @NonNull
  public static ActionDirectionsFragmentToTrajectoryFragment actionDirectionsFragmentToTrajectoryFragment(
      @NonNull Route route, @NonNull String colorRoute, @NonNull String codLine,
      @NonNull String idLine, @NonNull String lineShape, String date) {
    return new ActionDirectionsFragmentToTrajectoryFragment(route, colorRoute, codLine, idLine, lineShape, date);
  }

  /**
   * Hands every argument unchanged to MobileNavigationDirections and returns its action object, so
   * the result is the same as calling that class directly.
   */
  @NonNull
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      @NonNull Stop stop, @NonNull String lineSelected, String date, boolean fromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(stop, lineSelected, date, fromHome);
  }

  /**
   * Works like actionDirectionsFragmentToTrajectoryFragment, but yields the action whose id is
   * R.id.action_one_directionFragment_to_trajectoryFragment.
   */
  @NonNull
  public static ActionOneDirectionFragmentToTrajectoryFragment actionOneDirectionFragmentToTrajectoryFragment(
      @NonNull Route route, @NonNull String colorRoute, @NonNull String codLine,
      @NonNull String idLine, @NonNull String lineShape, String date) {
    return new ActionOneDirectionFragmentToTrajectoryFragment(route, colorRoute, codLine, idLine, lineShape, date);
  }

  /**
   * Action to the trajectory screen whose arguments live in one string-keyed map. The getters,
   * getArguments, equals, hashCode and toString all read from that map.
   */
  public static class ActionDirectionsFragmentToTrajectoryFragment implements NavDirections {
    /**
     * Holds all six keys from construction onward, and only date may map to null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores the arguments in declaration order. When several are null, the first one
     * named (route before colorRoute, and so on) decides the exception message and stops
     * construction.
     */
    private ActionDirectionsFragmentToTrajectoryFragment(@NonNull Route route,
        @NonNull String colorRoute, @NonNull String codLine, @NonNull String idLine,
        @NonNull String lineShape, String date) {
      if (route == null) {
        throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("route", route);
      if (colorRoute == null) {
        throw new IllegalArgumentException("Argument \"colorRoute\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("colorRoute", colorRoute);
      if (codLine == null) {
        throw new IllegalArgumentException("Argument \"codLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("codLine", codLine);
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      if (lineShape == null) {
        throw new IllegalArgumentException("Argument \"lineShape\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineShape", lineShape);
      // date is stored without a check, which keeps its key present even when the value is null.
      this.arguments.put("date", date);
    }

    /**
     * Replaces the stored route and returns this same object, so calls can be chained. A null
     * route throws and leaves the earlier value in place.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDirectionsFragmentToTrajectoryFragment setRoute(@NonNull Route route) {
      if (route == null) {
        throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("route", route);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDirectionsFragmentToTrajectoryFragment setColorRoute(
        @NonNull String colorRoute) {
      if (colorRoute == null) {
        throw new IllegalArgumentException("Argument \"colorRoute\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("colorRoute", colorRoute);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDirectionsFragmentToTrajectoryFragment setCodLine(@NonNull String codLine) {
      if (codLine == null) {
        throw new IllegalArgumentException("Argument \"codLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("codLine", codLine);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDirectionsFragmentToTrajectoryFragment setIdLine(@NonNull String idLine) {
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDirectionsFragmentToTrajectoryFragment setLineShape(@NonNull String lineShape) {
      if (lineShape == null) {
        throw new IllegalArgumentException("Argument \"lineShape\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineShape", lineShape);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDirectionsFragmentToTrajectoryFragment setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    /**
     * Builds a new Bundle on every call from the current map. Setter calls made before navigation
     * are reflected in it, and later setter calls do not change a bundle already returned.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("route")) {
        Route route = (Route) arguments.get("route");
        // The type test runs on the Route class, not on the instance. If Route implements
        // Parcelable, the value goes in as a Parcelable; otherwise it goes in as a Serializable if
        // Route implements that. A null route also takes the Parcelable branch, where casting null
        // succeeds.
        if (Parcelable.class.isAssignableFrom(Route.class) || route == null) {
          __result.putParcelable("route", Parcelable.class.cast(route));
        } else if (Serializable.class.isAssignableFrom(Route.class)) {
          __result.putSerializable("route", Serializable.class.cast(route));
        } else {
          // Reached only when Route implements neither interface. The failure then surfaces on
          // every call to getArguments, not when the action is built.
          throw new UnsupportedOperationException(Route.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("colorRoute")) {
        String colorRoute = (String) arguments.get("colorRoute");
        __result.putString("colorRoute", colorRoute);
      }
      if (arguments.containsKey("codLine")) {
        String codLine = (String) arguments.get("codLine");
        __result.putString("codLine", codLine);
      }
      if (arguments.containsKey("idLine")) {
        String idLine = (String) arguments.get("idLine");
        __result.putString("idLine", idLine);
      }
      if (arguments.containsKey("lineShape")) {
        String lineShape = (String) arguments.get("lineShape");
        __result.putString("lineShape", lineShape);
      }
      // The date key is always present, so this block always runs, and a null date is written as a
      // null string.
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      return __result;
    }

    /**
     * Fixed id of the navigation-graph action, the same for every instance of this class.
     */
    @Override
    public int getActionId() {
      return R.id.action_directionsFragment_to_trajectoryFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Route getRoute() {
      // Returns the reference held in the map, not a copy.
      return (Route) arguments.get("route");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColorRoute() {
      return (String) arguments.get("colorRoute");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCodLine() {
      return (String) arguments.get("codLine");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getIdLine() {
      return (String) arguments.get("idLine");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLineShape() {
      return (String) arguments.get("lineShape");
    }

    @SuppressWarnings("unchecked")
    public String getDate() {
      // May return null, since date is the one argument allowed to be null. The other getters
      // never return null.
      return (String) arguments.get("date");
    }

    /**
     * Compares key presence and then value for each of the six arguments in turn, returning false
     * at the first mismatch. Route is compared through its own equals.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDirectionsFragmentToTrajectoryFragment that = (ActionDirectionsFragmentToTrajectoryFragment) object;
      if (arguments.containsKey("route") != that.arguments.containsKey("route")) {
        return false;
      }
      // A null route cannot arise through the constructor or setRoute, but the comparison still
      // treats two nulls as equal.
      if (getRoute() != null ? !getRoute().equals(that.getRoute()) : that.getRoute() != null) {
        return false;
      }
      if (arguments.containsKey("colorRoute") != that.arguments.containsKey("colorRoute")) {
        return false;
      }
      if (getColorRoute() != null ? !getColorRoute().equals(that.getColorRoute()) : that.getColorRoute() != null) {
        return false;
      }
      if (arguments.containsKey("codLine") != that.arguments.containsKey("codLine")) {
        return false;
      }
      if (getCodLine() != null ? !getCodLine().equals(that.getCodLine()) : that.getCodLine() != null) {
        return false;
      }
      if (arguments.containsKey("idLine") != that.arguments.containsKey("idLine")) {
        return false;
      }
      if (getIdLine() != null ? !getIdLine().equals(that.getIdLine()) : that.getIdLine() != null) {
        return false;
      }
      if (arguments.containsKey("lineShape") != that.arguments.containsKey("lineShape")) {
        return false;
      }
      if (getLineShape() != null ? !getLineShape().equals(that.getLineShape()) : that.getLineShape() != null) {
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

    /**
     * Folds the six values and the action id with multiplier 31, using 0 for nulls. After seven
     * steps the starting 1 has become 31^7 = 27,512,614,111, which exceeds the int range, so the
     * sum wraps around as Java int arithmetic allows.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getRoute() != null ? getRoute().hashCode() : 0);
      result = 31 * result + (getColorRoute() != null ? getColorRoute().hashCode() : 0);
      result = 31 * result + (getCodLine() != null ? getCodLine().hashCode() : 0);
      result = 31 * result + (getIdLine() != null ? getIdLine().hashCode() : 0);
      result = 31 * result + (getLineShape() != null ? getLineShape().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id and every argument, using Route's own toString.
     */
    @Override
    public String toString() {
      return "ActionDirectionsFragmentToTrajectoryFragment(actionId=" + getActionId() + "){"
          + "route=" + getRoute()
          + ", colorRoute=" + getColorRoute()
          + ", codLine=" + getCodLine()
          + ", idLine=" + getIdLine()
          + ", lineShape=" + getLineShape()
          + ", date=" + getDate()
          + "}";
    }
  }

  /**
   * Second trajectory action. Apart from its class and its action id,
   * R.id.action_one_directionFragment_to_trajectoryFragment, its storage, checks and conversions
   * match ActionDirectionsFragmentToTrajectoryFragment, so edits to the argument handling have to
   * be made in both classes to keep them in step.
   */
  public static class ActionOneDirectionFragmentToTrajectoryFragment implements NavDirections {
    /**
     * Same invariant as the other action: all six keys are always present, and only date may be
     * null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * A null route, colorRoute, codLine, idLine or lineShape throws IllegalArgumentException
     * naming the first offending argument; date is taken as given.
     */
    private ActionOneDirectionFragmentToTrajectoryFragment(@NonNull Route route,
        @NonNull String colorRoute, @NonNull String codLine, @NonNull String idLine,
        @NonNull String lineShape, String date) {
      if (route == null) {
        throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("route", route);
      if (colorRoute == null) {
        throw new IllegalArgumentException("Argument \"colorRoute\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("colorRoute", colorRoute);
      if (codLine == null) {
        throw new IllegalArgumentException("Argument \"codLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("codLine", codLine);
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      if (lineShape == null) {
        throw new IllegalArgumentException("Argument \"lineShape\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineShape", lineShape);
      this.arguments.put("date", date);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOneDirectionFragmentToTrajectoryFragment setRoute(@NonNull Route route) {
      if (route == null) {
        throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("route", route);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOneDirectionFragmentToTrajectoryFragment setColorRoute(
        @NonNull String colorRoute) {
      if (colorRoute == null) {
        throw new IllegalArgumentException("Argument \"colorRoute\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("colorRoute", colorRoute);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOneDirectionFragmentToTrajectoryFragment setCodLine(@NonNull String codLine) {
      if (codLine == null) {
        throw new IllegalArgumentException("Argument \"codLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("codLine", codLine);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOneDirectionFragmentToTrajectoryFragment setIdLine(@NonNull String idLine) {
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOneDirectionFragmentToTrajectoryFragment setLineShape(@NonNull String lineShape) {
      if (lineShape == null) {
        throw new IllegalArgumentException("Argument \"lineShape\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineShape", lineShape);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOneDirectionFragmentToTrajectoryFragment setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    /**
     * Writes each present key into a fresh Bundle. Because every key is present, a bundle returned
     * from here always carries all six entries.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("route")) {
        Route route = (Route) arguments.get("route");
        // Chooses the Bundle method from what the Route class implements, with Parcelable taking
        // priority over Serializable, and sends a null route down the Parcelable path.
        if (Parcelable.class.isAssignableFrom(Route.class) || route == null) {
          __result.putParcelable("route", Parcelable.class.cast(route));
        } else if (Serializable.class.isAssignableFrom(Route.class)) {
          __result.putSerializable("route", Serializable.class.cast(route));
        } else {
          throw new UnsupportedOperationException(Route.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("colorRoute")) {
        String colorRoute = (String) arguments.get("colorRoute");
        __result.putString("colorRoute", colorRoute);
      }
      if (arguments.containsKey("codLine")) {
        String codLine = (String) arguments.get("codLine");
        __result.putString("codLine", codLine);
      }
      if (arguments.containsKey("idLine")) {
        String idLine = (String) arguments.get("idLine");
        __result.putString("idLine", idLine);
      }
      if (arguments.containsKey("lineShape")) {
        String lineShape = (String) arguments.get("lineShape");
        __result.putString("lineShape", lineShape);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      return __result;
    }

    /**
     * This id is what separates the action from ActionDirectionsFragmentToTrajectoryFragment when
     * navigation resolves which action to run.
     */
    @Override
    public int getActionId() {
      return R.id.action_one_directionFragment_to_trajectoryFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Route getRoute() {
      return (Route) arguments.get("route");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getColorRoute() {
      return (String) arguments.get("colorRoute");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCodLine() {
      return (String) arguments.get("codLine");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getIdLine() {
      return (String) arguments.get("idLine");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLineShape() {
      return (String) arguments.get("lineShape");
    }

    @SuppressWarnings("unchecked")
    public String getDate() {
      return (String) arguments.get("date");
    }

    /**
     * Equality requires the same class, so an instance never equals an
     * ActionDirectionsFragmentToTrajectoryFragment that holds identical arguments.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOneDirectionFragmentToTrajectoryFragment that = (ActionOneDirectionFragmentToTrajectoryFragment) object;
      if (arguments.containsKey("route") != that.arguments.containsKey("route")) {
        return false;
      }
      if (getRoute() != null ? !getRoute().equals(that.getRoute()) : that.getRoute() != null) {
        return false;
      }
      if (arguments.containsKey("colorRoute") != that.arguments.containsKey("colorRoute")) {
        return false;
      }
      if (getColorRoute() != null ? !getColorRoute().equals(that.getColorRoute()) : that.getColorRoute() != null) {
        return false;
      }
      if (arguments.containsKey("codLine") != that.arguments.containsKey("codLine")) {
        return false;
      }
      if (getCodLine() != null ? !getCodLine().equals(that.getCodLine()) : that.getCodLine() != null) {
        return false;
      }
      if (arguments.containsKey("idLine") != that.arguments.containsKey("idLine")) {
        return false;
      }
      if (getIdLine() != null ? !getIdLine().equals(that.getIdLine()) : that.getIdLine() != null) {
        return false;
      }
      if (arguments.containsKey("lineShape") != that.arguments.containsKey("lineShape")) {
        return false;
      }
      if (getLineShape() != null ? !getLineShape().equals(that.getLineShape()) : that.getLineShape() != null) {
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

    /**
     * Hashes the same six values and the action id in the same order as the other action, so the
     * two classes share one hashing scheme and differ only through the id term.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getRoute() != null ? getRoute().hashCode() : 0);
      result = 31 * result + (getColorRoute() != null ? getColorRoute().hashCode() : 0);
      result = 31 * result + (getCodLine() != null ? getCodLine().hashCode() : 0);
      result = 31 * result + (getIdLine() != null ? getIdLine().hashCode() : 0);
      result = 31 * result + (getLineShape() != null ? getLineShape().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Starts with the class name and action id, so log output tells the two trajectory actions
     * apart.
     */
    @Override
    public String toString() {
      return "ActionOneDirectionFragmentToTrajectoryFragment(actionId=" + getActionId() + "){"
          + "route=" + getRoute()
          + ", colorRoute=" + getColorRoute()
          + ", codLine=" + getCodLine()
          + ", idLine=" + getIdLine()
          + ", lineShape=" + getLineShape()
          + ", date=" + getDate()
          + "}";
    }
  }
}
