package itemclick;

/** Told about a tap on a RecyclerView row: its holder, adapter position and view type. */
public interface OnItemClickListener {

    void onItemClick(ItemClickHolder holder, int position, int viewType);
}
