package com.ralvovio.mehandidesigns.ExoPlayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.ralvovio.mehandidesigns.R;

public class ExoPlayerActivity extends AppCompatActivity {
    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        ((TextView) findViewById(R.id.video_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.video_description)).setText(getIntent().getStringExtra("description"));
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(findViewById(R.id.player_view));
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("video_id")));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
