/*
 * Carries the trajectory screen's six navigation arguments (route, colorRoute, codLine, idLine,
 * lineShape, date) in one HashMap keyed by argument name, which every getter reads. fromBundle and
 * fromSavedStateHandle fill and check the map from a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write it back under the same keys. Builder fills a separate map, which build
 * copies into a new instance. The route and the four non-date strings must be non-null, while date
 * may be null, although its key must still be present when reading.
 */
package com.bratevio.buspamplona.ui.routes.trajectory;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bratevio.buspamplona.model.domain.Route;

import java.io.Serializable;
import java.util.HashMap;

public class TrajectoryFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names. Only the date entry can hold null, because every path that writes
   * the other five keys rejects null first.
   */
  private final HashMap arguments = new HashMap();

  private TrajectoryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TrajectoryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TrajectoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The result is filled one key at a time. Any failed check throws before the return, so no
    // partly filled object reaches the caller.
    TrajectoryFragmentArgs __result = new TrajectoryFragmentArgs();
    // Pointing the bundle at the app's class loader lets the stored Route object be unmarshalled
    // with app classes. Without it, reading a custom Parcelable from the bundle can fail.
    bundle.setClassLoader(TrajectoryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("route")) {
      // This checks the Route type, not the stored value. If Route were neither Parcelable nor
      // Serializable, the method would throw even with a valid value present.
      if (!Parcelable.class.isAssignableFrom(Route.class) && !Serializable.class.isAssignableFrom(Route.class)) {
        throw new UnsupportedOperationException(Route.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns an untyped object. If some other type is stored under "route", this
      // cast throws ClassCastException.
      Route route = (Route) bundle.get("route");
      if (route == null) {
        throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("route", route);
    } else {
      throw new IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue");
    }
    // The four string arguments follow the same pattern: a missing key and a null value both throw
    // IllegalArgumentException, but with different messages. For example, a bundle mapping codLine
    // to null gets the "marked as non-null" message, while a bundle with no codLine key gets the
    // "missing" message.
    if (bundle.containsKey("colorRoute")) {
      String colorRoute;
      colorRoute = bundle.getString("colorRoute");
      if (colorRoute == null) {
        throw new IllegalArgumentException("Argument \"colorRoute\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("colorRoute", colorRoute);
    } else {
      throw new IllegalArgumentException("Required argument \"colorRoute\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("codLine")) {
      String codLine;
      codLine = bundle.getString("codLine");
      if (codLine == null) {
        throw new IllegalArgumentException("Argument \"codLine\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("codLine", codLine);
    } else {
      throw new IllegalArgumentException("Required argument \"codLine\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("idLine")) {
      String idLine;
      idLine = bundle.getString("idLine");
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("idLine", idLine);
    } else {
      throw new IllegalArgumentException("Required argument \"idLine\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("lineShape")) {
      String lineShape;
      lineShape = bundle.getString("lineShape");
      if (lineShape == null) {
        throw new IllegalArgumentException("Argument \"lineShape\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lineShape", lineShape);
    } else {
      throw new IllegalArgumentException("Required argument \"lineShape\" is missing and does not have an android:defaultValue");
    }
    // date differs from the others: a null value is accepted and stored. The key itself is still
    // required, so a bundle without "date" throws even though the argument is nullable.
    if (bundle.containsKey("date")) {
      String date;
      date = bundle.getString("date");
      __result.arguments.put("date", date);
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TrajectoryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same checks in the same order as fromBundle, but with no class loader step and no Route type
    // check. The generic get assigns each value without an explicit cast.
    TrajectoryFragmentArgs __result = new TrajectoryFragmentArgs();
    if (savedStateHandle.contains("route")) {
      Route route;
      route = savedStateHandle.get("route");
      if (route == null) {
        throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("route", route);
    } else {
      throw new IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("colorRoute")) {
      String colorRoute;
      colorRoute = savedStateHandle.get("colorRoute");
      if (colorRoute == null) {
        throw new IllegalArgumentException("Argument \"colorRoute\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("colorRoute", colorRoute);
    } else {
      throw new IllegalArgumentException("Required argument \"colorRoute\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("codLine")) {
      String codLine;
      codLine = savedStateHandle.get("codLine");
      if (codLine == null) {
        throw new IllegalArgumentException("Argument \"codLine\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("codLine", codLine);
    } else {
      throw new IllegalArgumentException("Required argument \"codLine\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("idLine")) {
      String idLine;
      idLine = savedStateHandle.get("idLine");
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("idLine", idLine);
    } else {
      throw new IllegalArgumentException("Required argument \"idLine\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("lineShape")) {
      String lineShape;
      lineShape = savedStateHandle.get("lineShape");
      if (lineShape == null) {
        throw new IllegalArgumentException("Argument \"lineShape\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lineShape", lineShape);
    } else {
      throw new IllegalArgumentException("Required argument \"lineShape\" is missing and does not have an android:defaultValue");
    }
    // As in fromBundle, a null date is kept, but a missing date key throws.
    if (savedStateHandle.contains("date")) {
      String date;
      date = savedStateHandle.get("date");
      __result.arguments.put("date", date);
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Route getRoute() {
    // Every path that creates an instance stores a non-null route, which backs the NonNull mark
    // here.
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
  @Nullable
  public String getDate() {
    // Returns null when the date was passed as null.
    return (String) arguments.get("date");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // A key is written only if it is present in the map, so an absent key is left out of the
    // bundle instead of being written as null.
    Bundle __result = new Bundle();
    if (arguments.containsKey("route")) {
      Route route = (Route) arguments.get("route");
      // Parcelable is tested first, so a Parcelable Route is stored with putParcelable. A null
      // route also takes this branch, because Class.cast(null) returns null without a type check.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle with the same keys, the same Parcelable-then-Serializable choice, and
    // writes only for keys that are present.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("route")) {
      Route route = (Route) arguments.get("route");
      if (Parcelable.class.isAssignableFrom(Route.class) ||  route == null) {
        __result.set("route", Parcelable.class.cast(route));
      } else if (Serializable.class.isAssignableFrom(Route.class)) {
        __result.set("route", Serializable.class.cast(route));
      } else {
        throw new UnsupportedOperationException(Route.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("colorRoute")) {
      String colorRoute = (String) arguments.get("colorRoute");
      __result.set("colorRoute", colorRoute);
    }
    if (arguments.containsKey("codLine")) {
      String codLine = (String) arguments.get("codLine");
      __result.set("codLine", codLine);
    }
    if (arguments.containsKey("idLine")) {
      String idLine = (String) arguments.get("idLine");
      __result.set("idLine", idLine);
    }
    if (arguments.containsKey("lineShape")) {
      String lineShape = (String) arguments.get("lineShape");
      __result.set("lineShape", lineShape);
    }
    if (arguments.containsKey("date")) {
      String date = (String) arguments.get("date");
      __result.set("date", date);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // Each key is compared by presence and then by value, in field order. The presence check is
    // needed because a getter returns null both for an absent key and for a stored null, so an
    // absent key and a key mapped to null compare as different.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TrajectoryFragmentArgs that = (TrajectoryFragmentArgs) object;
    if (arguments.containsKey("route") != that.arguments.containsKey("route")) {
      return false;
    }
    // Null-safe value comparison: two nulls count as equal, and otherwise equals is called on the
    // non-null receiver.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the six values in field order with a multiplier of 31, using 0 for null. For
    // example, if every value were null the result would be 31^6 = 887503681. With real hash codes
    // the int arithmetic wraps silently on overflow. Equal instances hash alike, because equality
    // implies the same getter values.
    int result = 1;
    result = 31 * result + (getRoute() != null ? getRoute().hashCode() : 0);
    result = 31 * result + (getColorRoute() != null ? getColorRoute().hashCode() : 0);
    result = 31 * result + (getCodLine() != null ? getCodLine().hashCode() : 0);
    result = 31 * result + (getIdLine() != null ? getIdLine().hashCode() : 0);
    result = 31 * result + (getLineShape() != null ? getLineShape().hashCode() : 0);
    result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Built from the getters, so a null date prints as "null".
    return "TrajectoryFragmentArgs{"
        + "route=" + getRoute()
        + ", colorRoute=" + getColorRoute()
        + ", codLine=" + getCodLine()
        + ", idLine=" + getIdLine()
        + ", lineShape=" + getLineShape()
        + ", date=" + getDate()
        + "}";
  }

  /**
   * Holds a mutable map of its own. build copies it, so one builder can produce several instances,
   * and later setter calls do not change instances already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Explicit null checks enforce the NonNull marks at run time. The checks are interleaved with
     * the puts, so the first null argument in parameter order decides the exception message. date
     * is stored even when null, so its key is always present.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull Route route, @NonNull String colorRoute, @NonNull String codLine,
        @NonNull String idLine, @NonNull String lineShape, @Nullable String date) {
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

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TrajectoryFragmentArgs original) {
      // Copies every entry of the given args, including a null date. Calling build with no setter
      // calls therefore yields an instance equal to the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TrajectoryFragmentArgs build() {
      // build does no validation of its own; it relies on the constructor and the setters having
      // checked each value.
      TrajectoryFragmentArgs result = new TrajectoryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRoute(@NonNull Route route) {
      if (route == null) {
        throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("route", route);
      return this;
    }

    @NonNull
    public Builder setColorRoute(@NonNull String colorRoute) {
      if (colorRoute == null) {
        throw new IllegalArgumentException("Argument \"colorRoute\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("colorRoute", colorRoute);
      return this;
    }

    @NonNull
    public Builder setCodLine(@NonNull String codLine) {
      if (codLine == null) {
        throw new IllegalArgumentException("Argument \"codLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("codLine", codLine);
      return this;
    }

    @NonNull
    public Builder setIdLine(@NonNull String idLine) {
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      return this;
    }

    @NonNull
    public Builder setLineShape(@NonNull String lineShape) {
      if (lineShape == null) {
        throw new IllegalArgumentException("Argument \"lineShape\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lineShape", lineShape);
      return this;
    }

    @NonNull
    public Builder setDate(@Nullable String date) {
      // Unlike the other setters, this accepts null and stores it, which keeps the date key
      // present.
      this.arguments.put("date", date);
      return this;
    }

    /**
     * The builder's getters read its current map, so they reflect every setter call made so far.
     */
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
    @Nullable
    public String getDate() {
      return (String) arguments.get("date");
    }
  }
}
