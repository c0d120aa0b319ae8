package com.allanix.mp3juicefreemp3;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Fetches a link in the background and hands the body to its download_complete caller on the main
 * thread.
 */
public class PembantuKonek {
    public interface download_complete {
        void get_data(String s);
    }

    private final download_complete caller;

    public PembantuKonek(download_complete caller) {
        this.caller = caller;
    }

    public void download_data_from_link(final String link) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // When the request fails the caller gets what was read until then, never null.
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(link).openStream(), "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        body.append(line).append('\n');
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body.toString();
            }

            @Override
            protected void onPostExecute(String s) {
                caller.get_data(s);
            }
        }.execute();
    }
}
