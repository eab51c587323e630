package ru.cynetro.igooods.delivery;

/**
 * Ordinals follow declaration order: PICKER is 0 and COURIER is 1.
 */
public enum CourierType {
    PICKER, COURIER // Сборщик или курьер
}
