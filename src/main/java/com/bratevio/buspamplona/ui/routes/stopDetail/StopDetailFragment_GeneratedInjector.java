/*
 * Declares the single call through which a StopDetailFragment receives its injected fields.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail;

public interface StopDetailFragment_GeneratedInjector {
  void injectStopDetailFragment(StopDetailFragment stopDetailFragment);
}
