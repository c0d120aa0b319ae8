package com.allanix.mp3juicefreemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DaftarSavingTest {
    static DaftarSaving openFrom(ActivitasSearch screen) {
        screen.findViewById(R.id.button2).performClick();
        return Robolectric.buildActivity(DaftarSaving.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void downloadButtonListsSavedTracksAndPlaysOne() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivitasSearch screen = Start.launch();
        assertEquals(0, ((ListView) openFrom(screen).findViewById(R.id.list)).getCount());

        File music = screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        Files.write(new File(music, "Night Drive.mp3").toPath(), new byte[] {1});
        Files.write(new File(music, "Open Road Drive.mp3").toPath(), new byte[] {2});
        DaftarSaving daftar = openFrom(screen);
        ListView list = daftar.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("Open Road Drive.mp3", list.getItemAtPosition(1));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(DataSource.toDataSource(new File(music, "Open Road Drive.mp3").getPath()),
                shadowOf(daftar.mediaPlayer).getDataSource());
        assertTrue(daftar.mediaPlayer.isPlaying());
    }
}
