package ru.cynetro.igooods.order.rate.tips;

/**
 * Состояние экрана чаевых для отображения данных о сотруднике, вариантов чаевых и текстов.
 * Модель содержит только готовые к использованию данные для UI-слоя.
 */
public interface RateTipsState {

    String getName2();

    String getPicture2();

    Float getPoints2();

    String getSubtitle();

    boolean hasPoints();

    int getMiddleTipBackground();

    int getMinTipBackground();

    int getBigTipBackground();

    String getTitle();

    /**
     * Holds an android View visibility constant. The snapshot sets VISIBLE only while the tip
     * options are being chosen.
     */
    int getTipsVisibility();

    int getNoTipBackground();

    int getLeaveTipVisibility();

    boolean isSendEnabled();
}
