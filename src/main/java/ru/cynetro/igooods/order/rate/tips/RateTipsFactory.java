package ru.cynetro.igooods.order.rate.tips;

import android.view.View;

import kotlin.text.StringsKt;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.rate2.RatingOption;

/**
 * Фабрика для {@link RateTipsState}, которая изолирует построение состояния
 * от отображения. Она инкапсулирует логику вычисления
 * фонов вариантов чаевых, заголовка и текстов, чтобы фрагмент получал
 * готовое состояние.
 */
public final class RateTipsFactory {

    /** Данные оцениваемого сотрудника, на основе которых строится экран. */
    private final RateEmployee rateEmployee;
    /** Провайдер ресурсов текущего контекста. */
    private final ResourceProvider resourceManager;

    /**
     * Создаёт фабрику состояния экрана чаевых.
     *
     * @param rateEmployee данные оцениваемого сотрудника
     * @param resourceManager провайдер локализованных строк
     */
    public RateTipsFactory(RateEmployee rateEmployee, ResourceProvider resourceManager) {
        this.rateEmployee = rateEmployee;
        this.resourceManager = resourceManager;
    }

    /**
     * Создаёт состояние экрана для текущей {@code selectedPoints} и выбранного {@code picked}
     * варианта чаевых. При <code>newSetTips=true</code> показываются варианты чаевых, текст кнопки пуст
     * и отправка недоступна.
     *
     * @param selectedPoints выбранное количество баллов
     * @param picked выбранный вариант чаевых
     * @param newSetTips флаг показа вариантов чаевых
     */
    public RateTipsState createState(Float selectedPoints, RatingOption picked, boolean newSetTips) {
        // Each call builds a new snapshot. All its values are computed once, from the employee as
        // it stands at that moment.
        return new RateTipsSnapshot(selectedPoints, picked, newSetTips);
    }

    /**
     * Неизменяемое состояние {@link RateTipsState}.
     * Все вычисленные фабрикой значения фиксируются здесь, а UI только читает их во время
     * отрисовки.
     */
    public final class RateTipsSnapshot implements RateTipsState {

        private final String picture;
        private final String name;
        private final String title;
        private final Float points;
        private final boolean hasPoints;
        private final int noTipBackground;
        private final int minTipBackground;
        private final int middleTipBackground;
        private final int bigTipBackground;
        private final String subtitle;
        private final boolean sendEnabled;
        private final int tipsVisibility;
        private final int leaveTipVisibility;

        /**
         * Everything is computed here, so the getters only return stored fields and do no work
         * during drawing.
         */
        public RateTipsSnapshot(Float selectedPoints, RatingOption picked, boolean newSetTips) {
            picture = RateTipsFactory.this.rateEmployee.getEmployee().getPicture();
            name = RateTipsFactory.this.rateEmployee.getEmployee().getName();
            title = RateTipsFactory.this.buildTitle();
            // The employee's stored points take priority when they are non-zero. For example,
            // stored 4 gives 4.0f whatever the user picked, while stored 0 or null gives
            // selectedPoints unchanged.
            points = RateTipsFactory.this.resolvePoints(selectedPoints);
            // This uses the same non-zero check as resolvePoints, so hasPoints is true exactly
            // when the stored points were used.
            hasPoints = RateTipsFactory.this.hasNonZeroPoints();
            // Exactly one of the four backgrounds is active when picked is one of these options. A
            // null picked leaves all four inactive.
            noTipBackground = RateTipsFactory.this.tipBackground(picked, RatingOption.NO);
            minTipBackground = RateTipsFactory.this.tipBackground(picked, RatingOption.MIN);
            middleTipBackground = RateTipsFactory.this.tipBackground(picked, RatingOption.MIDDLE);
            bigTipBackground = RateTipsFactory.this.tipBackground(picked, RatingOption.BIG);
            subtitle = RateTipsFactory.this.buildButtonText(selectedPoints, picked, newSetTips);
            // Sending is disabled exactly while the tip options are visible, which matches the
            // empty button text.
            sendEnabled = !newSetTips;
            tipsVisibility = newSetTips ? View.VISIBLE : View.GONE;
            leaveTipVisibility = RateTipsFactory.this.leaveTipVisibility();
        }

        @Override
        public String getName2() {
            return name;
        }

        @Override
        public String getPicture2() {
            return picture;
        }

        @Override
        public Float getPoints2() {
            return points;
        }

        @Override
        public String getSubtitle() {
            return subtitle;
        }

        @Override
        public boolean hasPoints() {
            return hasPoints;
        }

        @Override
        public int getMiddleTipBackground() {
            return middleTipBackground;
        }

        @Override
        public int getMinTipBackground() {
            return minTipBackground;
        }

        @Override
        public int getBigTipBackground() {
            return bigTipBackground;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getTipsVisibility() {
            return tipsVisibility;
        }

        @Override
        public int getNoTipBackground() {
            return noTipBackground;
        }

        @Override
        public int getLeaveTipVisibility() {
            return leaveTipVisibility;
        }

        @Override
        public boolean isSendEnabled() {
            return sendEnabled;
        }
    }

    /**
     * Собирает текст заголовка в зависимости от типа оцениваемого исполнителя
     * (picker/courier). Использует локализованные строки из ресурсов.
     */
    private String buildTitle() {
        // Only PICKER and COURIER have titles. Any other employee type throws, so a new type needs
        // a branch here.
        return switch (rateEmployee.getType()) {
            case PICKER -> getString(R.string.order_picker_title);
            case COURIER -> getString(R.string.order_courier_title);
            default -> throw new kotlin.NoWhenBranchMatchedException();
        };
    }

    /**
     * Текст основной кнопки: при баллах или выбранных чаевых возвращает «send», без них —
     * «close», а в режиме чаевых текст скрыт.
     *
     * @param points выбранный рейтинг
     * @param picked выбранный вариант чаевых
     * @param newSetTips признак показа вариантов чаевых
     */
    private String buildButtonText(Float points, RatingOption picked, boolean newSetTips) {
        // In tip selection mode the text is always empty, whatever the points or the pick.
        if (newSetTips) {
            return "";
        }

        // Если нет ни баллов, ни чаевых — показываем кнопку закрытия
        if (points == null && (picked == null || picked == RatingOption.NO)) {
            return getString(R.string.rate_close);
        }

        // Иначе показываем кнопку отправки
        return getString(R.string.rate_send);
    }

    /**
     * Возвращает баллы из профиля сотрудника, если они ненулевые, иначе {@code byUser}.
     *
     * @param byUser рейтинг, выбранный пользователем
     */
    private Float resolvePoints(Float byUser) {
        // The inner null branch is only a guard, because hasNonZeroPoints has already required
        // non-null points. Stored points are converted to float, so 5 becomes 5.0f.
        return hasNonZeroPoints() ? rateEmployee.getEmployee().getPoints() != null ? rateEmployee.getEmployee().getPoints().floatValue() : null : byUser;
    }

    /**
     * Возвращает drawable выбранного или невыбранного варианта чаевых. Активный вариант подсвечивается.
     *
     * @param pickedOption текущий выбранный вариант
     * @param option конкретный вариант, который рисуем
     */
    private int tipBackground(RatingOption pickedOption, RatingOption option) {
        return isTipSelected(pickedOption, option) ? R.drawable.bg_rate_tips_active : R.drawable.bg_rate_tips;
    }

    /**
     * Совпадает ли выбранный вариант чаевых с рисуемым.
     */
    private boolean isTipSelected(RatingOption pickedOption, RatingOption option) {
        // This is a reference comparison of enum constants, so a null pickedOption never matches
        // any drawn option.
        return (option == pickedOption);
    }

    /**
     * Определяет видимость ссылки "оставить чаевые". Показывает ссылку только если у сотрудника заполнено поле leaveTipUrl.
     *
     * @return видимость элемента
     */
    private int leaveTipVisibility() {
        String leaveTipUrl = rateEmployee.getEmployee().getLeaveTipUrl();
        boolean blank = false;
        // The link is hidden for a null URL or when StringsKt.isBlank holds for it. The double
        // negation leaves that check's result unchanged.
        if (leaveTipUrl == null || !(!StringsKt.isBlank(leaveTipUrl))) {
            blank = true;
        }
        return blank ? View.GONE : View.VISIBLE;
    }

    /**
     * Есть ли у сотрудника ненулевые баллы.
     */
    private boolean hasNonZeroPoints() {
        // Null points count as having no points.
        return rateEmployee.getEmployee().getPoints() != null && !rateEmployee.getEmployee().getPoints().equals(0);
    }

    /** Возвращает локализованную строку по идентификатору. */
    private String getString(int id) {
        return resourceManager.getString(id);
    }
}
