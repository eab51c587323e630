/*
 * Shows contact items in a bottom sheet that opens collapsed and sizes to its content. newInstance
 * stores the items and entry point as arguments, and initPresenter reads them back to build the
 * component and inject the presenter. Item clicks in the recycler go to the presenter, which
 * drives the view back through redraw, progress dialog and close calls. initPresenter must run
 * before any click, since the presenter is lateinit.
 */
package ru.cynetro.igooods.support2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.contact.ContactItem
import ru.cynetro.igooods.support.SupportComponent
import ru.cynetro.igooods.support.SupportModule
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment
import ru.cynetro.igooods.dialog2.ProgressDialogFactory
import ru.cynetro.igooods.support.adapter.SupportAdapter

class SupportFragment : BaseBottomSheetDialogFragment(), SupportView {

    companion object Factory {
        /**
         * Both values are required: initPresenter reads them with non-null assertion and cast.
         */
        fun newInstance(items: ArrayList<ContactItem>, from: SupportEntryPoint): SupportFragment =
            SupportFragment().apply {
                val args = Bundle().apply {
                    putParcelableArrayList("support_items", items)
                    putSerializable("support_from", from)
                }
                setArguments(args)
            }
    }

    @Inject
    lateinit var presenter: SupportPresenter

    private var adapter: SupportAdapter? = null

    private var dialog: AppCompatDialog? = null

    /**
     * Throws if the fragment was not created through newInstance, since requireArguments needs the
     * bundle.
     */
    fun initPresenter(): SupportPresenter {
        SupportComponent.builder()
            .module(
                SupportModule(
                    requireArguments().getParcelableArrayList("support_items")!!,
                    requireArguments().getSerializable("support_from") as SupportEntryPoint
                )
            )
            .appComponent(App.getInstance().appComponent)
            .build()
            .inject(this)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_support, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    override fun isStartExpanded(): Boolean = false

    override fun isFitToContents(): Boolean = true

    private fun setupRecycler() {
        adapter = SupportAdapter {
            presenter.onItemClick(it)
        }
        // view!! is valid here because this runs from onViewCreated.
        val recycler = view!!.findViewById<RecyclerView>(ResourceIds.supportRecyclerView)
        val layoutManager = LinearLayoutManager(requireContext())
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
    }

    /**
     * Ignored when the adapter is null, before setupRecycler or after onDestroyView.
     */
    override fun redraw(items: ArrayList<ContactItem>) {
        adapter?.setItems(items)
    }

    override fun showProgressDialog() {
        // Each call dismisses the stored dialog and replaces it with a new one.
        hideProgressDialog()
        dialog = ProgressDialogFactory().create(requireContext())
        dialog?.show()
    }

    override fun closeScreen() {
        dismiss()
    }

    /**
     * Keeps the reference; only onDestroyView clears it, so a later show replaces it.
     */
    override fun hideProgressDialog() {
        dialog?.dismiss()
    }

    /**
     * Drops the adapter and dialog with the view so nothing tied to the destroyed view is kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        dialog?.dismiss()
        dialog = null
    }

}
