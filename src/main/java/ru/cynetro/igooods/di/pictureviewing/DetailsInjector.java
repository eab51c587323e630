/*
 * Contract for giving a PictureViewingFragment its presenter.
 */
package ru.cynetro.igooods.di.pictureviewing;

import ru.cynetro.igooods.pictureviewing.PictureViewingFragment;

public interface DetailsInjector {
  void inject(PictureViewingFragment presenter);
}
