/*
 * Declares the method through which StopSearchFragment receives injected dependencies.
 */
package com.bratevio.buspamplona.ui.stop_seach;

public interface StopSearchFragment_GeneratedInjector {
  void injectStopSearchFragment(StopSearchFragment stopSearchFragment);
}
