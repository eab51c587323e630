package ru.cynetro.igooods.pictureviewing;

public class TutorialBroadcastProvider extends c.c.a.k_2 {
    @Override
    public c.c.a.m.a_2<? extends c.c.a.g_2> a() {
        // Each call builds a new broadcast, so no instance is shared between calls.
        return new TutorialViewBroadcast();
    }
}
