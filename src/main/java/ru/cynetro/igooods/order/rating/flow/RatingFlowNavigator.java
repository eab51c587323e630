package ru.cynetro.igooods.order.rating.flow;

import ru.cynetro.igooods.delivery.Employee;

/**
 * Описывает действия {@link OrderRatingPresenter} для открытия и управления flow оценки.
 */
public interface RatingFlowNavigator {
    /**
     * Закрывает bottom sheet оценки.
     */
    void dismissRatingSheet();

    /**
     * Показывает в bottom sheet оценку сборщика.
     */
    void showPickerRating(long orderId, Employee picker, double totalPrice);

    /**
     * Показывает в bottom sheet оценку курьера с добавлением в back stack.
     */
    void showCourierRating(long orderId, Employee courier, double totalPrice);
}
