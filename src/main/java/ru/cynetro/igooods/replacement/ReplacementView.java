package ru.cynetro.igooods.replacement;

import c.c.a.g_2;

/**
 * View side of the replacement screen. It receives the info to render through a
 * ReplacementInfoProvider.
 */
public interface ReplacementView extends g_2 {
    void showState(ReplacementInfoProvider state);
}
