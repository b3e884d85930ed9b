/*
 * Declares one hook, injectMoreFragment, for supplying a MoreFragment's dependencies.
 */
package com.bratevio.buspamplona.ui.more;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
