/*
 * Binds the splash screen layout. bind checks for the clSplash container and the logo image by id,
 * then wraps them with the ConstraintLayout root; inflate just builds the tree and calls bind. The
 * llNotLoggedInProfile field is not looked up: it is the root view itself.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class ActivitySplashscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final ImageView ivLoginLogoSplash;

  /**
   * This is the same object as rootView and getRoot(), so changes made through either reference
   * affect the screen's root.
   */
  @NonNull
  public final ConstraintLayout llNotLoggedInProfile;

  private ActivitySplashscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplash, @NonNull ImageView ivLoginLogoSplash,
      @NonNull ConstraintLayout llNotLoggedInProfile) {
    this.rootView = rootView;
    this.clSplash = clSplash;
    this.ivLoginLogoSplash = ivLoginLogoSplash;
    this.llNotLoggedInProfile = llNotLoggedInProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The optional addView below does the attaching, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only two children are required here; a missing one throws with its resource name before the
    // root cast is reached.
    missingId: {
      id = R.id.clSplash;
      ConstraintLayout clSplash = ViewBindings.findChildViewById(rootView, id);
      if (clSplash == null) {
        break missingId;
      }

      id = R.id.ivLoginLogoSplash;
      ImageView ivLoginLogoSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogoSplash == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no null check. It fails only if
      // the root is not a ConstraintLayout.
      ConstraintLayout llNotLoggedInProfile = (ConstraintLayout) rootView;

      return new ActivitySplashscreenBinding((ConstraintLayout) rootView, clSplash,
          ivLoginLogoSplash, llNotLoggedInProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
