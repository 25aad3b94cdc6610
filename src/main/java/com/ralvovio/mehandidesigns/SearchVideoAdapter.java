/*
 * Binds VideoListPojo items to RecyclerView rows that show a name, a description and a thumbnail
 * loaded with Picasso. Tapping a row opens ExoPlayerActivity for that video. The row type comes
 * from each item's type string: "currnt" selects the video layout, and anything else selects the
 * loader layout from VideoListLoadAdapter. A load-more hook fires when the last position is bound;
 * isLoading guards it, and notifyDataChanged resets that flag.
 */
package com.ralvovio.mehandidesigns;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovio.mehandidesigns.ExoPlayer.ExoPlayerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeated load-more calls until notifyDataChanged runs; nothing in this
     * class sets isMoreDataAvailable to false.
     */
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;
    List<VideoListPojo> videoListPojoList;
    Context context;
    public final int TYPE_MOVIE = 0;
    public final int TYPE_LOAD = 1;
    private static final int DEFAULT_VIEW_TYPE = 1;

    public SearchVideoAdapter(ArrayList<VideoListPojo> videoListPojoList, SearchVideo context) {
        // Keeps the caller's list itself, not a copy, so changes SearchVideo makes to it appear
        // after a notify.
        this.videoListPojoList = videoListPojoList;
        this.context = context;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MOVIE) {
            return new MyViewHolder(inflater.inflate(R.layout.videolistdesign, parent, false));
        } else {
            return new VideoListLoadAdapter.LoadHolder(inflater.inflate(R.layout.loaderitemlayout, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are marked not recyclable, so RecyclerView creates new holders instead of reusing
        // this one for another position.
        holder.setIsRecyclable(false);
        // Example: with 5 items, binding position 4 sets isLoading and calls onLoadMore once, and
        // later binds of position 4 skip it until notifyDataChanged clears the flag. Nothing fires
        // when no listener is set.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_MOVIE) {
            ((MyViewHolder) holder).bindData(videoListPojoList.get(position));

        }


        ((MyViewHolder) holder).bindData(videoListPojoList.get(position));

    }

    @Override
    public int getItemViewType(int position) {
        // Compares each item's type string, so getType must not return null. For example, "currnt"
        // gives 0 and any other value gives 1.
        if (videoListPojoList.get(position).getType().equals("currnt")) {
            return TYPE_MOVIE;
        } else {
            return TYPE_LOAD;
        }
    }



    @Override
    public int getItemCount() {
        return videoListPojoList.size();
    }

    /**
     * Notifies first, then clears isLoading, so the next bind of the last row can ask for more
     * data.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    // Called when the last item is bound and more data may be loaded
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView videoText, videoDiscription;
        public ImageView videoImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            videoText = itemView.findViewById(R.id.videoText);
            videoDiscription = itemView.findViewById(R.id.videoDiscription);
            videoImage = itemView.findViewById(R.id.videoImage);
        }

        void bindData(VideoListPojo data) {
            videoText.setText(data.getVideo_name());
            videoDiscription.setText(data.getVideo_description());
            // Appends the thumbnail name to Config.BASE_URL. The logo shows while the image loads,
            // and fit with centerInside scales the image to the view's size without cropping.
            Picasso.get().load(Config.BASE_URL + data.getVideo_thumbnail()).placeholder(R.drawable.mehendilogo).fit().centerInside().into(videoImage);

            // A new listener is set on each bind, replacing the previous one, so a tap opens the
            // video bound most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), ExoPlayerActivity.class);
                    // The extra named video_id carries a full URL, built from a fixed videos
                    // folder plus the item's link, not a bare id.
                    intent.putExtra("video_id", "http://media-host.example/mobileapps/mehandi/videos/"+ data.getVideo_link());
                    // The item's type string is passed under the key "test".
                    intent.putExtra("test", data.getType());
                    intent.putExtra("title",data.getVideo_name());
                    intent.putExtra("description",data.getVideo_description());
                    view.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View view) {

        }
    }
}
