/*
 * Shows one captured page for review inside the scan screen and reports the user's answer to that
 * screen's view model. The review data arrives serialized in the arguments, which newInstance
 * sets. Presenter posts PageReviewed with confirmed true or false to the parent
 * DocumentScanFragment's viewModel, so this fragment works only as that fragment's child.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.binding.DocumentReviewBinding
import com.renbelia.mobile.android.documentcapture.id.component.DocumentCaptureHost
import com.renbelia.mobile.android.documentcapture.id.scan.DocumentImageLoader
import kotlinx.coroutines.launch

/**
 * The review of a page the scanner captured, shown in place of the scanner: the page's photo and
 * name; the user confirms it, or takes it again. The answer goes to the scan screen it is part of.
 */
class DocumentPageReviewFragment : Fragment(R.layout.yds_fragment_document_page_review) {

    /**
     * Set by the injection in onCreate and used only after the view exists.
     */
    internal lateinit var documentImageLoader: DocumentImageLoader

    internal val presenter = Presenter()

    /**
     * Read anew from the arguments on each access. requireArguments throws when the fragment was
     * not built through newInstance.
     */
    private val reviewViewData: PageScanReviewViewData
        get() = requireArguments().getSerializable(ARG_REVIEW) as PageScanReviewViewData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the loader is in place before the rest of the
        // lifecycle.
        DocumentCaptureHost.get().getFeatureComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DocumentReviewBinding.bind(view)
        // The overlay's frame margins come from the scan margin dimensions, given as top, bottom
        // and horizontal.
        binding.documentOverlay.setScanFrameMargins(
            resources.getDimension(R.dimen.yds_document_reader_scan_vertical_margin_top),
            resources.getDimension(R.dimen.yds_document_reader_scan_vertical_margin_bottom),
            resources.getDimension(R.dimen.yds_document_reader_scan_horizontal_margin)
        )
        val review = reviewViewData
        // A label resource of 0 means the page has no name, and the header keeps its layout text.
        if (review.pageLabelRes != 0) {
            binding.reviewHeader.text = getString(R.string.yds_page_review_header, getString(review.pageLabelRes))
        }
        // With no image path, the image view stays empty.
        review.imagePath?.let { path ->
            viewLifecycleOwner.lifecycleScope.launch {
                binding.imageViewDocumentReview.setImageBitmap(documentImageLoader.loadImage(path))
            }
        }
        binding.buttonApprove.setOnClickListener(PageReviewPrimaryClickListener(this))
        binding.buttonCancel.setOnClickListener(PageReviewSecondaryClickListener(this))
    }

    /** Confirming keeps the page; the secondary action takes it again. */
    internal inner class Presenter {
        fun primaryClick() = scanViewModel().postEvent(DocumentScanViewModel.ViewEvent.PageReviewed(confirmed = true))

        fun secondaryClick() = scanViewModel().postEvent(DocumentScanViewModel.ViewEvent.PageReviewed(confirmed = false))

        /**
         * Throws ClassCastException when the parent is not a DocumentScanFragment, and
         * IllegalStateException when there is no parent.
         */
        private fun scanViewModel(): DocumentScanViewModel = (requireParentFragment() as DocumentScanFragment).viewModel
    }

    companion object {
        private const val ARG_REVIEW = "page_review"

        /**
         * The review must be Serializable, since the reviewData getter reads it back with
         * getSerializable and a cast.
         */
        fun newInstance(review: PageScanReviewViewData) = DocumentPageReviewFragment().apply {
            arguments = bundleOf(ARG_REVIEW to review)
        }
    }
}
