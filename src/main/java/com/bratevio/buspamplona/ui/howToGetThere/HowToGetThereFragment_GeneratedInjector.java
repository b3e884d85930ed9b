/*
 * Declares the hook Hilt calls to fill HowToGetThereFragment's injected members.
 */
package com.bratevio.buspamplona.ui.howToGetThere;

public interface HowToGetThereFragment_GeneratedInjector {
  void injectHowToGetThereFragment(HowToGetThereFragment howToGetThereFragment);
}
