/*
 * Declares the method through which SplashScreenActivity receives injected dependencies.
 */
package com.bratevio.buspamplona.ui.splashscreen;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
