/*
 * Shows a bottom sheet where the user edits a checkout note and hands the final text back to the
 * screen that opened it. newInstance packs the note type and initial comment into arguments, and
 * initPresenter later reads them to build the Dagger component and inject the presenter. Each edit
 * is copied into comment and passed to presenter.saveNote, while render fills the hint and text
 * from the presenter's model. When the sheet is destroyed, the parent CheckoutFragment is notified
 * according to the note type, and the last comment goes to a NoteView parent or target.
 */
package ru.cynetro.igooods.checkout.note

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.di.checkout.CheckoutParams
import ru.cynetro.igooods.di.checkout.DaggerCheckoutComponent
import ru.cynetro.igooods.checkout2.CheckoutFragment
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setTextValue
import ru.cynetro.igooods.util.text.SimpleTextWatcher

class NoteFragment : BaseBottomSheetDialogFragment(), NoteMvpView {

    @Inject
    lateinit var presenter: NotePresenter

    /**
     * Last text seen by the watcher. It starts empty, so onDestroy passes an empty string if the
     * field never changed.
     */
    private var comment: String = ""

    private fun initListeners() {
        // presenter is lateinit, so initPresenter must have run before any text change reaches
        // saveNote, or the access throws.
        requireView().findViewById<EditText>(R.id.noteView).addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                comment = s.toString()
                presenter.saveNote(s.toString())
            }

        })
        requireView().findViewById<View>(R.id.sendView).setOnClick {
            dismiss()
        }
    }

    // Keeps the note field scrollable inside the bottom sheet.
    @SuppressLint("ClickableViewAccessibility", "UseRequireInsteadOfGet")
    private fun onNoteTouch(view: View, event: MotionEvent): Boolean {
        if (view.id == R.id.noteView) {
            // Telling the parent not to intercept lets the field, rather than the sheet, receive
            // the drag. Only a scroll event with the scrollbar enabled hands control back and
            // consumes the event.
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_SCROLL -> {
                    if (requireView().findViewById<EditText>(R.id.noteView).isVerticalScrollBarEnabled) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                }
            }
        }
        // Returning false lets the EditText handle the touch itself, so cursor placement and
        // selection keep working.
        return false
    }

    override fun isStartExpanded() = false

    override fun isFitToContents() = true

    override fun onResume() {
        super.onResume()
        setAdjustResize()
        requireView().findViewById<EditText>(R.id.noteView).requestFocus()
        // Moves the caret to the end of any existing text. When text is null, 0 is used instead.
        requireView().findViewById<EditText>(R.id.noteView).apply { setSelection(text?.length ?: 0) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.noteView).setOnTouchListener { v, event ->
            onNoteTouch(v, event)
        }
        initListeners()
    }

    override fun render(state: NoteTextModel) {
        requireView().findViewById<EditText>(R.id.noteView).hint = state.title
        requireView().findViewById<TextView>(R.id.noteView).setTextValue(state.text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme_NotFloating
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_note, container, false)
    }

    override fun onDestroy() {
        // Arguments must come from newInstance, since this key is read both here and in
        // initPresenter.
        val type = requireArguments().getSerializable("note_screen_type") as NoteType
        when(type) {
            NoteType.NOTE_ADDRESS -> {
                (parentFragment as? CheckoutFragment)?.onBackClick()
            }
            NoteType.NOTE_ORDER -> {
                (parentFragment as? CheckoutFragment)?.onDeliveryChanged()
            }
            else -> {}
        }
        ((parentFragment ?: targetFragment) as? NoteView)?.showNote(comment)
        super.onDestroy()
    }

    fun initPresenter(): NotePresenter {
        val builder = DaggerCheckoutComponent.builder()
        val type = requireArguments().getSerializable("note_screen_type") as NoteType
        val intentComment = requireArguments().getString("comment")
        // The note type and initial comment become CheckoutParams for the checkout module, so the
        // injected presenter is built for this particular note.
        builder.setCheckoutModule(CheckoutParams(type, intentComment))
        builder.setAppComponent(App.getInstance().component2)
        builder.build().inject(this)
        return presenter
    }

    companion object FACTORY {

        fun newInstance(type: NoteType, intentComment: String?): NoteFragment {
            val fragment = NoteFragment()
            val arguments = Bundle()
            arguments.putSerializable("note_screen_type", type)
            arguments.putString("comment", intentComment)
            fragment.arguments = arguments
            return fragment
        }

    }

}
