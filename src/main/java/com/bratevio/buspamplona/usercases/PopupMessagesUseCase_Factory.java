/*
 * Lets Dagger build PopupMessagesUseCase: the stored PopupMessagesRepository provider is resolved
 * on each get, and newInstance constructs the use case from the result.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.PopupMessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PopupMessagesUseCase_Factory implements Factory<PopupMessagesUseCase> {
  private final Provider<PopupMessagesRepository> popupMessagesRepositoryProvider;

  private PopupMessagesUseCase_Factory(
      Provider<PopupMessagesRepository> popupMessagesRepositoryProvider) {
    this.popupMessagesRepositoryProvider = popupMessagesRepositoryProvider;
  }

  @Override
  public PopupMessagesUseCase get() {
    // Each call produces a new use case, while sharing of the repository depends on how its
    // provider is bound.
    return newInstance(popupMessagesRepositoryProvider.get());
  }

  public static PopupMessagesUseCase_Factory create(
      Provider<PopupMessagesRepository> popupMessagesRepositoryProvider) {
    return new PopupMessagesUseCase_Factory(popupMessagesRepositoryProvider);
  }

  public static PopupMessagesUseCase newInstance(PopupMessagesRepository popupMessagesRepository) {
    return new PopupMessagesUseCase(popupMessagesRepository);
  }
}
