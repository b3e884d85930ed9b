/*
 * Carries the four navigation arguments for the stop detail screen in one untyped map keyed by
 * argument name: a Stop, the selected line string, a date string and the isFromHome flag.
 * Instances come from a Bundle, a SavedStateHandle or the nested Builder, and each of those paths
 * stores all four keys, which the typed getters then cast back. toBundle and toSavedStateHandle
 * write the same keys that fromBundle and fromSavedStateHandle read. Only Stop is held non-null;
 * the two strings may be null.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bratevio.buspamplona.model.domain.Stop;

import java.io.Serializable;
import java.util.HashMap;

public class StopDetailFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value, keyed by the literal strings "Stop",
   * "lineSelected", "date" and "isFromHome"; each getter relies on its key holding the matching
   * type.
   */
  private final HashMap arguments = new HashMap();

  private StopDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private StopDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static StopDetailFragmentArgs fromBundle(Bundle bundle) {
    StopDetailFragmentArgs __result = new StopDetailFragmentArgs();
    // Sets this class's loader on the Bundle before reading, so the Stop value is unpacked with a
    // class loader that can resolve Stop.
    bundle.setClassLoader(StopDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("Stop")) {
      // Checks the Stop type itself at run time, throwing UnsupportedOperationException when it
      // implements neither Parcelable nor Serializable, before any value is read.
      if (!Parcelable.class.isAssignableFrom(Stop.class) && !Serializable.class.isAssignableFrom(Stop.class)) {
        throw new UnsupportedOperationException(Stop.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Stop stop;
      // The untyped get returns whatever was stored under the key; the cast throws
      // ClassCastException if that value is not a Stop.
      stop = (Stop) bundle.get("Stop");
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("Stop", stop);
    } else {
      throw new IllegalArgumentException("Required argument \"Stop\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("lineSelected")) {
      String lineSelected;
      // A present key with a null value is accepted here, so lineSelected and date may come back
      // null from the getters.
      lineSelected = bundle.getString("lineSelected");
      __result.arguments.put("lineSelected", lineSelected);
    } else {
      throw new IllegalArgumentException("Required argument \"lineSelected\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("date")) {
      String date;
      date = bundle.getString("date");
      __result.arguments.put("date", date);
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFromHome")) {
      boolean isFromHome;
      // getBoolean returns false when the stored value is not a boolean, so a wrong type reads as
      // false instead of failing.
      isFromHome = bundle.getBoolean("isFromHome");
      __result.arguments.put("isFromHome", isFromHome);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromHome\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static StopDetailFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    StopDetailFragmentArgs __result = new StopDetailFragmentArgs();
    if (savedStateHandle.contains("Stop")) {
      Stop stop;
      stop = savedStateHandle.get("Stop");
      if (stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("Stop", stop);
    } else {
      throw new IllegalArgumentException("Required argument \"Stop\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("lineSelected")) {
      String lineSelected;
      lineSelected = savedStateHandle.get("lineSelected");
      __result.arguments.put("lineSelected", lineSelected);
    } else {
      throw new IllegalArgumentException("Required argument \"lineSelected\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("date")) {
      String date;
      date = savedStateHandle.get("date");
      __result.arguments.put("date", date);
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isFromHome")) {
      boolean isFromHome;
      // The stored value is unboxed into a primitive, so a null under "isFromHome" throws
      // NullPointerException rather than the IllegalArgumentException used for a missing key.
      isFromHome = savedStateHandle.get("isFromHome");
      __result.arguments.put("isFromHome", isFromHome);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromHome\" is missing and does not have an android:defaultValue");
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
    return (boolean) arguments.get("isFromHome");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("Stop")) {
      Stop stop = (Stop) arguments.get("Stop");
      // Chooses the Bundle method from the declared Stop type; a null value takes the Parcelable
      // branch because Parcelable.class.cast(null) returns null without checking.
      if (Parcelable.class.isAssignableFrom(Stop.class) || stop == null) {
        __result.putParcelable("Stop", (Parcelable) Parcelable.class.cast(stop));
      } else if (Serializable.class.isAssignableFrom(Stop.class)) {
        __result.putSerializable("Stop", (Serializable) Serializable.class.cast(stop));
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
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("Stop")) {
      Stop stop = (Stop) arguments.get("Stop");
      if (Parcelable.class.isAssignableFrom(Stop.class) || stop == null) {
        __result.set("Stop", (Parcelable) Parcelable.class.cast(stop));
      } else if (Serializable.class.isAssignableFrom(Stop.class)) {
        __result.set("Stop", (Serializable) Serializable.class.cast(stop));
      } else {
        throw new UnsupportedOperationException(Stop.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("lineSelected")) {
      String lineSelected = (String) arguments.get("lineSelected");
      __result.set("lineSelected", lineSelected);
    }
    if (arguments.containsKey("date")) {
      String date = (String) arguments.get("date");
      __result.set("date", date);
    }
    if (arguments.containsKey("isFromHome")) {
      boolean isFromHome = (boolean) arguments.get("isFromHome");
      __result.set("isFromHome", isFromHome);
    }
    return __result;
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
    StopDetailFragmentArgs that = (StopDetailFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four values with the multiply-by-31 scheme; with every object field hashing to 0
    // and isFromHome true, 1 becomes 31, 961, 29791 and then 29791 * 31 + 1 = 923522.
    int result = 1;
    result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
    result = 31 * result + (getLineSelected() != null ? getLineSelected().hashCode() : 0);
    result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
    result = 31 * result + (getIsFromHome() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StopDetailFragmentArgs{"
        + "Stop=" + getStop()
        + ", lineSelected=" + getLineSelected()
        + ", date=" + getDate()
        + ", isFromHome=" + getIsFromHome()
        + "}";
  }

  /**
   * Mutable builder over its own argument map; build hands that map to the private constructor,
   * which copies it, so one builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's arguments, so edits through the setters leave
     * the original unchanged.
     */
    public Builder(StopDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(Stop Stop, String lineSelected, String date,
        boolean isFromHome) {
      // Only Stop is null-checked; lineSelected and date are stored as given, null included.
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      this.arguments.put("lineSelected", lineSelected);
      this.arguments.put("date", date);
      this.arguments.put("isFromHome", isFromHome);
    }

    public StopDetailFragmentArgs build() {
      StopDetailFragmentArgs result = new StopDetailFragmentArgs(arguments);
      return result;
    }

    public Builder setStop(Stop Stop) {
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      return this;
    }

    public Builder setLineSelected(String lineSelected) {
      this.arguments.put("lineSelected", lineSelected);
      return this;
    }

    public Builder setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    public Builder setIsFromHome(boolean isFromHome) {
      this.arguments.put("isFromHome", isFromHome);
      return this;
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
      return (boolean) arguments.get("isFromHome");
    }
  }
}
