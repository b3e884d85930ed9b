/*
 * Carries the four required navigation arguments for the occupancy-info screen: an ArrivalTime and
 * three strings, dateForm, dateUntil and date, kept in one map under those names. Instances come
 * from fromBundle or fromSavedStateHandle, which read and validate incoming arguments, or from
 * Builder, which validates values supplied in code. toBundle and toSavedStateHandle write the map
 * back out. Every entry point rejects a missing or null argument with IllegalArgumentException, so
 * an instance holds all four keys with non-null values.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bratevio.buspamplona.model.domain.ArrivalTime;

import java.io.Serializable;
import java.util.HashMap;

public class InfoOccupancyFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names used in bundles and saved state. Values are stored untyped and
   * cast back by the getters.
   */
  @SuppressWarnings("CanBeFinal")
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map or throw before returning.
   */
  private InfoOccupancyFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later builder setter calls do not change an args object
   * already built.
   */
  @SuppressWarnings("unchecked")
  private InfoOccupancyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InfoOccupancyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InfoOccupancyFragmentArgs __result = new InfoOccupancyFragmentArgs();
    // Points the bundle at this app's class loader so a Parcelable ArrivalTime can be
    // unmarshalled; with the wrong loader, reading a custom Parcelable can fail with a
    // class-not-found error.
    bundle.setClassLoader(InfoOccupancyFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order, arrivalTime, dateForm, dateUntil, date, and the first one
    // missing or null throws. The message therefore names only that argument; for example, a
    // bundle holding only arrivalTime and date fails on dateForm.
    if (bundle.containsKey("arrivalTime")) {
      ArrivalTime arrivalTime;
      // The test depends on ArrivalTime's declared type, not on the value. If the class implements
      // neither Parcelable nor Serializable, every call throws UnsupportedOperationException even
      // when the key is present.
      if (Parcelable.class.isAssignableFrom(ArrivalTime.class) || Serializable.class.isAssignableFrom(ArrivalTime.class)) {
        arrivalTime = (ArrivalTime) bundle.get("arrivalTime");
      } else {
        throw new UnsupportedOperationException(ArrivalTime.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but null is rejected just like a missing key, with a different
      // message.
      if (arrivalTime == null) {
        throw new IllegalArgumentException("Argument \"arrivalTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("arrivalTime", arrivalTime);
    } else {
      throw new IllegalArgumentException("Required argument \"arrivalTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dateForm")) {
      String dateForm;
      // Bundle's typed getters return null both for a null value and for a value of another type,
      // so both cases reach the null check below.
      dateForm = bundle.getString("dateForm");
      if (dateForm == null) {
        throw new IllegalArgumentException("Argument \"dateForm\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dateForm", dateForm);
    } else {
      throw new IllegalArgumentException("Required argument \"dateForm\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dateUntil")) {
      String dateUntil;
      dateUntil = bundle.getString("dateUntil");
      if (dateUntil == null) {
        throw new IllegalArgumentException("Argument \"dateUntil\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dateUntil", dateUntil);
    } else {
      throw new IllegalArgumentException("Required argument \"dateUntil\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("date")) {
      String date;
      date = bundle.getString("date");
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("date", date);
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InfoOccupancyFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Mirrors fromBundle with the same key order and messages, but skips the class-loader setup
    // and the Parcelable/Serializable check.
    InfoOccupancyFragmentArgs __result = new InfoOccupancyFragmentArgs();
    if (savedStateHandle.contains("arrivalTime")) {
      ArrivalTime arrivalTime;
      // The generic get is cast to the variable's type, so a value of another type under this key
      // throws ClassCastException here instead of becoming null.
      arrivalTime = savedStateHandle.get("arrivalTime");
      if (arrivalTime == null) {
        throw new IllegalArgumentException("Argument \"arrivalTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("arrivalTime", arrivalTime);
    } else {
      throw new IllegalArgumentException("Required argument \"arrivalTime\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("dateForm")) {
      String dateForm;
      dateForm = savedStateHandle.get("dateForm");
      if (dateForm == null) {
        throw new IllegalArgumentException("Argument \"dateForm\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dateForm", dateForm);
    } else {
      throw new IllegalArgumentException("Required argument \"dateForm\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("dateUntil")) {
      String dateUntil;
      dateUntil = savedStateHandle.get("dateUntil");
      if (dateUntil == null) {
        throw new IllegalArgumentException("Argument \"dateUntil\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dateUntil", dateUntil);
    } else {
      throw new IllegalArgumentException("Required argument \"dateUntil\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("date")) {
      String date;
      date = savedStateHandle.get("date");
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("date", date);
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ArrivalTime getArrivalTime() {
    // Returns the stored value without a presence check. Every construction path fills this key,
    // so the result is non-null.
    return (ArrivalTime) arguments.get("arrivalTime");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDateForm() {
    return (String) arguments.get("dateForm");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDateUntil() {
    return (String) arguments.get("dateUntil");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDate() {
    return (String) arguments.get("date");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only keys present in the map. Every instance holds all four, so the resulting bundle
    // is complete and fromBundle accepts it.
    Bundle __result = new Bundle();
    if (arguments.containsKey("arrivalTime")) {
      ArrivalTime arrivalTime = (ArrivalTime) arguments.get("arrivalTime");
      // The branch follows ArrivalTime's declared type. A null value would also take the
      // Parcelable branch, because casting null always succeeds.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a fresh handle with the same four entries, using the same Parcelable-first choice as
    // toBundle for arrivalTime.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("arrivalTime")) {
      ArrivalTime arrivalTime = (ArrivalTime) arguments.get("arrivalTime");
      if (Parcelable.class.isAssignableFrom(ArrivalTime.class) || arrivalTime == null) {
        __result.set("arrivalTime", (Parcelable) Parcelable.class.cast(arrivalTime));
      } else if (Serializable.class.isAssignableFrom(ArrivalTime.class)) {
        __result.set("arrivalTime", (Serializable) Serializable.class.cast(arrivalTime));
      } else {
        throw new UnsupportedOperationException(ArrivalTime.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("dateForm")) {
      String dateForm = (String) arguments.get("dateForm");
      __result.set("dateForm", dateForm);
    }
    if (arguments.containsKey("dateUntil")) {
      String dateUntil = (String) arguments.get("dateUntil");
      __result.set("dateUntil", dateUntil);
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
    // Two args objects are equal when, for each of the four keys, both hold it or both lack it,
    // and the values are equal or both null.
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    InfoOccupancyFragmentArgs that = (InfoOccupancyFragmentArgs) object;
    // Presence is compared before value because a getter returns null both for a missing key and
    // for a stored null.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four values in a fixed order with multiplier 31, with a null counting as 0.
    // Presence is not hashed, which stays consistent with equals; with all four null the result
    // runs 31, 961, 29791, then 923521.
    int result = 1;
    result = 31 * result + (getArrivalTime() != null ? getArrivalTime().hashCode() : 0);
    result = 31 * result + (getDateForm() != null ? getDateForm().hashCode() : 0);
    result = 31 * result + (getDateUntil() != null ? getDateUntil().hashCode() : 0);
    result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Uses the getters, so a missing key prints as null.
    return "InfoOccupancyFragmentArgs{"
        + "arrivalTime=" + getArrivalTime()
        + ", dateForm=" + getDateForm()
        + ", dateUntil=" + getDateUntil()
        + ", date=" + getDate()
        + "}";
  }

  /**
   * Mutable counterpart for assembling or changing arguments before navigation. build() copies the
   * map, so one builder can produce several independent args objects.
   */
  public static final class Builder {
    @SuppressWarnings("CanBeFinal")
    private final HashMap arguments = new HashMap();

    /**
     * All four values are required up front, so a builder always holds a complete set. Each value
     * is checked and stored in turn, and a null stops construction at that argument.
     */
    public Builder(@NonNull ArrivalTime arrivalTime, @NonNull String dateForm, @NonNull String dateUntil,
        @NonNull String date) {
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

    /**
     * Copies entries, not the values, so setting a field here leaves the original args unchanged
     * while both still share the same ArrivalTime object.
     */
    public Builder(@NonNull InfoOccupancyFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public InfoOccupancyFragmentArgs build() {
      InfoOccupancyFragmentArgs result = new InfoOccupancyFragmentArgs(arguments);
      return result;
    }

    /**
     * Setters reject null, so they can never blank a required argument; each returns this for
     * chaining.
     */
    @NonNull
    public Builder setArrivalTime(@NonNull ArrivalTime arrivalTime) {
      if (arrivalTime == null) {
        throw new IllegalArgumentException("Argument \"arrivalTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arrivalTime", arrivalTime);
      return this;
    }

    @NonNull
    public Builder setDateForm(@NonNull String dateForm) {
      if (dateForm == null) {
        throw new IllegalArgumentException("Argument \"dateForm\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateForm", dateForm);
      return this;
    }

    @NonNull
    public Builder setDateUntil(@NonNull String dateUntil) {
      if (dateUntil == null) {
        throw new IllegalArgumentException("Argument \"dateUntil\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateUntil", dateUntil);
      return this;
    }

    @NonNull
    public Builder setDate(@NonNull String date) {
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("date", date);
      return this;
    }

    /**
     * Reads what the builder currently holds, including any setter calls made so far.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ArrivalTime getArrivalTime() {
      return (ArrivalTime) arguments.get("arrivalTime");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDateForm() {
      return (String) arguments.get("dateForm");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDateUntil() {
      return (String) arguments.get("dateUntil");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDate() {
      return (String) arguments.get("date");
    }
  }
}
