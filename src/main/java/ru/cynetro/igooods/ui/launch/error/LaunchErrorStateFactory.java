/*
 * Builds the three ErrorState screens used at launch, choosing texts and visibilities by whether
 * launchError is set. Each create method first refreshes launchError from NetworkUtils and only
 * then constructs an inner state. That state's constructor reads every value once, through the
 * static ...Of helpers on the enclosing factory. Those helpers call private getters that branch on
 * hasLaunchError, so a state built earlier keeps its values when a later create call changes
 * launchError. The three states differ in button title, extra description, button visibility and
 * spinner visibility.
 */
package ru.cynetro.igooods.ui.launch.error;

import android.view.View;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.util.NetworkUtils;

/**
 * A factory that creates three types of launch error state.
 */
public final class LaunchErrorStateFactory {
    /**
     * Every text comes from here by resource id; the factory holds no strings of its own.
     */
    private final ResourceProvider resourceManager;
    /**
     * Shared by all getters and rewritten by each create call. It stays null until the first one,
     * and hasLaunchError reads null as false, so getters reached before any create call give the
     * unavailable-network texts.
     */
    private Boolean launchError;

    public LaunchErrorStateFactory(ResourceProvider resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * Each public static ...Of helper takes a factory and calls its private getter. The inner
     * states pass LaunchErrorStateFactory.this, so they read the launchError of the factory that
     * built them.
     */
    public static final String buttonTitleOf(LaunchErrorStateFactory factory) {
        return factory.getButtonTitle();
    }

    public static final String descriptionOf(LaunchErrorStateFactory factory) {
        return factory.getDescription2();
    }

    public static final int primaryVisibilityOf(LaunchErrorStateFactory factory) {
        return factory.getPrimaryVisibility();
    }

    public static final String extraDescriptionOf(LaunchErrorStateFactory factory) {
        return factory.getExtraDescription();
    }

    public static final String phoneTitleOf(LaunchErrorStateFactory factory) {
        return factory.getPhoneTitle();
    }

    public static final int topPaddingOf(LaunchErrorStateFactory factory) {
        return factory.getTopPadding();
    }

    public static final String titleOf(LaunchErrorStateFactory factory) {
        return factory.getTitle2();
    }

    /**
     * Constant, so every state's topPadding is 0 whatever launchError holds.
     */
    private final int getTopPadding() {
        return 0;
    }

    private final String getButtonTitle() {
        return resourceManager.getString(R.string.launch_error_button_title);
    }

    /**
     * Without a launch error the description is an empty string, not a resource text.
     */
    private final String getDescription2() {
        return hasLaunchError() ? resourceManager.getString(R.string.launch_error_description) : "";
    }

    /**
     * Becomes each state's phoneVisibility: VISIBLE with a launch error, GONE otherwise, the same
     * case in which getPhoneTitle returns an empty string.
     */
    private final int getPrimaryVisibility() {
        return hasLaunchError() ? View.VISIBLE : View.GONE;
    }

    /**
     * Picks the resource id first and then makes one getString call, so both branches yield a
     * resource text. The description and phone title getters instead fall back to an empty string.
     * Of the three states, only ExtraErrorState reads this value.
     */
    private final String getExtraDescription() {
        return resourceManager.getString(hasLaunchError() ? R.string.launch_error_extra_description : R.string.unavailable_network_message);
    }

    private final String getPhoneTitle() {
        return hasLaunchError() ? resourceManager.getString(R.string.launch_error_phone_title) : "";
    }

    /**
     * Example: with the network available, launchError is true and this returns the
     * launch_error_title text. With no network, launchError is false and it returns the
     * unavailable_network_title text.
     */
    private final String getTitle2() {
        return resourceManager.getString(hasLaunchError() ? R.string.launch_error_title : R.string.unavailable_network_title);
    }

    /**
     * Unboxing launchError directly would throw NullPointerException while it is still null; the
     * check returns false instead.
     */
    private final boolean hasLaunchError() {
        Boolean bool = launchError;
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    private final void resolveLaunchError() {
        // a launch error is reported only while the network is available
        launchError = NetworkUtils.INSTANCE.isNetworkAvailable();
    }

    /**
     * resolveLaunchError has to run before the constructor. The state copies launchError-dependent
     * values when it is built and would otherwise see the previous or null value.
     */
    public final ErrorState createBasicState() {
        resolveLaunchError();
        return new BasicErrorState();
    }

    public final ErrorState createExtraState() {
        resolveLaunchError();
        return new ExtraErrorState();
    }

    public final ErrorState createPhoneState() {
        resolveLaunchError();
        return new PhoneErrorState();
    }

    /**
     * State without an action button: hasExtraAction stays false, and the button title and extra
     * description are empty. animationVisibility and spinnerVisibility are never assigned, so
     * their getters return the int default 0, which is the value of View.VISIBLE.
     */
    private final class BasicErrorState implements ErrorState {
        private final int secondaryVisibility;
        private final int topPadding;
        private final int phoneVisibility;
        private int animationVisibility;
        private final String title;
        private final String description;
        private boolean hasExtraAction;
        private final String buttonTitle;
        private final String extraDescription;
        private final String phoneTitle;
        private int spinnerVisibility;

        /**
         * Worked example with the network down: title is the unavailable_network_title text,
         * description is "", phoneVisibility is GONE, phoneTitle is "" and topPadding is 0.
         */
        public BasicErrorState() {
            secondaryVisibility = View.GONE;
            topPadding = topPaddingOf(LaunchErrorStateFactory.this);
            phoneVisibility = primaryVisibilityOf(LaunchErrorStateFactory.this);
            title = titleOf(LaunchErrorStateFactory.this);
            description = descriptionOf(LaunchErrorStateFactory.this);
            hasExtraAction = false;
            buttonTitle = "";
            extraDescription = "";
            phoneTitle = phoneTitleOf(LaunchErrorStateFactory.this);
        }

        @Override
        public int getSecondaryVisibility() {
            return secondaryVisibility;
        }

        @Override
        public int getTopPadding() {
            return topPadding;
        }

        @Override
        public int getPhoneVisibility() {
            return phoneVisibility;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public boolean isButtonVisible() {
            return hasExtraAction;
        }

        @Override
        public String getButtonTitle2() {
            return buttonTitle;
        }

        @Override
        public String getExtraDescription2() {
            return extraDescription;
        }

        @Override
        public String getPhoneTitle2() {
            return phoneTitle;
        }

        @Override
        public int getVisibility() {
            return animationVisibility;
        }

        @Override
        public int getSpinnerVisibility() {
            return spinnerVisibility;
        }
    }

    /**
     * Fills every text, including the extra description, which switches between the launch-error
     * and unavailable-network messages. It shows the button and sets spinnerVisibility to GONE,
     * while animationVisibility is left at 0.
     */
    private final class ExtraErrorState implements ErrorState {
        private final int secondaryVisibility;
        private final int topPadding;
        private final int phoneVisibility;
        private int animationVisibility;
        private final String title;
        private final String description;
        private final boolean hasExtraAction;
        private final String buttonTitle;
        private final String extraDescription;
        private final String phoneTitle;
        private final int spinnerVisibility;

        public ExtraErrorState() {
            secondaryVisibility = View.GONE;
            topPadding = topPaddingOf(LaunchErrorStateFactory.this);
            phoneVisibility = primaryVisibilityOf(LaunchErrorStateFactory.this);
            title = titleOf(LaunchErrorStateFactory.this);
            description = descriptionOf(LaunchErrorStateFactory.this);
            extraDescription = extraDescriptionOf(LaunchErrorStateFactory.this);
            buttonTitle = buttonTitleOf(LaunchErrorStateFactory.this);
            phoneTitle = phoneTitleOf(LaunchErrorStateFactory.this);
            hasExtraAction = true;
            spinnerVisibility = View.GONE;
        }

        @Override
        public int getSecondaryVisibility() {
            return secondaryVisibility;
        }

        @Override
        public int getTopPadding() {
            return topPadding;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public boolean isButtonVisible() {
            return hasExtraAction;
        }

        @Override
        public String getButtonTitle2() {
            return buttonTitle;
        }

        @Override
        public String getExtraDescription2() {
            return extraDescription;
        }

        @Override
        public int getPhoneVisibility() {
            return phoneVisibility;
        }

        @Override
        public String getPhoneTitle2() {
            return phoneTitle;
        }

        @Override
        public int getVisibility() {
            return animationVisibility;
        }

        @Override
        public int getSpinnerVisibility() {
            return spinnerVisibility;
        }
    }

    /**
     * Built the same way as ExtraErrorState, except that extraDescription is always empty. The
     * button is still shown, with its title.
     */
    private final class PhoneErrorState implements ErrorState {
        private final int secondaryVisibility;
        private final int topPadding;
        private final int phoneVisibility;
        private int animationVisibility;
        private final String title;

        private final String description;
        private final boolean hasExtraAction;
        private final String buttonTitle;
        private final String extraDescription;
        private final String phoneTitle;
        private final int spinnerVisibility;

        public PhoneErrorState() {
            secondaryVisibility = View.GONE;
            topPadding = topPaddingOf(LaunchErrorStateFactory.this);
            phoneVisibility = primaryVisibilityOf(LaunchErrorStateFactory.this);
            title = titleOf(LaunchErrorStateFactory.this);
            description = descriptionOf(LaunchErrorStateFactory.this);
            extraDescription = "";
            buttonTitle = buttonTitleOf(LaunchErrorStateFactory.this);
            phoneTitle = phoneTitleOf(LaunchErrorStateFactory.this);
            hasExtraAction = true;
            spinnerVisibility = View.GONE;
        }

        @Override
        public int getSecondaryVisibility() {
            return secondaryVisibility;
        }

        @Override
        public int getTopPadding() {
            return topPadding;
        }

        @Override
        public int getPhoneVisibility() {
            return phoneVisibility;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public boolean isButtonVisible() {
            return hasExtraAction;
        }

        @Override
        public String getButtonTitle2() {
            return buttonTitle;
        }

        @Override
        public String getExtraDescription2() {
            return extraDescription;
        }

        @Override
        public String getPhoneTitle2() {
            return phoneTitle;
        }

        @Override
        public int getVisibility() {
            return animationVisibility;
        }

        @Override
        public int getSpinnerVisibility() {
            return spinnerVisibility;
        }
    }
}
