/*
 * Binds the onboarding_fragment_viewpager layout, giving typed access to a skip button text, an
 * image, a text block and two text views. The inflate methods create the tree and pass its root to
 * bind. bind checks five child ids in order and returns a binding only when all of them are
 * present; otherwise it throws with the name of the first one missing. The root view must be a
 * ConstraintLayout.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;

public final class OnboardingFragmentViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final ConstraintLayout onboardingTextBlock;

  @NonNull
  public final TextView subtextItemOnboarding;

  @NonNull
  public final TextView titleItemOnboarding;

  private OnboardingFragmentViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSkip, @NonNull ImageView onboardingImage,
      @NonNull ConstraintLayout onboardingTextBlock, @NonNull TextView subtextItemOnboarding,
      @NonNull TextView titleItemOnboarding) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.onboardingImage = onboardingImage;
    this.onboardingTextBlock = onboardingTextBlock;
    this.subtextItemOnboarding = subtextItemOnboarding;
    this.titleItemOnboarding = titleItemOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attachment is off, so the root comes back detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding to parent is done separately so that the returned root,
    // not the parent, reaches bind. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.onboarding_fragment_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentViewpagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on break it names the first view that was not found,
    // in the order btn_skip, onboarding_image, onboarding_text_block, subtext_item_onboarding,
    // title_item_onboarding.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboarding_text_block;
      ConstraintLayout onboardingTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTextBlock == null) {
        break missingId;
      }

      id = R.id.subtext_item_onboarding;
      TextView subtextItemOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (subtextItemOnboarding == null) {
        break missingId;
      }

      id = R.id.title_item_onboarding;
      TextView titleItemOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (titleItemOnboarding == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new OnboardingFragmentViewpagerBinding((ConstraintLayout) rootView, btnSkip,
          onboardingImage, onboardingTextBlock, subtextItemOnboarding, titleItemOnboarding);
    }
    // Turns the id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
