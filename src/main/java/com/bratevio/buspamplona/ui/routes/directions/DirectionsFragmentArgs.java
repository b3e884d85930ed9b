/*
 * Carries the two navigation arguments of the directions screen, idLine and date, in a
 * string-keyed map, and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle are the read paths; they reject input that lacks either key or holds a null
 * idLine. Builder is the write path and enforces the same idLine rule. toBundle and
 * toSavedStateHandle write back only keys present in the map, and equals and hashCode compare
 * those same two entries.
 */
package com.bratevio.buspamplona.ui.routes.directions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DirectionsFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names. idLine is never null once stored, while date may be stored as
   * null, so a present key with a null value is a valid state.
   */
  private final HashMap arguments = new HashMap();

  private DirectionsFragmentArgs() {
  }

  private DirectionsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DirectionsFragmentArgs fromBundle(Bundle bundle) {
    DirectionsFragmentArgs __result = new DirectionsFragmentArgs();
    bundle.setClassLoader(DirectionsFragmentArgs.class.getClassLoader());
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
    if (bundle.containsKey("date")) {
      String date;
      // date has no null check, so a key mapped to null yields args whose getDate() returns null.
      date = bundle.getString("date");
      __result.arguments.put("date", date);
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static DirectionsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    DirectionsFragmentArgs __result = new DirectionsFragmentArgs();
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
  public String getIdLine() {
    return (String) arguments.get("idLine");
  }

  @SuppressWarnings("unchecked")
  public String getDate() {
    return (String) arguments.get("date");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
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

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("idLine")) {
      String idLine = (String) arguments.get("idLine");
      __result.set("idLine", idLine);
    }
    if (arguments.containsKey("date")) {
      String date = (String) arguments.get("date");
      __result.set("date", date);
    }
    return __result;
  }

  /**
   * Two args are equal when each key is present in both or in neither and the values match, with
   * two nulls counting as a match.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DirectionsFragmentArgs that = (DirectionsFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the two values with the usual 31 multiplier, using 0 for null. For idLine "A" and a
    // null date it gives 31*1+65 = 96, then 31*96+0 = 2976.
    int result = 1;
    result = 31 * result + (getIdLine() != null ? getIdLine().hashCode() : 0);
    result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DirectionsFragmentArgs{"
        + "idLine=" + getIdLine()
        + ", date=" + getDate()
        + "}";
  }

  /**
   * Copies arguments into its own map and out again on build(), so changes made through a Builder
   * never touch the args it was started from.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DirectionsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String idLine, String date) {
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      // The date entry is written even when null, so the key always exists and toBundle carries it
      // through.
      this.arguments.put("date", date);
    }

    @NonNull
    public DirectionsFragmentArgs build() {
      DirectionsFragmentArgs result = new DirectionsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIdLine(@NonNull String idLine) {
      if (idLine == null) {
        throw new IllegalArgumentException("Argument \"idLine\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idLine", idLine);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getIdLine() {
      return (String) arguments.get("idLine");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public String getDate() {
      return (String) arguments.get("date");
    }
  }
}
