/*
 * Declares the one injection call that fills an AuthContainerActivity's dependencies.
 */
package ru.cynetro.igooods.di.auth;

import ru.cynetro.igooods.ui.auth.container.AuthContainerActivity;

public interface ActivityInjector {

  void inject(AuthContainerActivity activity);
}
