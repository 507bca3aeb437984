package com.pellavio.gallery.functions.gallery.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pellavio.gallery.functions.gallery.GalleryActivity
import com.pellavio.gallery.functions.gallery.GalleryViewModel
import com.pellavio.gallery.model.FImage
import app.gallery.StringRes
import app.gallery.LayoutIds
import gallery.R
import kotlinx.coroutines.launch
import id.FragmentGridPhotoPickerBinding
import id.ThumbnailItemBinding

/**
 * The gallery's start screen: the current album's photos in a grid. The title opens the album
 * list, a photo opens the album page by page, a photo's ordinal selects it, and OK returns the
 * selection in the order it was picked.
 */
class GalleryFragment : Fragment() {

    private val viewModel: GalleryViewModel by activityViewModels()
    private val adapter = ThumbnailAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGridPhotoPickerBinding.inflate(inflater, container, false)
        binding.mediaList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.mediaList.adapter = adapter
        binding.closeIcon.setOnClickListener { requireActivity().onBackPressed() }
        binding.titleView.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.selectAlbumFragment)
        }
        binding.okButton.setOnClickListener {
            val picked = viewModel.galleryState.selectedImages.entries.sortedBy { it.value }.map { it.key }
            with(GalleryActivity) { requireActivity().setResultAndFinish(picked) }
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            binding.titleView.text = state.currentAlbum?.name
            adapter.images = state.currentAlbum?.photos.orEmpty()
            adapter.selected = state.selectedImages
            adapter.notifyDataSetChanged()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mediaFlow.events.collect {
                Toast.makeText(requireContext(), StringRes.txt_gallery_msg_error_select_too_many_images, Toast.LENGTH_SHORT).show()
            }
        }
        return binding.root
    }

    private class ThumbnailHolder(val item: ThumbnailItemBinding) : RecyclerView.ViewHolder(item.rootView)

    private inner class ThumbnailAdapter : RecyclerView.Adapter<ThumbnailHolder>() {
        var images: List<FImage> = emptyList()
        var selected: Map<FImage, Int> = emptyMap()

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder = ThumbnailHolder(
            ThumbnailItemBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutIds.thumbnail_item, parent, false))
        )

        override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
            val image = images[position]
            Glide.with(this@GalleryFragment).load(image.uri).into(holder.item.thumbnail)
            holder.item.ordinalText.text = selected[image]?.toString().orEmpty()
            holder.item.ordinalText.setOnClickListener { viewModel.selectImage(image) }
            holder.item.thumbnail.setOnClickListener {
                NavHostFragment.findNavController(this@GalleryFragment)
                    .navigate(R.id.pagePhotoPickerFragment, Bundle().apply { putInt("position", position) })
            }
        }
    }
}
