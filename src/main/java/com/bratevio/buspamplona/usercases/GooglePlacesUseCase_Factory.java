/*
 * Provides GooglePlacesUseCase to Dagger: create keeps the GooglePlacesRepository provider, and
 * get resolves it each time and delegates construction to newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.GooglePlacesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GooglePlacesUseCase_Factory implements Factory<GooglePlacesUseCase> {
  private final Provider<GooglePlacesRepository> googlePlacesRepositoryProvider;

  private GooglePlacesUseCase_Factory(
      Provider<GooglePlacesRepository> googlePlacesRepositoryProvider) {
    this.googlePlacesRepositoryProvider = googlePlacesRepositoryProvider;
  }

  @Override
  public GooglePlacesUseCase get() {
    // The repository is obtained now rather than at factory creation, so each call builds a new
    // use case.
    return newInstance(googlePlacesRepositoryProvider.get());
  }

  public static GooglePlacesUseCase_Factory create(
      Provider<GooglePlacesRepository> googlePlacesRepositoryProvider) {
    return new GooglePlacesUseCase_Factory(googlePlacesRepositoryProvider);
  }

  public static GooglePlacesUseCase newInstance(GooglePlacesRepository googlePlacesRepository) {
    return new GooglePlacesUseCase(googlePlacesRepository);
  }
}
