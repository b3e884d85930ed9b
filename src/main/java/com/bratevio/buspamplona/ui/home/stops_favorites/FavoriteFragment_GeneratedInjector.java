/*
 * Declares the hook Hilt calls to fill FavoriteFragment's injected members.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites;

public interface FavoriteFragment_GeneratedInjector {
  void injectFavoriteFragment(FavoriteFragment favoriteFragment);
}
