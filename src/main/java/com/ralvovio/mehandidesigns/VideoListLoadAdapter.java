package com.ralvovio.mehandidesigns;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VideoListLoadAdapter {

    // The row of a loaderitemlayout, shown while more videos load
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
