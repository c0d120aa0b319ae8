package com.allanix.mp3juicefreemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KerjaHasilTest {
    /** Types the query on the launcher screen, taps Search and waits for the result list. */
    static KerjaHasil search(String query) throws Exception {
        ActivitasSearch screen = Start.launch();
        ((EditText) screen.findViewById(R.id.editText)).setText(query);
        screen.findViewById(R.id.button).performClick();
        KerjaHasil hasil = Robolectric.buildActivity(KerjaHasil.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Start.settle();
        return hasil;
    }

    /** Taps a result row and returns the intent it starts. */
    static Intent tap(KerjaHasil hasil, int position) {
        View row = hasil.list.getAdapter().getView(position, null, hasil.list);
        hasil.list.performItemClick(row, position, position);
        return shadowOf(hasil).getNextStartedActivity();
    }

    @Test
    public void searchListsMatchingTracksAndOpensThePlayer() throws Exception {
        KerjaHasil hasil = search("night DRIVE");
        assertFalse(hasil.dialog.isShowing());
        assertEquals(2, hasil.list.getCount());
        assertEquals("Night Drive", hasil.dataparse.get(0).title);
        assertEquals("Drive All NIGHT", hasil.dataparse.get(1).title);

        Intent player = tap(hasil, 1);
        assertEquals(PlayerOnline.class.getName(), player.getComponent().getClassName());
        assertEquals("Drive All NIGHT", player.getStringExtra("Judul"));
        assertEquals("1004", player.getStringExtra("Song1"));
        assertEquals("standin-client-id", player.getStringExtra("Cid"));
    }

    @Test
    public void refusedClientIdLeavesListEmptyAndDialogCancelable() throws Exception {
        Intent refused = new Intent(RuntimeEnvironment.getApplication(), KerjaHasil.class)
                .putExtra("Query", "night").putExtra("Cid", "refused-client-id");
        KerjaHasil hasil = Robolectric.buildActivity(KerjaHasil.class, refused).setup().get();
        Start.settle();
        assertEquals(0, hasil.list.getCount());
        assertTrue(hasil.dialog.isShowing());
        assertTrue(shadowOf(hasil.dialog).isCancelable());
    }
}
