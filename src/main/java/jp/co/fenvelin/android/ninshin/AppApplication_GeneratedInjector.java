/*
 * Lets the singleton component inject the application object's fields.
 */
package jp.co.fenvelin.android.ninshin;

public interface AppApplication_GeneratedInjector {
  void injectAppApplication(AppApplication appApplication);
}
