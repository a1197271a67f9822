/*
 * Shows image folders in a RecyclerView, one row per entry in folders, with the first image as
 * thumbnail, the folder name and its image count. Rows are inflated through the base class
 * inflater, and each holder caches its three views when it is created, so binding only sets their
 * content. Every bind installs a click listener that captures this adapter and the bound folder.
 */
package app.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import imageloader.ImageLoaders;

import pickerlistener.OnFolderClickListener;

import pickermodel.Folder;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FolderAdapter extends BaseInflaterAdapter<FolderAdapter.FolderViewHolder> {
    /**
     * Backing list for both getItemCount and onBindViewHolder; it starts empty, and nothing in
     * this class adds to it.
     */
    public final ArrayList<Folder> folders;
    public final OnFolderClickListener listener;

    public FolderAdapter(Context context, OnFolderClickListener listener) {
        super(context);
        this.listener = listener;
        folders = new ArrayList<>();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View itemView = this.inflater.inflate(R.layout.imagepicker_item_folder, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Folder folder = folders.get(position);
        int imageCount = folder.images.size();
        // Requires at least one image per folder, since an empty images list throws at get(0).
        Object firstImage = folder.images.get(0);
        Intrinsics.checkNotNullExpressionValue(firstImage, "folder.images[0]");
        Image image = (Image)firstImage;
        ImageLoaders.instance.load(holder.thumbnail, image.path);
        holder.nameView.setText(folder.name);
        holder.countView.setText(String.valueOf(imageCount));
        // A new listener is set on each bind, so a recycled row never keeps the folder it showed
        // before.
        holder.itemView.setOnClickListener(new MultiClickListener(this, folder, 0));
    }
    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameView;
        public final TextView countView;

    /**
     * Throws at construction if any of the three ids is missing from the inflated layout.
     */
    public FolderViewHolder(View view) {
        super(view);
        View thumbnailView = view.findViewById(R.id.image_folder_thumbnail);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.image_folder_thumbnail)");
        thumbnail = (ImageView)thumbnailView;
        View folderNameView = view.findViewById(R.id.text_folder_name);
        Intrinsics.checkNotNullExpressionValue(folderNameView, "itemView.findViewById(R.id.text_folder_name)");
        nameView = (TextView)folderNameView;
        View photoCountView = view.findViewById(R.id.text_photo_count);
        Intrinsics.checkNotNullExpressionValue(photoCountView, "itemView.findViewById(R.id.text_photo_count)");
        countView = (TextView)photoCountView;
    }
}

}
