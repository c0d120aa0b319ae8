package com.allanix.mp3juicefreemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivitasSearchTest {
    @Test
    public void startLoadsConfigAndBothAdChainsFallBack() throws Exception {
        ActivitasSearch screen = Start.launch();
        JSONObject sent = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.json"))))
                .getJSONArray("semangat").getJSONObject(0);
        String[] keys = {"best_apk", "mobileads", "ibanner", "interstitial", "fbbanner", "fbinterstitial"};
        int[] views = {R.id.keyName, R.id.keyName1, R.id.keyName2, R.id.keyName3, R.id.keyName4, R.id.keyName5};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(sent.getString(keys[i]), ((TextView) screen.findViewById(views[i])).getText().toString());
        }
        // Audience Network's banner had no fill, so the AdMob banner got the ibanner unit.
        RelativeLayout banner = screen.findViewById(R.id.adView);
        assertEquals(sent.getString("ibanner"),
                ((com.google.android.gms.ads.AdView) banner.getChildAt(0)).getAdUnitId());
        // Both interstitials had no fill: the last one's failure releases the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((ShimmerFrameLayout) screen.findViewById(R.id.shimmer_view_container)).isShimmerStarted());
    }

    @Test
    public void menuSharesRatesAndShowsPrivacy() throws Exception {
        ActivitasSearch screen = Start.launch();
        ShadowActivity shadow = shadowOf(screen);
        String store = "https://play.google.com/store/apps/details?id=com.allanix.mp3juicefreemp3";

        shadow.clickMenuItem(R.id.shared);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(store, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadow.clickMenuItem(R.id.rated);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.allanix.mp3juicefreemp3", shadow.getNextStartedActivity().getDataString());

        shadow.clickMenuItem(R.id.privacy);
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(((TextView) privacy.findViewById(android.R.id.message)).getText().toString()
                .contains("personal non-commercial use"));
    }
}
