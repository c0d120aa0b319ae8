package com.allanix.mp3juicefreemp3;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Plays one search result from KerjaHasil and saves it into the folder DaftarSaving lists. The ad
 * ids Cid1..Cid3 arrive in the intent but this screen shows no ads.
 */
public class PlayerOnline extends AppCompatActivity {
    MediaPlayer mediaPlayer;
    private String Judul, Stream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_online);
        Intent intent = getIntent();
        Judul = intent.getStringExtra("Judul");
        // Same API host and client id as KerjaHasil's search.
        Stream = "https://api-v2.soundcloud.com/tracks/" + intent.getStringExtra("Song1")
                + "/stream?client_id=" + intent.getStringExtra("Cid");
        ((TextView) findViewById(R.id.judul)).setText(Judul);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(Stream);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpanLagu().execute();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    /** Saves the stream as "<title>.mp3"; a failed download leaves no file. */
    class SimpanLagu extends AsyncTask<String, String, Boolean> {
        private final File file = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), Judul + ".mp3");

        @Override
        protected Boolean doInBackground(String... strings) {
            try (InputStream in = new URL(Stream).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            Toast.makeText(PlayerOnline.this, saved ? "Saved " + file.getName() : "Download failed",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
