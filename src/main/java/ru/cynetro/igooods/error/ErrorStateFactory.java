/*
 * Builds the read-only values of an error screen for a given AppErrorType. stateFor picks one of
 * three inner state classes, and each constructor fills its fields once by calling the factory's
 * private helpers. The helpers read strings through the ResourceProvider and ask NetworkUtils
 * whether the network is up. With a network they return the launch error texts; without one they
 * switch to the unavailable-network title and extra text and hide the description. The states
 * differ only in which fields come from the helpers and which are fixed to empty, hidden or shown.
 */
package ru.cynetro.igooods.error;

import android.view.View;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.util.NetworkUtils;

/**
 * States capture the factory's strings and the network status when they are created, so later
 * changes never reach them.
 */
public final class ErrorStateFactory
{
    /**
     * Source of every string the states show; set once in the constructor.
     */
    private final ResourceProvider resourceManager;

    public ErrorStateFactory(ResourceProvider resourceManager)
    {
        this.resourceManager = resourceManager;
    }

    /**
     * Label for the retry button, used by the default and retried states; the loading state uses
     * an empty label instead.
     */
    private final String buttonTitle()
    {
        return resourceManager.getString(R.string.launch_error_button_title);
    }

    private final ErrorState defaultState()
    {
        return new DefaultErrorState();
    }

    /**
     * Offline the description is the empty string, which matches descriptionVisibility returning
     * GONE in the same case.
     */
    private final String description()
    {
        return isNetworkAvailable() ? resourceManager.getString(R.string.launch_error_description) : "";
    }

    private final int descriptionVisibility()
    {
        return isNetworkAvailable() ? View.VISIBLE : View.GONE;
    }

    /**
     * Unlike the description, this always returns a resource string: the launch extra text when
     * online, the unavailable-network message when offline. Only RetriedErrorState calls it.
     */
    private final String extraDescription()
    {
        return resourceManager.getString(
                isNetworkAvailable()
                        ? R.string.launch_error_extra_description
                        : R.string.unavailable_network_message);
    }

    private final ErrorState loadingState()
    {
        return new LoadingErrorState();
    }

    private final ErrorState retriedState()
    {
        return new RetriedErrorState();
    }

    private final String title()
    {
        return resourceManager.getString(
                isNetworkAvailable() ? R.string.launch_error_title : R.string.unavailable_network_title);
    }

    /**
     * The status is asked afresh on every helper call, so a state constructor queries it once per
     * network-dependent helper it uses: three times for DefaultErrorState and four for
     * RetriedErrorState.
     */
    private final boolean isNetworkAvailable()
    {
        return NetworkUtils.INSTANCE.isNetworkAvailable();
    }

    /**
     * Returns a new state object on each call, so two calls never share one. A null argument fails
     * with NullPointerException when the switch reads it. The default branch throws
     * IllegalStateException only for an enum constant not listed here.
     */
    public final ErrorState stateFor(AppErrorType appErrorType)
    {
        switch (appErrorType)
        {
            case LOADING:
                return loadingState();
            case DEFAULT:
                return defaultState();
            case RETRIED:
                return retriedState();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Shown for AppErrorType.DEFAULT. As inner classes, the states call the enclosing factory's
     * helpers from their constructors, so each one needs a factory instance.
     */
    private final class DefaultErrorState implements ErrorState
    {
        private final String  buttonTitle;
        private final boolean buttonVisible;
        private final String  description;
        private final int     descriptionVisibility;
        private final String  extraDescription;
        private final int     animationVisibility;
        private final String  title;

        /**
         * Shows the retry button, but not the extra description, which stays empty, nor the
         * animation, which is GONE.
         */
        public DefaultErrorState()
        {
            title = title();
            description = description();
            descriptionVisibility = descriptionVisibility();
            extraDescription = "";
            buttonTitle = buttonTitle();
            buttonVisible = true;
            animationVisibility = View.GONE;
        }

        @Override
        public int getAnimationVisibility()
        {
            return animationVisibility;
        }

        @Override
        public int getDescriptionVisibility()
        {
            return descriptionVisibility;
        }

        @Override
        public String getDescription()
        {
            return description;
        }

        @Override
        public String getTitle()
        {
            return title;
        }

        @Override
        public String getButtonTitle()
        {
            return buttonTitle;
        }

        @Override
        public String getExtraDescription()
        {
            return extraDescription;
        }

        @Override
        public boolean isButtonVisible()
        {
            return buttonVisible;
        }
    }

    /**
     * Shown for AppErrorType.LOADING. The title and description follow the network status, while
     * the button label and extra description are empty strings.
     */
    private final class LoadingErrorState implements ErrorState
    {
        private final String buttonTitle;
        /**
         * Never assigned, so it keeps the default false, and isButtonVisible always reports a
         * hidden button.
         */
        private boolean      buttonVisible;
        private final String description;
        private final int    descriptionVisibility;
        private final String extraDescription;
        private int          animationVisibility;
        private final String title;

        /**
         * animationVisibility is left at its default int value of 0, View.VISIBLE, because it is
         * never assigned, so the animation shows.
         */
        public LoadingErrorState()
        {
            title = title();
            description = description();
            descriptionVisibility = descriptionVisibility();
            extraDescription = "";
            buttonTitle = "";
        }

        @Override
        public int getAnimationVisibility()
        {
            return animationVisibility;
        }

        @Override
        public int getDescriptionVisibility()
        {
            return descriptionVisibility;
        }

        @Override
        public String getDescription()
        {
            return description;
        }

        @Override
        public String getTitle()
        {
            return title;
        }

        @Override
        public String getButtonTitle()
        {
            return buttonTitle;
        }

        @Override
        public String getExtraDescription()
        {
            return extraDescription;
        }

        @Override
        public boolean isButtonVisible()
        {
            return buttonVisible;
        }
    }

    /**
     * Shown for AppErrorType.RETRIED. It is the only state whose extra description comes from a
     * resource; like the default state, it shows the button and sets the animation to GONE.
     */
    private final class RetriedErrorState implements ErrorState
    {
        private final String  buttonTitle;
        private final boolean buttonVisible;
        private final String  description;
        private final int     descriptionVisibility;
        private final String  extraDescription;
        private final int     animationVisibility;
        private final String  title;

        public RetriedErrorState()
        {
            title = title();
            description = description();
            descriptionVisibility = descriptionVisibility();
            extraDescription = extraDescription();
            buttonTitle = buttonTitle();
            buttonVisible = true;
            animationVisibility = View.GONE;
        }

        @Override
        public int getAnimationVisibility()
        {
            return animationVisibility;
        }

        @Override
        public int getDescriptionVisibility()
        {
            return descriptionVisibility;
        }

        @Override
        public String getDescription()
        {
            return description;
        }

        @Override
        public String getTitle()
        {
            return title;
        }

        @Override
        public String getButtonTitle()
        {
            return buttonTitle;
        }

        @Override
        public String getExtraDescription()
        {
            return extraDescription;
        }

        @Override
        public boolean isButtonVisible()
        {
            return buttonVisible;
        }
    }
}
