/*
 * Binds the home screen layout to typed fields: a map, a container for child fragments, map
 * controls and a loading overlay. inflate builds the tree from R.layout.fragment_home and hands
 * its root to bind. bind checks seven child ids in order and returns a binding only if every one
 * is found. The root must be a CoordinatorLayout, which is also the type getRoot returns. The
 * binding only holds references; it sets no listeners and calls nothing on the views.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;
import com.google.android.gms.maps.MapView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the container is held; fragments placed inside it are not reachable through this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RelativeLayout informationLayout;

  @NonNull
  public final AppCompatButton layers;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView localize;

  /**
   * Found here but never started: the Maps SDK expects its host to forward lifecycle calls such as
   * onCreate and onResume to this view, and nothing in this class does so.
   */
  @NonNull
  public final MapView mapView;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull RelativeLayout informationLayout,
      @NonNull AppCompatButton layers, @NonNull RelativeLayout loadingOverlay,
      @NonNull LoadingView loadingView, @NonNull ImageView localize, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.informationLayout = informationLayout;
    this.layers = layers;
    this.loadingOverlay = loadingOverlay;
    this.loadingView = loadingView;
    this.localize = localize;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw, carrying the id of the first absent view.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.informationLayout;
      RelativeLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.layers;
      AppCompatButton layers = ViewBindings.findChildViewById(rootView, id);
      if (layers == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      RelativeLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // This lookup is relative to this tree only, so the same id used by other layouts does not
      // interfere.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.localize;
      ImageView localize = ViewBindings.findChildViewById(rootView, id);
      if (localize == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is not looked up by id but cast; a root that is not a CoordinatorLayout throws
      // ClassCastException even though every child was found.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, fragmentContainer,
          informationLayout, layers, loadingOverlay, loadingView, localize, mapView);
    }
    // Example: if mapView is the only absent view, all six earlier lookups pass, and the message
    // names the mapView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
