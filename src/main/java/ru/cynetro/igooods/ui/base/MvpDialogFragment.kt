/*
 * Forwards DialogFragment lifecycle callbacks to a Moxy MvpDelegate, so presenters attach on
 * resume and detach on stop, on state save or when the view is destroyed. onDestroy destroys the
 * presenter permanently only when the activity is finishing or this fragment or an ancestor is
 * being removed. After a state save, the presenter is kept.
 */
package ru.cynetro.igooods.ui.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate

abstract class MvpDialogFragment : DialogFragment() {

    /**
     * onSaveInstanceState sets this, and onResume or the next onDestroy clears it. onDestroy uses
     * it to keep the presenter for a pending restore.
     */
    private var stateSaved: Boolean = false

    private val mvpDelegate: MvpDelegate<out MvpDialogFragment> by lazy { MvpDelegate(this) }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A finishing activity destroys the presenter regardless of saved state.
        if (activity?.isFinishing == true) {
            mvpDelegate.onDestroy()
            return
        }
        if (stateSaved) {
            stateSaved = false
            return
        }
        // Destroy the presenter only when this fragment or one of its parents is being removed
        var anyParentIsRemoving = false
        var parent: Fragment? = parentFragment
        // Walks up the ancestors and stops at the first one that is removing. For example, if the
        // grandparent is removing, the loop runs twice and ends true.
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        if (isRemoving || anyParentIsRemoving) {
            mvpDelegate.onDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        // The view is detached before the delegate drops its view state.
        mvpDelegate.onDestroyView()
    }
}
