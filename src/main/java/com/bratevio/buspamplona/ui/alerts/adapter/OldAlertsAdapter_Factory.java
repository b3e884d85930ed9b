/*
 * Supplies OldAlertsAdapter instances through one shared factory object. create() returns the
 * INSTANCE from a nested holder class, which is initialised lazily. Every get() or newInstance()
 * call constructs a new adapter.
 */
package com.bratevio.buspamplona.ui.alerts.adapter;

import dagger.internal.Factory;

public final class OldAlertsAdapter_Factory implements Factory<OldAlertsAdapter> {
  @Override
  public OldAlertsAdapter get() {
    return newInstance();
  }

  public static OldAlertsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OldAlertsAdapter newInstance() {
    return new OldAlertsAdapter();
  }

  private static final class InstanceHolder {
    static final OldAlertsAdapter_Factory INSTANCE = new OldAlertsAdapter_Factory();
  }
}
