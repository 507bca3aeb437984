package folderpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the album's folders: each row shows the folder's cover, name and media count.
 * bindFolders hands over the folders and the name of the one to mark as chosen; a tap marks the
 * tapped folder, tells the FolderSelectCallback its index and folder, and closes the list.
 */
public class FolderPopupWindow extends PopupWindow {

    public interface FolderSelectCallback {
        void onFolderClick(int selectedIndex, SSZLocalMediaFolder folder);
    }

    private final Context context;
    private final List<SSZLocalMediaFolder> folders = new ArrayList<>();
    private final FolderAdapter adapter = new FolderAdapter();
    private FolderSelectCallback folderSelectCallback;

    public FolderPopupWindow(Context context) {
        super(context);
        this.context = context;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setFolderSelectCallback(FolderSelectCallback callback) {
        this.folderSelectCallback = callback;
    }

    /** Replaces the folders; the one named selectedFolderName (if any) is marked as chosen. */
    public void bindFolders(ArrayList<SSZLocalMediaFolder> newFolders, String selectedFolderName) {
        folders.clear();
        if (newFolders != null) {
            folders.addAll(newFolders);
        }
        if (!TextUtils.isEmpty(selectedFolderName)) {
            for (SSZLocalMediaFolder folder : folders) {
                folder.selected = selectedFolderName.equals(folder.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Redraws the rows, e.g. after media counts or covers changed. */
    public void refreshFolders() {
        adapter.notifyDataSetChanged();
    }

    private void onRowClick(int position) {
        if (position < 0 || position >= folders.size()) {
            return;
        }
        for (int i = 0; i < folders.size(); i++) {
            folders.get(i).selected = i == position;
        }
        adapter.notifyDataSetChanged();
        if (folderSelectCallback != null) {
            folderSelectCallback.onFolderClick(position, folders.get(position));
        }
        dismiss();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private final class FolderAdapter extends RecyclerView.Adapter<FolderHolder> {

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(8), dp(16), dp(8));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView cover = new ImageView(parent.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(dp(48), dp(48)));
            TextView name = new TextView(parent.getContext());
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            nameParams.leftMargin = dp(12);
            row.addView(name, nameParams);
            TextView count = new TextView(parent.getContext());
            row.addView(count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FolderHolder(row, cover, name, count);
        }

        @Override
        public void onBindViewHolder(final FolderHolder holder, int position) {
            SSZLocalMediaFolder folder = folders.get(position);
            holder.name.setText(folder.getName());
            holder.count.setText(String.valueOf(folder.getMediaCount()));
            holder.itemView.setSelected(folder.selected);
            if (!TextUtils.isEmpty(folder.coverPath)) {
                SSZMediaPicasso.with(context).load(new File(folder.coverPath))
                        .resize(dp(48), dp(48)).centerCrop().into(holder.cover);
            } else {
                holder.cover.setImageDrawable(null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }

    private static final class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        FolderHolder(View itemView, ImageView cover, TextView name, TextView count) {
            super(itemView);
            this.cover = cover;
            this.name = name;
            this.count = count;
        }
    }
}
