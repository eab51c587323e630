/*
 * Shows checkout info items in a bottom sheet that fits its content and does not start expanded.
 * Once the view exists, a RecyclerView gets a linear layout and a new adapter, and renderState
 * pushes the state's items into that adapter. createPresenter builds the Dagger component, injects
 * this fragment and returns the injected presenter, which the binder then writes back into the
 * same field.
 */
package ru.cynetro.igooods.checkout.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.di.interactor.DaggerInteractorComponent;
import ru.cynetro.igooods.di.interactor.InteractorModule;
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment;
import ru.cynetro.igooods.ui.checkout.info.adapter.CheckoutInfoAdapter;

public final class CheckoutInfoFragment extends BaseBottomSheetDialogFragment implements CheckoutInfoView {
    /**
     * Exists only between onViewCreated and onDestroyView and is null outside that window.
     */
    private CheckoutInfoAdapter adapter;
    public CheckoutInfoPresenter presenter;

    public final CheckoutInfoPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is already non-null here, because the fragment holds the view returned by
        // onCreateView before onViewCreated runs.
        initRecyclerView();
    }

    private final void initRecyclerView() {
        this.adapter = new CheckoutInfoAdapter();
        // Both lookups go through getView(); a null view would make the cast yield null and the
        // setter call throw, so this must run only while the view exists.
        View rootView = getView();
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(ResourceIds.checkoutInfoRecyclerView))).setLayoutManager(new LinearLayoutManager(requireContext()));
        View rootViewAgain = getView();
        ((RecyclerView) (rootViewAgain != null ? rootViewAgain.findViewById(ResourceIds.checkoutInfoRecyclerView) : null)).setAdapter(this.adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter turns later renderState calls into no-ops until a new view creates
        // a new adapter.
        this.adapter = null;
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public boolean isStartExpanded() {
        return false;
    }

    public final CheckoutInfoPresenter createPresenter() {
        DaggerInteractorComponent.Builder builder = DaggerInteractorComponent.builder();
        builder.setInteractorModule(new InteractorModule());
        builder.setAppComponent(App.Companion.getInstance().getComponent2());
        // inject fills the presenter field, so getPresenter returns the injected instance.
        builder.build().inject(this);
        return getPresenter();
    }

    @Override
    public void renderState(CheckoutInfoState state) {
        // The adapter is read once into a local; when it is null, after onDestroyView, the incoming
        // state is dropped.
        CheckoutInfoAdapter checkoutInfoAdapter = this.adapter;
        if (checkoutInfoAdapter != null) {
            checkoutInfoAdapter.setItems(state.getItems());
        }
    }
}
