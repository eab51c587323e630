/*
 * Declares the one injection call for an AuthCodeFragment, implemented by PhoneComponent.
 */
package ru.cynetro.igooods.di.phone;

import ru.cynetro.igooods.auth.confirm.AuthCodeFragment;

public interface Injector {

  void inject(AuthCodeFragment fragment);
}
