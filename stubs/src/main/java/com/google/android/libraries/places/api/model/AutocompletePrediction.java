// Stand-in for the Places SDK prediction (not served); the app reads none of its members.
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {
}
