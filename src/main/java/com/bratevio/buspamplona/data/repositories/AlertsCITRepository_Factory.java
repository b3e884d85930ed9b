/*
 * Dagger factory that builds an AlertsCITRepository from a provided AlertsCITRemoteDataSource.
 * create wraps the provider, and each get() pulls a data source from it and hands it to
 * newInstance.
 */
package com.bratevio.buspamplona.data.repositories;

import com.bratevio.buspamplona.provider.remote.sources.AlertsCITRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertsCITRepository_Factory implements Factory<AlertsCITRepository> {
  private final Provider<AlertsCITRemoteDataSource> remoteDataSourceProvider;

  private AlertsCITRepository_Factory(Provider<AlertsCITRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public AlertsCITRepository get() {
    // Nothing is cached here: every call asks the provider again and constructs a new repository.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static AlertsCITRepository_Factory create(
      Provider<AlertsCITRemoteDataSource> remoteDataSourceProvider) {
    return new AlertsCITRepository_Factory(remoteDataSourceProvider);
  }

  public static AlertsCITRepository newInstance(AlertsCITRemoteDataSource remoteDataSource) {
    return new AlertsCITRepository(remoteDataSource);
  }
}
