/*
 * Binds ProfilePhoto entries into rows of the search_history_item layout for a RecyclerView, each
 * row showing the title and an image loaded by Glide. The list is kept by reference, so changes to
 * it or to the result of getItems appear only after the adapter is notified. onCreateViewHolder
 * and onBindViewHolder only delegate to createViewHolder and bindItem.
 */
package mirerix.bigprofilepicture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mirerix.bigprofilepicture.R;
import mirerix.bigprofilepicture.model.ProfilePhoto;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private List<ProfilePhoto> items;
    private Context context;

    public List<ProfilePhoto> getItems() {
        return this.items;
    }

    public PhotoAdapter(Context context, List<ProfilePhoto> items) {
        this.context = context;
        this.items = items;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_history_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        // position must be within items, since the list's get throws otherwise.
        ProfilePhoto profile = items.get(position);

        holder.titleView.setText(profile.getPhotoTitle());

        // the first entry always shows the app's own icon
        Object photoUrl;
        if (position == 0) {
            photoUrl = R.drawable.app_icon_status_saver_round;
        } else {
            photoUrl = profile.getPhotoUrl();
        }

        // Glide's load takes an Object, so the same call handles the resource id for row 0 and the
        // URL string for the rest.
        Glide.with(context)
                .load(photoUrl)
                .into(holder.photoView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CircleImageView photoView;

        public ViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.username);
            photoView = view.findViewById(R.id.small_photo);
        }
    }
}
