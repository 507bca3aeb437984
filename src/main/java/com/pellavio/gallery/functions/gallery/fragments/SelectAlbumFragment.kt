package com.pellavio.gallery.functions.gallery.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pellavio.gallery.functions.gallery.GalleryViewModel
import app.gallery.LayoutIds
import gallery.state.FAlbum
import id.CategoryItemBinding
import id.FragmentSelectAlbumBinding

/**
 * The gallery's albums, each with its first photo, name and photo count; tapping one makes it the
 * grid's album and goes back, Cancel goes back unchanged.
 */
class SelectAlbumFragment : Fragment() {

    private val viewModel: GalleryViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSelectAlbumBinding.inflate(inflater, container, false)
        binding.cancelText.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.albumList.layoutManager = LinearLayoutManager(requireContext())
        binding.albumList.adapter = AlbumAdapter(viewModel.galleryState.albums)
        return binding.root
    }

    private class AlbumHolder(val item: CategoryItemBinding) : RecyclerView.ViewHolder(item.rootView)

    private inner class AlbumAdapter(private val albums: List<FAlbum>) : RecyclerView.Adapter<AlbumHolder>() {

        override fun getItemCount(): Int = albums.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder = AlbumHolder(
            CategoryItemBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutIds.category_item, parent, false))
        )

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            val album = albums[position]
            Glide.with(this@SelectAlbumFragment).load(album.photos.firstOrNull()?.uri).into(holder.item.thumbnail)
            holder.item.nameText.text = album.name
            holder.item.countText.text = album.photos.size.toString()
            holder.item.rootView.setOnClickListener {
                viewModel.selectAlbum(album)
                NavHostFragment.findNavController(this@SelectAlbumFragment).popBackStack()
            }
        }
    }
}
