package com.bratevio.buspamplona.ui.favorites;

/**
 # Dagger2 (HILT) specific files
 */
public interface FavoritesFragment_GeneratedInjector {
  /**
   * Hilt calls this to set the injected fields of favoritesFragment.
   */
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
