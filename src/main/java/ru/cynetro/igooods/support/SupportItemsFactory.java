/*
 * Supplies the SupportModule's contact item list as a Provider; get passes through
 * provideSupportItems and checkSupportItems, which reject a null list with NullPointerException.
 */
package ru.cynetro.igooods.support;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.contact.ContactItem;

public final class SupportItemsFactory implements Provider<ArrayList<ContactItem>> {
  private final SupportModule module;

  public SupportItemsFactory(SupportModule module) {
    this.module = module;
  }

  public static SupportItemsFactory create(SupportModule module) {
    return new SupportItemsFactory(module);
  }

  public static ArrayList<ContactItem> provideSupportItems(SupportModule instance) {
    return checkSupportItems(instance);
  }

  public static ArrayList<ContactItem> checkSupportItems(SupportModule instance) {
    ArrayList<ContactItem> result = instance.getSupportItems();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    // Returns the module's own list object rather than a new one, so changes made through it show
    // up in the module.
    return result;
  }

  @Override
  public ArrayList<ContactItem> get() {
    return provideSupportItems(module);
  }
}
