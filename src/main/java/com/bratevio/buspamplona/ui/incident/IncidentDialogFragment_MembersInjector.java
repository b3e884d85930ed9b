/*
 * Fills the alertMapIncidentUseCase field of an IncidentDialogFragment from a Provider held since
 * construction. create wraps the provider, and injectMembers pulls one value per call and hands it
 * to the static setter, which callers may also use directly with a use case they already have.
 */
package com.bratevio.buspamplona.ui.incident;

import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class IncidentDialogFragment_MembersInjector implements MembersInjector<IncidentDialogFragment> {
  private final Provider<AlertMapIncidentUseCase> alertMapIncidentUseCaseProvider;

  private IncidentDialogFragment_MembersInjector(
      Provider<AlertMapIncidentUseCase> alertMapIncidentUseCaseProvider) {
    this.alertMapIncidentUseCaseProvider = alertMapIncidentUseCaseProvider;
  }

  public static MembersInjector<IncidentDialogFragment> create(
      Provider<AlertMapIncidentUseCase> alertMapIncidentUseCaseProvider) {
    return new IncidentDialogFragment_MembersInjector(alertMapIncidentUseCaseProvider);
  }

  @Override
  public void injectMembers(IncidentDialogFragment instance) {
    // Calls get on each injection, so whether fragments share one use case depends on the
    // provider's scope.
    injectAlertMapIncidentUseCase(instance, alertMapIncidentUseCaseProvider.get());
  }

  public static void injectAlertMapIncidentUseCase(IncidentDialogFragment instance,
      AlertMapIncidentUseCase alertMapIncidentUseCase) {
    instance.alertMapIncidentUseCase = alertMapIncidentUseCase;
  }
}
