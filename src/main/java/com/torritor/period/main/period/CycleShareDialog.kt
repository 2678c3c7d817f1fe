/*
 * A dialog meant to be built through newInstance, which packs the captured bitmap and the cycle
 * figures into the fragment arguments so they survive recreation. onCreateView reads them back,
 * fills the figures text and wires the share button. The next-period date is the period start plus
 * the next-period day count. Sharing first saves the bitmap into the device's image store through
 * MediaStore, then offers the returned content URI to other apps through a chooser.
 */
package com.torritor.period.main.period

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.torritor.period.R
import java.time.format.DateTimeFormatter
import unnamed.CycleShareDialogBinding
import unnamed.DateConverter

/** Shows the captured cycle image with its figures; the share button sends the image to another app. */
class CycleShareDialog : DialogFragment() {
    /**
     * The suppression covers the single-argument getParcelable, which newer API levels deprecate.
     */
    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The !! requires the bitmap argument, so a dialog created without newInstance throws
        // here.
        val bitmap = args.getParcelable<Bitmap>(BITMAP)!!
        val binding = CycleShareDialogBinding.inflate(inflater)
        binding.shareImage.setImageBitmap(bitmap)
        val start = DateConverter.toLocalDate(args.getLong(START))
        val formatter = DateTimeFormatter.ofPattern(getString(R.string.date_pattern))
        binding.shareFigures.text = getString(
            R.string.share_figures,
            formatter.format(start), args.getInt(CYCLE), args.getInt(PERIOD),
            getString(R.string.share_next_period, formatter.format(start.plusDays(args.getInt(NEXT).toLong()))), args.getInt(COUNT),
        )
        binding.shareButton.setOnClickListener {
            val uri = MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, getString(R.string.app_name), null)
                ?: return@setOnClickListener
            val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            startActivity(Intent.createChooser(send, getString(R.string.share)))
        }
        return binding.root
    }

    companion object {
        private const val BITMAP = "bitmap"
        private const val START = "start"
        private const val CYCLE = "cycle"
        private const val PERIOD = "period"
        private const val NEXT = "next"
        private const val COUNT = "count"

        fun newInstance(bitmap: Bitmap, start: Long, totalCycle: Int, periodCycle: Int, nextPeriodDays: Int, periodCount: Int) =
            CycleShareDialog().apply {
                arguments = bundleOf(BITMAP to bitmap, START to start, CYCLE to totalCycle, PERIOD to periodCycle,
                    NEXT to nextPeriodDays, COUNT to periodCount)
            }
    }
}
