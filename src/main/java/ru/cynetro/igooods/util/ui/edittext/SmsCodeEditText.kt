/*
 * Provides a four-slot code input that shows bullets in the positions not yet entered and keeps
 * the cursor at the end. After each edit, a text watcher rebuilds the text: it places typed
 * characters into the first bullet, turns deletions back into bullets, and applies a monospace
 * span to the bullet tail. The watcher stores the last accepted text in code and compares new
 * changes against it, so that its own rewrites settle after one more pass. The watcher calls
 * onFilledListener once four non-bullet characters are present. The keyboard GO or DONE action
 * also calls it when codeFilled is set.
 */
package ru.cynetro.igooods.util.ui.edittext

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import ru.cynetro.igooods.ui.common.widget.BaseEditText
import ru.cynetro.igooods.util.text.SimpleTextWatcher

class SmsCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseEditText(context, attrs, defStyle) {

    /**
     * Holds the last text of at most four characters seen by the watcher; any change equal to it
     * is skipped.
     */
    private var code: String = ""

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The field starts as four monospace bullets, and the watcher is attached afterwards, so
        // this initial text is not processed.
        val spannable = SpannableString("••••")
        spannable.setSpan(
            TypefaceSpan("monospace"),
            0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setText(spannable)
        addTextChangedListener(textWatcher)

        setOnClickListener {
            setSelection(text?.length ?: 0)
        }
        // Submits only when the code is filled, and always returns true, so the action is consumed
        // either way.
        setOnEditorActionListener { _, actionId, _ ->
            if (codeFilled &&
                (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE)
            )
                onFilledListener(text.toString())
            true
        }
    }

    // Keeps the cursor at the end of the code
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        setSelection(text?.length ?: 0)
    }

    var onFilledListener: (String) -> Unit = {}
    var onTextChangedListener: () -> Unit = {}

    private var codeFilled: Boolean = false

    // Keeps the field at four characters, with bullets in the places not yet entered
    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            editable ?: return
            if (editable.toString() == code)
                return

            setSelection(editable.length)

            var res = editable.toString()

            // Typing after the bullets makes five characters; the new character fills the first
            // bullet and the tail is dropped, so 12••3 becomes 123•.
            if (editable.length > 4) {
                res = editable.replaceFirst("•".toRegex(), "${editable[4]}")
                res = res.dropLast(1)
            }
            // After a deletion, unless the code was full, the last entered character is also
            // blanked, and a bullet restores the length: deleting from 123• leaves 12••, while
            // deleting from 1234 leaves 123•.
            if (editable.length < 4) {
                val lastIndexNotBullet =
                    res.indexOfLast { it != '•' }
                val indexToReplace =
                    lastIndexNotBullet
                if (indexToReplace != -1 && !codeFilled)
                    res = res.replaceRange(
                        indexToReplace,
                        indexToReplace + 1,
                        "•"
                    )
                codeFilled = false
                res += "•"
            }

            // Four characters with no bullet mean the code is complete, so the listener receives
            // it here.
            if (editable.all { it != '•' } && editable.length == 4) {
                codeFilled = true
                onFilledListener(editable.toString())
            }

            val spannable = SpannableString(res)
            val indexOfFirst = res.indexOfFirst { it == '•' }
            // Monospace covers only the bullet tail; when there is no bullet, the span is empty,
            // from 4 to 4.
            val from = if (indexOfFirst == -1) 4 else indexOfFirst
            spannable.setSpan(
                TypefaceSpan("monospace"),
                from, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (editable.length <= 4)
                code = editable.toString()
            // Only text whose length is not four gets rewritten; the resulting four-character text
            // passes through this method once more, which records it in code without rewriting
            // again.
            if (editable.length != 4)
                setText(spannable)
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Notifies only for text of at most four characters that differs from the last
            // recorded text.
            if (text != null && text.toString() != code && text.length <= 4)
                onTextChangedListener()
        }
    }
}
