package ru.cynetro.igooods.support2;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.ArrayList;
import java.util.Set;

import ru.cynetro.igooods.contact.ContactItem;

public class SupportViewState extends MvpViewState<SupportView> implements SupportView{

    @Override
    public void redraw(ArrayList<ContactItem> supportItems) {
        SupportViewState.RedrawCommand command = new RedrawCommand(supportItems);
        a.b(command);
        Set<SupportView> views = b;
        // With no views, this returns before a.a, so the command has been through a.b but not a.a.
        if (views == null || views.isEmpty()) return;
        for(SupportView v : b) v.redraw(supportItems);
        a.a(command);
    }

    @Override
    public void hideProgressDialog() {
        SupportViewState.HideProgressCommand command = new HideProgressCommand();
        a.b(command);
        Set<SupportView> views = b;
        if (views == null || views.isEmpty()) return;
        for(SupportView v : b) v.hideProgressDialog();
        a.a(command);
    }

    @Override
    public void showProgressDialog() {
        SupportViewState.ShowProgressCommand command = new ShowProgressCommand();
        a.b(command);
        Set<SupportView> views = b;
        if (views == null || views.isEmpty()) return;
        for(SupportView v : b) v.showProgressDialog();
        a.a(command);
    }

    @Override
    public void closeScreen() {
        SupportViewState.CloseScreenCommand command = new CloseScreenCommand();
        a.b(command);
        Set<SupportView> views = b;
        if (views == null || views.isEmpty()) return;
        for(SupportView v : b) v.closeScreen();
        a.a(command);
    }

    public class RedrawCommand extends  ViewCommand<SupportView>{

        public final ArrayList<ContactItem> items;

        RedrawCommand(ArrayList<ContactItem> items) {
            // Redraw passes a different class to super than the other three commands do.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void a(SupportView view) {
            view.redraw(items);
        }
    }

    public class HideProgressCommand extends  ViewCommand<SupportView>{

        HideProgressCommand() {
            super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(SupportView view) {
            view.hideProgressDialog(); }
    }

    public class ShowProgressCommand extends  ViewCommand<SupportView>{

        ShowProgressCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(SupportView view) {
            view.showProgressDialog(); }
    }

    public class CloseScreenCommand extends  ViewCommand<SupportView>{

        CloseScreenCommand() {
            super("closeScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(SupportView view) {
            view.closeScreen(); }
    }


}
