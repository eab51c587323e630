/*
 * Shows a bottom sheet with a single text field for writing or editing a rating comment.
 * CommentDialogFactory puts the current comment into the arguments, createPresenter hands it to
 * CommentPresenter, and the presenter fills in the field through showExistingComment. Closing the
 * sheet, whether with the send button or any other way that reaches onDismiss, passes the field
 * text to the target fragment if that fragment is a CommentListener.
 */
package ru.cynetro.igooods.rating.comment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment;

public final class CommentDialogFragment extends BaseBottomSheetDialogFragment implements CommentView {

    public static final CommentDialogFactory FACTORY = new CommentDialogFactory();
    /**
     * The field is public so that CommentPresenterProvider's binding can assign it directly.
     */
    public CommentPresenter presenter;

    public final CommentPresenter createPresenter() {
        App.Companion.getInstance().getComponent2();
        // This is null when the factory was given null, and in that case the field starts empty.
        String comment = requireArguments().getString(CommentDialogFactory.EXTRA_CURRENT_COMMENT);
        return new CommentPresenter(comment);
    }

    @Override
    public void showExistingComment(String comment) {
        ((EditText) getView().findViewById(ResourceIds.noteView)).setText(comment);
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public boolean isStartExpanded() {
        return false;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.bottomsheet_rating_employee_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommentDialogFragment fragment = this;
        // Keeps the parent from intercepting touches so the note field can scroll
        ((EditText) getView().findViewById(ResourceIds.noteView)).setOnTouchListener((v, event) -> {
            // The action is compared after masking with ACTION_MASK, which strips the
            // pointer-index bits.
            int ACTION_SCROLL = 8;
            // The id check limits this handling to the note field.
            if (v.getId() == R.id.noteView) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // For a scroll action while the field's vertical scroll bar is enabled, the parent
                // is allowed to intercept again and the event is consumed. Every other event
                // returns false so the field handles it as usual.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == ACTION_SCROLL) {
                    if ((((EditText) fragment.getView().findViewById(ResourceIds.noteView)))
                            .isVerticalScrollBarEnabled()) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
            }
            return false;
        });
        ((ImageView) getView().findViewById(ResourceIds.sendButton)).setOnClickListener(v -> {
            // Sending only dismisses the sheet, and the text goes out through onDismiss.
            fragment.dismiss();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Afterwards the field takes focus so typing can start at once.
        setAdjustResize();
        ((EditText) getView().findViewById(ResourceIds.noteView)).requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme_NotFloating);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The comment is submitted before the base class handles the dismissal.
        submitComment();
        super.onDismiss(dialog);
    }

    /**
     * Sends the field text as it is, with no trimming, even when empty. Nothing is sent when
     * getTargetFragment() is not a CommentListener.
     */
    private final void submitComment() {
        String comment = ((EditText) getView().findViewById(ResourceIds.noteView)).getText().toString();
        Fragment parentFragment = getTargetFragment();
        if (parentFragment instanceof CommentListener) {
            ((CommentListener) parentFragment).submitComment(comment);
        }
    }

    public static final class CommentDialogFactory {
        private CommentDialogFactory() {
        }

        static final String EXTRA_CURRENT_COMMENT = "EXTRA_CURRENT_COMMENT";

        /**
         * comment may be null, and putString stores it unchanged.
         */
        public final CommentDialogFragment newInstance(String comment) {
            CommentDialogFragment fragment = new CommentDialogFragment();
            Bundle args = new Bundle();
            args.putString(EXTRA_CURRENT_COMMENT, comment);
            fragment.setArguments(args);
            return fragment;
        }

    }

}
