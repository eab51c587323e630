/*
 * Field injector that writes the presenter built by the dependency graph into a TopicFragment.
 */
package ru.cynetro.igooods.topic;

public final class TopicFragmentInjector {
    public static void injectPresenter(TopicFragment target, TopicPresenter presenter) {
        target.presenter = presenter;
    }
}
