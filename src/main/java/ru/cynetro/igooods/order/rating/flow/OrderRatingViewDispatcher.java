package ru.cynetro.igooods.order.rating.flow;

/**
 * Each call builds a command, passes it to a.b, forwards it to every view in b, and only then
 * passes it to a.a.
 */
public class OrderRatingViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<OrderRatingView> implements OrderRatingView {


    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        a.b(command);
        // With b null or empty, neither the views nor a.a are called for this command.
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.showLoading();
            }

            a.a(command);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.hideLoading();
            }

            a.a(command);
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.showError();
            }

            a.a(command);
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.hideError();
            }

            a.a(command);
        }
    }

    @Override
    public void setNavigationBackButtonVisibility(int visibility) {
        // The visibility value is captured in the command, so it is reapplied exactly as it was
        // given.
        BackVisibilityCommand command = new BackVisibilityCommand(visibility);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.setNavigationBackButtonVisibility(visibility);
            }

            a.a(command);
        }
    }

    @Override
    public void setNavigationCloseTextButtonVisibility(int visibility) {
        CloseTextVisibilityCommand command = new CloseTextVisibilityCommand(visibility);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.setNavigationCloseTextButtonVisibility(visibility);
            }

            a.a(command);
        }
    }

    @Override
    public void setNavigationFinishButtonVisibility(int visibility) {
        FinishVisibilityCommand command = new FinishVisibilityCommand(visibility);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.setNavigationFinishButtonVisibility(visibility);
            }

            a.a(command);
        }
    }

    @Override
    public void setNavigationNextButtonVisibility(int visibility) {
        NextVisibilityCommand command = new NextVisibilityCommand(visibility);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.setNavigationNextButtonVisibility(visibility);
            }

            a.a(command);
        }
    }

    @Override
    public void setNavigationFinishButtonEnabled(boolean enabled) {
        // The enabled flag is captured in the command, so it is reapplied exactly as it was given.
        FinishEnabledCommand command = new FinishEnabledCommand(enabled);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.setNavigationFinishButtonEnabled(enabled);
            }

            a.a(command);
        }
    }

    @Override
    public void setNavigationNextButtonEnabled(boolean enabled) {
        NextEnabledCommand command = new NextEnabledCommand(enabled);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (OrderRatingView v : b) {
                v.setNavigationNextButtonEnabled(enabled);
            }

            a.a(command);
        }
    }

    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowLoadingCommand() {
            // Every command in this dispatcher passes its view method name and the same
            // com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy class.
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.showLoading();
        }
    }

    public class HideLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        HideLoadingCommand() {
            super("hideLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.hideLoading();
        }
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowErrorCommand() {
            super("showError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.showError();
        }
    }

    public class HideErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        HideErrorCommand() {
            super("hideError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.hideError();
        }
    }

    public class BackVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        /**
         * This is final so that the command always reapplies the value it was created with.
         */
        public final int visibility;

        BackVisibilityCommand(int visibility) {
            super("setNavigationBackButtonVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationBackButtonVisibility(visibility);
        }
    }

    public class CloseTextVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final int visibility;

        CloseTextVisibilityCommand(int visibility) {
            super("setNavigationCloseTextButtonVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationCloseTextButtonVisibility(visibility);
        }
    }

    public class NextVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final int visibility;

        NextVisibilityCommand(int visibility) {
            super("setNavigationNextButtonVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationNextButtonVisibility(visibility);
        }
    }

    public class FinishVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final int visibility;

        FinishVisibilityCommand(int visibility) {
            super("setNavigationFinishButtonVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationFinishButtonVisibility(visibility);
        }
    }

    public class FinishEnabledCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final boolean enabled;

        FinishEnabledCommand(boolean enabled) {
            super("setNavigationFinishButtonEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationFinishButtonEnabled(enabled);
        }
    }

    public class NextEnabledCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        public final boolean enabled;

        NextEnabledCommand(boolean enabled) {
            super("setNavigationNextButtonEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationNextButtonEnabled(enabled);
        }
    }
}
