/*
 * Bottom sheet that shows a single topic: an emoji, a title, a description and one button. Its
 * presenter comes from providePresenter, which TopicPresenterBinder calls. That method builds a
 * TopicComponent from the app component and the TopicInfo stored in the arguments, then injects
 * the presenter field. The presenter pushes a TopicViewState into render, which fills the views.
 * The okay button is wired in onViewCreated to forward clicks to the presenter. Create instances
 * through factory.newInstance so the "topic" argument exists before providePresenter reads it.
 */
package ru.cynetro.igooods.topic;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.repeat.TopicInfo;
import ru.cynetro.igooods.di.topic.TopicComponent;
import ru.cynetro.igooods.di.topic.TopicModule;
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment;
import ru.cynetro.igooods.topic.state.TopicViewState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class TopicFragment extends BaseBottomSheetDialogFragment implements TopicView {
    /**
     * The Factory constructor is private, so this shared instance is the only way to reach
     * newInstance.
     */
    public static final Factory factory = new Factory();

    /**
     * The sheet opens fully expanded and, together with isFitToContents returning false, is not
     * sized to its content.
     */
    @Override
    public boolean isStartExpanded() {
        return true;
    }

    @Override
    public boolean isFitToContents() {
        return false;
    }

    /**
     * Left public so TopicFragmentInjector and TopicPresenterBinder can assign it from outside the
     * class.
     */
    public TopicPresenter presenter;

    /**
     * Runs from onViewCreated, after the layout is inflated. If the view is missing, a null view
     * is passed on to setOnClickCompat.
     */
    private final void bindOkayButton() {
        View root = this.getView();
        View okayView;
        if (root != null) {
            okayView = root.findViewById(ResourceIds.okayView);
        } else {
            okayView = null;
        }

        Function0<Unit> onClick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Reads the presenter at click time, so it uses whatever instance the binder last
                // assigned.
                TopicFragment.this.getPresenter().onOkayClick();
                return Unit.INSTANCE;
            }
        };

        ViewExtensionsKt.setOnClickCompat(okayView, onClick);
    }

    @Override
    public void render(TopicViewState state) {
        View root = this.getView();
        ((TextView) (root == null ? null : root.findViewById(ResourceIds.emojiView))).setVisibility(state.getVisibility());

        root = this.getView();
        View emojiView = root == null ? null : root.findViewById(ResourceIds.emojiView);
        // Despite the getter's name, pictureUrl holds emoji text produced by EmojiConverter and is
        // shown as text.
        ViewExtensionsKt.setTextValue((TextView) emojiView, state.getPictureUrl());

        root = this.getView();
        View titleView = root == null ? null : root.findViewById(ResourceIds.titleView);
        ViewExtensionsKt.setTextValue((TextView) titleView, state.getTitle());

        root = this.getView();
        View descriptionView = root == null ? null : root.findViewById(ResourceIds.descriptionView);
        ViewExtensionsKt.setTextValue((TextView) descriptionView, state.getDescription());

        root = this.getView();
        View okayView = root == null ? null : root.findViewById(ResourceIds.okayView);
        ViewExtensionsKt.setTextValue((TextView) okayView, state.getButtonTitle());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The super call comes first so the base sheet finishes its setup before the click handler
        // is attached.
        this.bindOkayButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic, container, false);
    }

    public final TopicPresenter getPresenter() {
        return this.presenter;
    }

    public final TopicPresenter providePresenter() {
        TopicComponent.Builder componentBuilder = TopicComponent.builder();
        componentBuilder.appComponent(App.getInstance().getComponent());
        // The key must match the one written by Factory.newInstance. Without arguments,
        // requireArguments throws IllegalStateException.
        Parcelable parcelable = this.requireArguments().getParcelable("topic");
        TopicInfo topic = (TopicInfo) parcelable;
        componentBuilder.topicModule(new TopicModule(topic));
        // Injection fills the presenter field; the value returned below is whatever inject
        // assigned.
        componentBuilder.build().inject(this);
        return this.getPresenter();
    }

    public static final class Factory {
        public final TopicFragment newInstance(TopicInfo topic) {
            TopicFragment fragment = new TopicFragment();
            Bundle args = new Bundle();
            // TopicInfo is stored as a Parcelable so it survives the fragment being recreated and
            // can be read back in providePresenter.
            args.putParcelable("topic", topic);
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

    }
}
