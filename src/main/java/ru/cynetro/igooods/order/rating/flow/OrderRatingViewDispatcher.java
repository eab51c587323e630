package ru.cynetro.igooods.order.rating.flow;

/**
 * Each call builds a command, passes it to a.b, forwards it to every view in b, and only then
 * passes it to a.a.
 */
public class OrderRatingViewDispatcher extends c.c.a.m.a_2<OrderRatingView> implements OrderRatingView {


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

    public class ShowLoadingCommand extends c.c.a.m.b_2<OrderRatingView> {
        ShowLoadingCommand() {
            // Every command in this dispatcher passes its view method name and the same
            // c.c.a.m.d.a_2 class.
            super("showLoading", c.c.a.m.d.a_2.class);
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.showLoading();
        }
    }

    public class HideLoadingCommand extends c.c.a.m.b_2<OrderRatingView> {
        HideLoadingCommand() {
            super("hideLoading", c.c.a.m.d.a_2.class);
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.hideLoading();
        }
    }

    public class ShowErrorCommand extends c.c.a.m.b_2<OrderRatingView> {
        ShowErrorCommand() {
            super("showError", c.c.a.m.d.a_2.class);
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.showError();
        }
    }

    public class HideErrorCommand extends c.c.a.m.b_2<OrderRatingView> {
        HideErrorCommand() {
            super("hideError", c.c.a.m.d.a_2.class);
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.hideError();
        }
    }

    public class BackVisibilityCommand extends c.c.a.m.b_2<OrderRatingView> {
        /**
         * This is final so that the command always reapplies the value it was created with.
         */
        public final int visibility;

        BackVisibilityCommand(int visibility) {
            super("setNavigationBackButtonVisibility", c.c.a.m.d.a_2.class);
            this.visibility = visibility;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationBackButtonVisibility(visibility);
        }
    }

    public class CloseTextVisibilityCommand extends c.c.a.m.b_2<OrderRatingView> {
        public final int visibility;

        CloseTextVisibilityCommand(int visibility) {
            super("setNavigationCloseTextButtonVisibility", c.c.a.m.d.a_2.class);
            this.visibility = visibility;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationCloseTextButtonVisibility(visibility);
        }
    }

    public class NextVisibilityCommand extends c.c.a.m.b_2<OrderRatingView> {
        public final int visibility;

        NextVisibilityCommand(int visibility) {
            super("setNavigationNextButtonVisibility", c.c.a.m.d.a_2.class);
            this.visibility = visibility;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationNextButtonVisibility(visibility);
        }
    }

    public class FinishVisibilityCommand extends c.c.a.m.b_2<OrderRatingView> {
        public final int visibility;

        FinishVisibilityCommand(int visibility) {
            super("setNavigationFinishButtonVisibility", c.c.a.m.d.a_2.class);
            this.visibility = visibility;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationFinishButtonVisibility(visibility);
        }
    }

    public class FinishEnabledCommand extends c.c.a.m.b_2<OrderRatingView> {
        public final boolean enabled;

        FinishEnabledCommand(boolean enabled) {
            super("setNavigationFinishButtonEnabled", c.c.a.m.d.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationFinishButtonEnabled(enabled);
        }
    }

    public class NextEnabledCommand extends c.c.a.m.b_2<OrderRatingView> {
        public final boolean enabled;

        NextEnabledCommand(boolean enabled) {
            super("setNavigationNextButtonEnabled", c.c.a.m.d.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(OrderRatingView viewstate) {
            viewstate.setNavigationNextButtonEnabled(enabled);
        }
    }
}
