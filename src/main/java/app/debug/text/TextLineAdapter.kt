/*
 * Shows a fixed list of strings in a RecyclerView, one inflated text row per string, with each
 * holder rebinding its TextView whenever RecyclerView reuses it for another position.
 */
package app.debug.text

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.preview.binding.ItemTextLineBinding

class TextLineAdapter(private val lines: List<String>) :
  RecyclerView.Adapter<TextLineAdapter.TextLineViewHolder>() {
  override fun getItemCount(): Int = lines.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextLineViewHolder {
    val binding = ItemTextLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return TextLineViewHolder(binding)
  }

  override fun onBindViewHolder(holder: TextLineViewHolder, position: Int) {
    // position always lies in 0 until lines.size because getItemCount reports exactly that size.
    holder.bindText(lines[position])
  }

  class TextLineViewHolder(private val binding: ItemTextLineBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindText(text: String) {
      binding.textView.text = text
    }
  }
}
