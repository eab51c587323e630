/*
 * Plain mutable holder for a dialog's texts, button handlers, cancel callback and cancelable flag.
 * DialogBuilder writes it and DialogViewFactory reads it while building views. Every field starts
 * null, and null means "not set": a null title means that view or button is not created, a null
 * action makes a click only dismiss, and a null cancelable leaves the dialog's default.
 */
package ru.cynetro.igooods.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogController {
    private String headline;
    private String subtitle;
    private String message;
    private String positiveTitle;
    private String neutralTitle;
    private String negativeTitle;
    private Function0<Unit> positiveAction;
    private Function0<Unit> negativeAction;
    private Function0<Unit> neutralAction;
    private Function0<Unit> cancelAction;
    /**
     * Boxed so that null (never set) stays distinct from an explicit false.
     */
    private Boolean cancelable;

    public final String getHeadline() {
        return this.headline;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getPositiveTitle() {
        return this.positiveTitle;
    }

    public final String getNeutralTitle() {
        return this.neutralTitle;
    }

    public final String getNegativeTitle() {
        return this.negativeTitle;
    }

    public final Function0<Unit> getPositiveAction() {
        return positiveAction;
    }

    public final Function0<Unit> getNegativeAction() {
        return negativeAction;
    }

    public final Function0<Unit> getNeutralAction() {
        return neutralAction;
    }

    public final Function0<Unit> getCancelAction() {
        return cancelAction;
    }

    public final Boolean getCancelable() {
        return cancelable;
    }

    /**
     * The setters store the argument as given without validation; passing null clears a previously
     * set value.
     */
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPositiveTitle(String title) {
        this.positiveTitle = title;
    }

    public final void setNegativeTitle(String title) {
        this.negativeTitle = title;
    }

    public final void setNeutralTitle(String title) {
        this.neutralTitle = title;
    }

    public final void setPositiveAction(Function0<Unit> handler) {
        positiveAction = handler;
    }

    public final void setNegativeAction(Function0<Unit> handler) {
        negativeAction = handler;
    }

    public final void setNeutralAction(Function0<Unit> handler) {
        neutralAction = handler;
    }

    public final void setCancelAction(Function0<Unit> callback) {
        this.cancelAction = callback;
    }

    public final void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
    }
}
