/*
 * Supplies the SupportModule's entry point as a Provider; get passes through provideFrom and
 * checkFrom, which throw NullPointerException with a fixed message on a null result.
 */
package ru.cynetro.igooods.support;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.support2.SupportEntryPoint;

public final class SupportFromFactory implements Provider<SupportEntryPoint> {
  private final SupportModule module;

  public SupportFromFactory(SupportModule module) {
    this.module = module;
  }

  public static SupportFromFactory create(SupportModule module) {
    return new SupportFromFactory(module);
  }

  public static SupportEntryPoint provideFrom(SupportModule instance) {
    return checkFrom(instance);
  }

  /**
   * SupportModule's constructor already rejects a null entry point, so this check passes for any
   * module built through it.
   */
  public static SupportEntryPoint checkFrom(SupportModule instance) {
    SupportEntryPoint result = instance.getFrom();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public SupportEntryPoint get() {
    return provideFrom(module);
  }
}
