/*
 * Supplies AlertsAdapter instances through one shared factory object. create() returns the
 * INSTANCE held in a nested holder class, which is initialised on first access. get() and
 * newInstance() build a new adapter on every call.
 */
package com.bratevio.buspamplona.ui.alerts.adapter;

import dagger.internal.Factory;

public final class AlertsAdapter_Factory implements Factory<AlertsAdapter> {
  @Override
  public AlertsAdapter get() {
    return newInstance();
  }

  public static AlertsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertsAdapter newInstance() {
    return new AlertsAdapter();
  }

  private static final class InstanceHolder {
    static final AlertsAdapter_Factory INSTANCE = new AlertsAdapter_Factory();
  }
}
