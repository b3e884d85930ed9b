/*
 * Declares one hook, injectIncidentDialogFragment, for supplying an IncidentDialogFragment's
 * dependencies.
 */
package com.bratevio.buspamplona.ui.incident;

public interface IncidentDialogFragment_GeneratedInjector {
  void injectIncidentDialogFragment(IncidentDialogFragment incidentDialogFragment);
}
