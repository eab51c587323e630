/*
 * Holds the fixed mode of the note screen and the sources its text comes from, and builds a fresh
 * title-and-text model on request. The model resolves both strings in its constructor. The title
 * comes from a string resource picked by mode. The text comes from the stored checkout temp data,
 * the passed-in note or the checkout model's house value. Each model reads its sources when built,
 * so later changes appear only in a newly created model.
 */
package ru.cynetro.igooods.checkout.note;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.CheckoutTempData;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class NoteScreenState {

    private final NoteType noteScreenType;
    /**
     * May be null; read only in NOTE_UPDATE_ORDER_COMMENT mode, where it is returned as the text
     * unchanged.
     */
    private final String note;

    private final ResourceProvider resourceManager;

    /**
     * Supplies the stored temp data whose order comment becomes the text in NOTE_ORDER mode.
     */
    private final CheckoutDatabaseRepository checkoutDatabaseRepository;

    /**
     * Only its getHouse value is read, as the text in NOTE_ADDRESS mode.
     */
    private final CheckoutModel deliveryInfoRepository;

    public NoteScreenState(
            NoteType noteScreenType,
            String note,
            ResourceProvider resourceManager,
            CheckoutDatabaseRepository checkoutDatabaseRepository,
            CheckoutModel deliveryInfoRepository) {
        Intrinsics.checkNotNullParameter(noteScreenType, "noteScreenType");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(checkoutDatabaseRepository, "checkoutDatabaseRepository");
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");

        this.noteScreenType = noteScreenType;
        this.note = note;
        this.resourceManager = resourceManager;
        this.checkoutDatabaseRepository = checkoutDatabaseRepository;
        this.deliveryInfoRepository = deliveryInfoRepository;
    }

    public final NoteType getNoteScreenType() {
        return this.noteScreenType;
    }

    /**
     * The model receives this state's noteScreenType, so every model built here matches the
     * state's mode.
     */
    public final NoteModel createNoteModel() {
        return new NoteModel(noteScreenType);
    }

    /**
     * Inner class: it reads resourceManager, both repositories and note from the enclosing state.
     */
    public final class NoteModel implements NoteTextModel {
        private final String title;
        private final String text;

        public NoteModel(NoteType noteScreenType) {
            Intrinsics.checkNotNullParameter(noteScreenType, "noteScreenType");

            // Both strings are computed once here, title first; the getters only return these
            // stored values.
            this.title = resolveTitle(noteScreenType);
            this.text = resolveText(noteScreenType);
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getText() {
            return text;
        }

        private final String resolveText(NoteType noteScreenType) {
            String _orderComment;

            // Each mode reads a different source. If a NoteType constant is added, it must be
            // handled here and in resolveTitle, or constructing the model throws kotlin.NoWhenBranchMatchedException.
            switch (noteScreenType) {
                case NOTE_ORDER: {

                    // The result of get is cast to CheckoutTempData; when it is null the text is
                    // null, not an empty string.
                    CheckoutTempData tempData = (CheckoutTempData) checkoutDatabaseRepository.get();

                    _orderComment = tempData == null ? null : tempData.getOrderComment();

                    break;
                }
                case NOTE_UPDATE_ORDER_COMMENT: {
                    _orderComment = note;
                    break;
                }
                case NOTE_ADDRESS: {
                    _orderComment = deliveryInfoRepository.getHouse();
                    break;
                }
                default: {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            return _orderComment;
        }

        private final String resolveTitle(NoteType noteScreenType) {
            int titleResId;

            switch (noteScreenType) {
                case NOTE_ADDRESS: {

                    titleResId = R.string.checkout_note;
                    break;
                }
                case NOTE_UPDATE_ORDER_COMMENT:
                case NOTE_ORDER: {
                    // The update mode shares the order-note title with NOTE_ORDER.
                    titleResId = R.string.checkout_order_note;
                    break;
                }
                default: {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            // The resource id picked above is looked up through the resource provider each time a
            // model is built.
            return resourceManager.getString(titleResId);
        }
    }
}
