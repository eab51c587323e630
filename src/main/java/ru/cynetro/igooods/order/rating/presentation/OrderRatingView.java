/*
 * Lists the screen operations the order-rating presenter calls: a title and description for the
 * picker or the courier, the employee's name and photo, the selected state of three rating
 * buttons, the add or edit comment button and dialog, the tip button and an app-rating message.
 */
package ru.cynetro.igooods.order.rating.presentation;

public interface OrderRatingView extends com.arellomobile.mvp.MvpView {
    void showAddCommentButton();

    void showEditCommentButton();

    void showCommentDialog(String comment);

    void showCourierTitle();

    void setSoSoButtonUnselected();

    void showLeaveTipButton();

    void showCourierDescription();

    void showGooglePlayRedirectMessage();

    void setGoodButtonUnselected();

    void setBadButtonUnselected();

    void showPickerTitle();

    void setSoSoButtonSelected();

    void setGoodButtonSelected();

    void showEmployeeName(String employeeName);

    void showPickerDescription();

    void setBadButtonSelected();

    void hideLeaveTipButton();

    void showEmployeePhoto(String url);
}
