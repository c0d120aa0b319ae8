/*
 * Shows track search results. onCreate builds a search request from the Query and Cid extras,
 * starts it through PembantuKonek with this activity as its download_complete callback, and shows
 * a cancelable loading dialog. When get_data receives the response, it turns each entry of the
 * "collection" array into a MesinKata, appends it to dataparse, refreshes the list and closes the
 * dialog. Tapping a row opens PlayerOnline with the row's title and URL text plus the Cid to Cid3
 * extras received here.
 */
package com.allanix.mp3juicefreemp3;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KerjaHasil extends AppCompatActivity implements PembantuKonek.download_complete
{
    /**
     * Result rows, appended to by get_data and never cleared in this class.
     */
    public final ArrayList<MesinKata> dataparse = new ArrayList<MesinKata>();
    public ListView list;
    public MesinLagu adapter;
    ProgressDialog dialog;
    /**
     * Extras from ActivitasSearch, kept only to forward to PlayerOnline; Cid4 and Cid5 are not
     * read here.
     */
    private String Ccd1,Ccd2,Ccd3;
    private static final Random rand = new Random();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kerja_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        int MIN = 1;
        int MAX = 2;
        // nextInt(2) yields 0 or 1, so H is 1 or 2 and the resource name looked up is "a1" or
        // "a2"; getIdentifier returns 0 when no such string resource exists.
        int H = MIN + rand.nextInt(MAX);
        String place = "a" + H;
        int launcherAsstes = this.getResources().getIdentifier(place, "string", this.getPackageName());
        Intent intent = getIntent();
        Ccd3 = intent.getStringExtra("Cid3");
        Ccd2 = intent.getStringExtra("Cid2");
        Ccd1 = intent.getStringExtra("Cid1");

        list = findViewById(R.id.list);
        adapter = new MesinLagu(this);
        list.setAdapter(adapter);

        String bawaKata = intent.getStringExtra("Query") ;
        final String Ccd = intent.getStringExtra("Cid");
        // The query goes in as received, with spaces already turned into '+'. Cid becomes
        // client_id, and at most 100 tracks are requested.
        String string = "https://api-v2.soundcloud.com/search/tracks?q="+ bawaKata + "&client_id="+ Ccd + "&limit=100";
        PembantuKonek downloaderClass = new PembantuKonek(this);
        downloaderClass.download_data_from_link(string);

        // Cancelable, so Back closes the dialog without stopping the request; get_data dismisses
        // it only if it is still showing.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.show();
        dialog.setCancelable(true);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The values come from the tapped row's views rather than from dataparse, so what
                // is forwarded is whatever the adapter placed in R.id.name and R.id.i_url.
                TextView Judulk = view.findViewById(R.id.name);
                TextView urlk = view.findViewById(R.id.i_url);
                Intent intent = new Intent (KerjaHasil.this,PlayerOnline.class);
                intent.putExtra("Judul",Judulk.getText().toString());
                intent.putExtra("Song1",urlk.getText().toString());
                intent.putExtra("Cid",Ccd);
                intent.putExtra("Cid1",Ccd1);
                intent.putExtra("Cid2",Ccd2);
                intent.putExtra("Cid3",Ccd3);
                startActivity(intent);
            }
        });
    }

    @Override
    public void get_data(String s) {
        try {
            JSONObject mainObject = new JSONObject(s);
            JSONArray jsonArray = mainObject.getJSONArray("collection");
            for(int j=0;j<jsonArray.length();j++){
                MesinKata lagu = new MesinKata();
                lagu.title = jsonArray.getJSONObject(j).getString("title");
                lagu.artwork_url = jsonArray.getJSONObject(j).getString("artwork_url");
                lagu.id = jsonArray.getJSONObject(j).getString("id");
                lagu.duration = jsonArray.getJSONObject(j).getString("full_duration");
                dataparse.add(lagu);
            }
            adapter.notifyDataSetChanged();
            if(dialog.isShowing())
                dialog.dismiss();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A recognised item is handled here and is still passed to the superclass, whose result is
        // returned.
        if (item.getItemId() == R.id.shared) {
            shareApp();
        } else if(item.getItemId() == R.id.rated) {
            rateApps();
        } else if(item.getItemId() == R.id.privacy) {
            privacyApp();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shares a plain-text store link for this package through the system chooser.
     */
    private void shareApp(){
        Intent linkpromocion = new Intent(android.content.Intent.ACTION_SEND);
        linkpromocion.setType("text/plain");
        String body = "https://play.google.com/store/apps/details?id=" + getPackageName();
        linkpromocion.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(linkpromocion, "Share App Via"));
    }
    private void rateApps(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Give Star & Comment");

        builder.setMessage("Please give your star rating and comment for this apps....!");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent2);
            }
        });

        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Shows the fixed policy text rendered from HTML; Ok only closes the dialog.
     */
    private void privacyApp(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Privacy Policy");

        builder.setMessage(Html.fromHtml("<html><b>1.</b> All the mp3, which are available through this application, is intended only for the use of your personal non-commercial use.<br/><br/><b>2.</b> Because the music is from the writers who give their music for free, you will not find any commercial music here. Please do not give negative ratings just because you do not find what you want.<br/><br/><b>3.</b> All copyrights and trademarks are owned by the reviews of their respective owners, if we violate your copyright you can contact us, and if there are criticisms and suggestions contact us via email.</a></html>"));

        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

}
