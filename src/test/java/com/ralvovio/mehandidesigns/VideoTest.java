package com.ralvovio.mehandidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.ServerSocket;

import com.google.android.exoplayer2.Player;
import com.ralvovio.mehandidesigns.ExoPlayer.ExoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends StandInTest {

    static SearchVideo searchScreen() throws Exception {
        SearchVideo search = open(mainScreen(), R.id.btn_search);
        waitFor(() -> search.recyclerview.getAdapter() != null && search.recyclerview.getChildCount() > 0);
        return search;
    }

    static String rowText(SearchVideo search, int position, int id) {
        View row = search.recyclerview.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsTheCatalogueThenFiltersByName() throws Exception {
        SearchVideo search = searchScreen();
        assertEquals(5, search.recyclerview.getAdapter().getItemCount());
        assertEquals("Bridal Full Hand Mehndi", rowText(search, 0, R.id.videoText));
        assertEquals("Dense bridal pattern from fingertips to elbow", rowText(search, 0, R.id.videoDiscription));

        search.edt_search.setText("arabic");
        waitFor(() -> search.recyclerview.getAdapter().getItemCount() == 2);
        assertEquals("Arabic Floral Mehndi", rowText(search, 0, R.id.videoText));

        search.edt_search.setText("lotus");
        waitFor(() -> search.recyclerview.getAdapter() == null);
        assertEquals(View.VISIBLE, search.txt_empty.getVisibility());
        assertEquals("No video found", search.txt_empty.getText().toString());

        noNetwork();
        search.edt_search.setText("bridal");
        assertEquals("No network available, please check your WiFi or Data connection", ShadowToast.getTextOfLatestToast());

        search.back.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void failedLoadStopsTheSpinner() throws Exception {
        MainActivity main = mainScreen();
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        SearchVideo search = open(main, R.id.btn_search);
        waitFor(() -> !search.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void rowShowsTheThumbnailFromTheStandIn() throws Exception {
        SearchVideo search = searchScreen();
        ImageView image = search.recyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoImage);
        waitFor(() -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        // the stand-in's green thumbnail, not the pink mehendilogo placeholder
        int pixel = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5);
        assertTrue(Color.green(pixel) > 0x70 && Color.red(pixel) < 0x40);
    }

    @Test
    public void tappedRowPlaysItsVideo() throws Exception {
        SearchVideo search = searchScreen();
        search.recyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExoPlayerActivity player = next(search);
        assertEquals("http://media-host.example/mobileapps/mehandi/videos/design.mp4", player.getIntent().getStringExtra("video_id"));
        assertEquals("Bridal Feet Mehndi", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
        assertEquals("Paisleys and lattice for the feet", ((TextView) player.findViewById(R.id.video_description)).getText().toString());

        waitFor(() -> player.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(2000, player.player.getDuration());
    }
}
