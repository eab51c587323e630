/*
 * Shows one picture with its title in a bottom sheet, sized to fill the screen width and the
 * screen height minus a fixed offset, and zoomable by touch. newInstance stores the title and URL
 * in the arguments, and onViewCreated reads them back, binds them and wires the close button to
 * dismiss the parent sheet. The image loads with Glide only after the first global layout. Once
 * the load succeeds, a PhotoViewAttacher is attached, and its first touch asks the presenter to
 * dismiss the tutorial; hideTutorial is the view method that shrinks the tutorial image.
 */
package ru.cynetro.igooods.pictureviewing

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoViewAttacher
import javax.inject.Inject
import android.widget.ImageView
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.di.pictureviewing.DetailsComponent
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ui.behavior.BottomSheetCustomDialogFragment
import ru.cynetro.igooods.util.ui.ScreenUtils
import ru.cynetro.igooods.util.ui.glide.GlideImageListener

class PictureViewingFragment : LayoutFragment(), TutorialView {

    override fun getLayoutId() = R.layout.fragment_picture_viewing

    @Inject
    lateinit var presenter: TutorialPresenter

    /**
     * Ensures dismissTutorial is sent at most once per fragment instance, even though every touch
     * goes through onTouch.
     */
    private var touched = false

    /**
     * Builds the component and fills the lateinit presenter. Reading presenter before this call
     * throws, so it must run before any touch on the picture.
     */
    fun initPresenter(): TutorialPresenter {
        DetailsComponent.builder()
            .setAppComponent(App.instance.component)
            .build()
            .inject(this)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPictureAndTitle()
        initCloseButton()
    }

    override fun hideTutorial() {
        // Shrinks the tutorial image to zero in both axes over 200 ms. The view stays in the
        // layout and is only drawn at zero size.
        ivTutorial.animate().scaleY(0f).scaleX(0f).setDuration(200).start()
    }

    private fun initCloseButton() {
        // The cast assumes the fragment is a child of a BottomSheetCustomDialogFragment. Any other
        // parent, or none, makes the click throw.
        closeFrameView.setOnClick {
            (parentFragment as BottomSheetCustomDialogFragment).dismissSheet()
        }
    }

    private fun bindPictureAndTitle() {
        title.text = requireArguments().getString(EXTRA_KEY_TITLE)
        val pictureUrl = requireArguments().getString(EXTRA_KEY_PICTURE_URL)
        // A missing or blank URL becomes null, so Glide loads the no-product drawable instead of
        // an empty address.
        val imageUrl = if (pictureUrl.isNullOrBlank()) null else pictureUrl

        pvImage.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener at once means sizing and loading run only on the first
                // layout pass, not on every relayout.
                pvImage.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Reserves 78 dp plus the 24 dp bottom padding, 102 dp in all, below the image.
                val offset = 78.dpToPx() + BOTTOM_PADDING.dpToPx()
                val imageHeight = ScreenUtils.getScreenHeight() - offset
                val imageWidth = ScreenUtils.getScreenWidth()
                val lp = pvImage.layoutParams
                lp.height = imageHeight
                lp.width = imageWidth
                pvImage.layoutParams = lp

                val request = Glide.with(this@PictureViewingFragment)
                    .load(imageUrl ?: R.drawable.ic_no_product)
                // Each call of the first callback creates a new attacher, and update() makes it
                // pick up the drawable just set. The second callback does nothing.
                request.addListener(GlideImageListener({
                    // Once the picture is shown, the first touch on it dismisses the tutorial
                    object : PhotoViewAttacher(pvImage) {
                        override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
                            if (!touched) {
                                presenter.dismissTutorial()
                                touched = true
                            }
                            // Every touch is passed on, so the touch that dismisses the tutorial
                            // still zooms and pans.
                            return super.onTouch(v, ev)
                        }
                    }.update()
                }, {}))
                // Shows the placeholder while loading and the no-product drawable if the load
                // fails.
                val options = RequestOptions()
                    .error(R.drawable.ic_no_product)
                    .placeholder(R.drawable.bg_product_placeholder)
                request
                    .apply(options)
                    .into(pvImage)
            }
        })
    }

    companion object Factory {
        private const val BOTTOM_PADDING = 24

        private const val EXTRA_KEY_TITLE = "title"
        private const val EXTRA_KEY_PICTURE_URL = "picture_url"

        /**
         * Keeping the values in arguments lets them survive recreation of the fragment;
         * bindPictureAndTitle reads them back with the same keys.
         */
        fun newInstance(title: String, pictureUrl: String) =
            PictureViewingFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_KEY_TITLE, title)
                    putString(EXTRA_KEY_PICTURE_URL, pictureUrl)
                }
            }
    }
}

// The views of fragment_picture_viewing, looked up in the fragment's view by their ids.
private val PictureViewingFragment.ivTutorial: ImageView
    get() = requireView().findViewById(R.id.ivTutorial)

private val PictureViewingFragment.closeFrameView: View
    get() = requireView().findViewById(R.id.closeFrameView)

private val PictureViewingFragment.title: TextView
    get() = requireView().findViewById(R.id.title)

private val PictureViewingFragment.pvImage: ImageView
    get() = requireView().findViewById(R.id.pvImage)
