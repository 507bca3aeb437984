package itemclick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row of a RecyclerView that was tapped, as handed to OnItemClickListener. */
public class ItemClickHolder {

    public final RecyclerView.ViewHolder viewHolder;
    public final View itemView;

    public ItemClickHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        this.itemView = viewHolder.itemView;
    }
}
