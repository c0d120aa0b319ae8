package com.allanix.mp3juicefreemp3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerOnlineTest {
    static final String STREAM = "https://api-v2.soundcloud.com/tracks/1004/stream?client_id=standin-client-id";

    /** The device's part: it can play whatever the app hands it. */
    @Before
    public void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static PlayerOnline open(Intent intent) throws Exception {
        PlayerOnline player = Robolectric.buildActivity(PlayerOnline.class, intent).setup().get();
        Start.settle();
        return player;
    }

    @Test
    public void playsTheTappedResultAndPauses() throws Exception {
        PlayerOnline player = open(KerjaHasilTest.tap(KerjaHasilTest.search("night drive"), 1));
        assertEquals(DataSource.toDataSource(STREAM), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
        player.findViewById(R.id.play).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
    }

    @Test
    public void savesTheStreamIntoTheSavedTracksFolder() throws Exception {
        PlayerOnline player = open(KerjaHasilTest.tap(KerjaHasilTest.search("night drive"), 1));
        player.findViewById(R.id.download).performClick();
        Start.settle();
        File saved = new File(player.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Drive All NIGHT.mp3");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/audio/1004.mp3")), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved Drive All NIGHT.mp3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStreamReportsFailureAndLeavesNoFile() throws Exception {
        PlayerOnline player = open(new Intent(RuntimeEnvironment.getApplication(), PlayerOnline.class)
                .putExtra("Judul", "Unknown").putExtra("Song1", "999").putExtra("Cid", "standin-client-id"));
        player.findViewById(R.id.download).performClick();
        Start.settle();
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(player.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Unknown.mp3").exists());
    }
}
