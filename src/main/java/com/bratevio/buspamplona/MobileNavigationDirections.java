package com.bratevio.buspamplona;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.model.domain.Stop;

import java.io.Serializable;
import java.util.HashMap;

/** The graph's global action to stop detail, in the form of the other Safe Args Directions classes. */
public class MobileNavigationDirections {
  private MobileNavigationDirections() {
  }

  @NonNull
  public static ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      @NonNull Stop Stop, String lineSelected, String date,
      boolean isFromHome) {
    return new ActionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }

    @SuppressWarnings("unchecked")
  public static class ActionQRScannerFragmentToStopDetailFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

    private ActionQRScannerFragmentToStopDetailFragment(@NonNull Stop Stop,
        String lineSelected, String date, boolean isFromHome) {
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      this.arguments.put("lineSelected", lineSelected);
      this.arguments.put("date", date);
      this.arguments.put("isFromHome", isFromHome);
    }

    @NonNull
    public ActionQRScannerFragmentToStopDetailFragment setStop(@NonNull Stop Stop) {
      if (Stop == null) {
        throw new IllegalArgumentException("Argument \"Stop\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("Stop", Stop);
      return this;
    }

    @NonNull
    public ActionQRScannerFragmentToStopDetailFragment setLineSelected(
        String lineSelected) {
      this.arguments.put("lineSelected", lineSelected);
      return this;
    }

    @NonNull
    public ActionQRScannerFragmentToStopDetailFragment setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    @NonNull
    public ActionQRScannerFragmentToStopDetailFragment setIsFromHome(boolean isFromHome) {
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
      ActionQRScannerFragmentToStopDetailFragment that = (ActionQRScannerFragmentToStopDetailFragment) object;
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
    public int hashCode() {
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
      return "ActionQRScannerFragmentToStopDetailFragment(actionId=" + getActionId() + "){"
          + "Stop=" + getStop()
          + ", lineSelected=" + getLineSelected()
          + ", date=" + getDate()
          + ", isFromHome=" + getIsFromHome()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_QRScannerFragment_to_stopDetailFragment;
    }
  }
}
