/*
 * Ties a bottom sheet dialog fragment to Moxy's MvpDelegate by forwarding lifecycle callbacks. It
 * creates the delegate's state in onCreate and attaches in onResume. It detaches on save, on stop
 * and when the view is destroyed. It destroys the presenters only when the fragment is truly going
 * away. stateSaved records whether onSaveInstanceState has run since the last onResume, so
 * onDestroy can tell a teardown that will be restored from a final removal.
 */
package ru.cynetro.igooods.sheet

import android.os.Bundle
import com.arellomobile.mvp.MvpDelegate
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialogFragment

abstract class MvpBottomSheetFragment : CustomBottomSheetDialogFragment() {
    private var mvpDelegate: MvpDelegate<out MvpBottomSheetFragment>? = null
    private var stateSaved = false

    /**
     * @return The [MvpDelegate] being used by this Fragment.
     */
    private fun getMvpDelegate(): MvpDelegate<out MvpBottomSheetFragment> {
        // Created lazily on first use, one per fragment instance.
        if (mvpDelegate == null) {
            mvpDelegate = MvpDelegate(this)
        }
        return mvpDelegate!!
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        getMvpDelegate().onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        getMvpDelegate().onSaveInstanceState(outState)
        getMvpDelegate().onDetach()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // An activity that exists and is finishing destroys the presenters right away. A null or
        // non-finishing activity falls through to the checks below.
        if (!(activity == null || !activity!!.isFinishing)) {
            getMvpDelegate().onDestroy()
            return
        }
        // When state was saved, the fragment is expected to be restored, so the presenters are
        // kept and the flag is reset.
        if (stateSaved) {
            stateSaved = false
            return
        }
        var anyParentIsRemoving = false
        var parent = parentFragment
        // Walks up the parent chain and stops at the first parent that is being removed.
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        // Removal of this fragment or of any ancestor is final, so the presenters are destroyed.
        if (isRemoving || anyParentIsRemoving) {
            getMvpDelegate().onDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
    }
}
