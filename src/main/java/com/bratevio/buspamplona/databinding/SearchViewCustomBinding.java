/*
 * Binds the search_view_custom layout, whose ConstraintLayout root contains a Lottie animation
 * view. inflate builds the tree and hands it to bind. bind requires the animation_loading child
 * and throws with its resource name if that child is absent. The root is exposed twice, once
 * through getRoot and once as mainComponentAnimation.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bratevio.buspamplona.R;

public final class SearchViewCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  /**
   * Not a separate child: bind fills it with the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout mainComponentAnimation;

  private SearchViewCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading,
      @NonNull ConstraintLayout mainComponentAnimation) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.mainComponentAnimation = mainComponentAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout parameters without adding it. addView below attaches only when asked, and then it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that the code after the labeled block can name the missing
      // view.
      id = R.id.animation_loading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      ConstraintLayout mainComponentAnimation = (ConstraintLayout) rootView;

      return new SearchViewCustomBinding((ConstraintLayout) rootView, animationLoading,
          mainComponentAnimation);
    }
    // Reached only by break; getResourceName turns the stored int ID back into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
