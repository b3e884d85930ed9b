/*
 * Binds the suggestions layout into one holder with typed references to its root ConstraintLayout,
 * a LoadingView and a WebView. inflate passes the new view to bind. bind looks up both children
 * and either returns the holder or throws, naming the first missing ID.
 */
package com.bratevio.buspamplona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.customviews.LoadingView;

public final class FragmentSuggestionsWebviewBinding implements ViewBinding {
  /**
   * Filled by a cast in bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final WebView webViewSuggestions;

  /**
   * The constructor is private, so instances come only from bind once both views are found.
   */
  private FragmentSuggestionsWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull WebView webViewSuggestions) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.webViewSuggestions = webViewSuggestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root stays the layout's own root. Attaching, if requested, happens
    // through addView.
    View root = inflater.inflate(R.layout.fragment_suggestions_webview, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionsWebviewBinding bind(@NonNull View rootView) {
    int id;
    // loadingView is checked first. If both views are absent, the exception names the loadingView
    // ID.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.web_view_suggestions;
      WebView webViewSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (webViewSuggestions == null) {
        break missingId;
      }

      return new FragmentSuggestionsWebviewBinding((ConstraintLayout) rootView, loadingView,
          webViewSuggestions);
    }
    // id still holds the ID of the failed lookup, so the message carries its qualified name, for
    // example one ending in ":id/web_view_suggestions".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
