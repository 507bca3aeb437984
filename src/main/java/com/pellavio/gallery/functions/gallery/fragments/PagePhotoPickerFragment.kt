package com.pellavio.gallery.functions.gallery.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.pellavio.gallery.functions.gallery.GalleryActivity
import com.pellavio.gallery.functions.gallery.GalleryViewModel
import com.pellavio.gallery.model.FImage
import app.gallery.StringRes
import kotlinx.coroutines.launch
import id.FragmentPagePhotoPickerBinding

/**
 * The current album page by page, from the photo tapped in the grid (the "position" argument): the
 * ordinal selects the shown photo, Done returns the selection, back goes to the grid.
 */
class PagePhotoPickerFragment : Fragment() {

    private val viewModel: GalleryViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPagePhotoPickerBinding.inflate(inflater, container, false)
        val photos = viewModel.galleryState.currentAlbum?.photos.orEmpty()
        val showOrdinal = {
            val shown = photos.getOrNull(binding.viewPager.currentItem)
            binding.ordinalText.text = shown?.let { viewModel.galleryState.selectedImages[it] }?.toString().orEmpty()
        }
        binding.viewPager.adapter = PageAdapter(photos)
        binding.viewPager.setCurrentItem(requireArguments().getInt("position"), false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showOrdinal()
        })
        binding.backButton.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.ordinalText.setOnClickListener {
            photos.getOrNull(binding.viewPager.currentItem)?.let { viewModel.selectImage(it) }
        }
        binding.doneText.setOnClickListener {
            val picked = viewModel.galleryState.selectedImages.entries.sortedBy { it.value }.map { it.key }
            with(GalleryActivity) { requireActivity().setResultAndFinish(picked) }
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { showOrdinal() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mediaFlow.events.collect {
                Toast.makeText(requireContext(), StringRes.txt_gallery_msg_error_select_too_many_images, Toast.LENGTH_SHORT).show()
            }
        }
        return binding.root
    }

    private inner class PageAdapter(private val photos: List<FImage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = AppCompatImageView(parent.context)
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            page.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(this@PagePhotoPickerFragment).load(photos[position].uri).into(holder.itemView as ImageView)
        }
    }
}
