package ru.cynetro.igooods.util.ext

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import ru.cynetro.igooods.R
import ru.cynetro.igooods.util.SafeClickListener

/** Converts density-independent pixels to pixels with the display density of the system. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun View.setOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Same as setOnClick, for a view that may be missing: then nothing is set. */
fun View?.setOnClickCompat(action: () -> Unit) {
    this?.setOnClickListener { action() }
}

fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Ignores repeat taps within SafeClickListener's default second, so a double tap acts once. */
fun View.setOnSafeClick(action: () -> Unit) {
    setOnClickListener(SafeClickListener(1000) { action() })
}

/** Sets the text only when it differs, so an edited field keeps its cursor on a repeated bind. */
fun TextView.setTextValue(value: CharSequence?) {
    if (text?.toString() != value?.toString()) {
        text = value
    }
}

fun TextView.applyTextAppearance(styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
}

fun TextView.setTextAppearanceCompat(styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** The back arrow as the toolbar's navigation icon. */
fun Toolbar.setBackIcon() {
    setNavigationIcon(R.drawable.ic_back_black)
}
