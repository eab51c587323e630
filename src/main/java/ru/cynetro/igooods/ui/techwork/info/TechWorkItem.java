package ru.cynetro.igooods.ui.techwork.info;

/**
 * What a tech-work style screen draws: texts, whether the button acts, and the visibility
 * (an android View constant) of the animation view.
 */
public interface TechWorkItem {
    String getTitle();

    String getDescription();

    String getExtraDescription2();

    String getButtonTitle2();

    String getPhoneTitle2();

    /**
     * False leaves the button in place but disabled and unclickable.
     */
    boolean isButtonVisible();

    int getVisibility();
}
