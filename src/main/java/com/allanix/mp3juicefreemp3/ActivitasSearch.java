/*
 * Runs the search screen. On creation it fetches a remote JSON config and copies six of its values
 * into hidden text views, which then act as the state the rest of the class reads. The search and
 * download buttons copy that text into Intent extras for KerjaHasil and DaftarSaving, and the ad
 * methods read it as ad unit or placement IDs. Once the config arrives, the interstitial chain
 * starts first and the banner chain second; each tries Facebook and falls back to AdMob. The
 * blocking progress dialog and shimmer stay up until an interstitial loads or the AdMob
 * interstitial fails.
 */
package com.allanix.mp3juicefreemp3;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitasSearch extends AppCompatActivity {
    private EditText SearchTx;
    private Button ButSrc;
    private Button ButDw;
    /**
     * Created in LoadProfile.onPreExecute and dismissed by the interstitial callbacks, so those
     * callbacks must not run before LoadProfile.execute().
     */
    private ProgressDialog pDialog;
    /**
     * Holders for the config values. Textkey gets best_apk, which is forwarded as Cid and used by
     * KerjaHasil as the search client_id. Textkey1 gets mobileads, Textkey2 the AdMob banner unit,
     * Textkey3 the AdMob interstitial unit, Textkey4 the Facebook banner placement and Textkey5
     * the Facebook interstitial placement. Until LoadProfile succeeds they hold the layout's own
     * text.
     */
    private TextView Textkey,Textkey1,Textkey2,Textkey3,Textkey4,Textkey5;
    private ProgressDialog mProgressDialog;
    private RelativeLayout banner;
    /**
     * AdMob banner, created empty in onCreate and given a unit ID and size by adbanner only when
     * the Facebook banner fails.
     */
    private com.google.android.gms.ads.AdView mAdView;
    AdView fanView;
    InterstitialAd interstitialFb;
    ShimmerFrameLayout shimmerFrameLayout;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * The last parsed config response, set in onPostExecute.
     */
    JSONObject profile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitas_search);
        // Must be assigned before execute(), because execute runs onPreExecute synchronously on
        // this thread and onPreExecute starts the shimmer.
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        // The text views are assigned further down this method. That works because onPostExecute,
        // the first code that writes them, is posted to the main thread and so runs only after
        // onCreate returns.
        new LoadProfile().execute();
        final File destinationFile = new File("data/data/com.freemp3onlinee.mp3download/");
        File created = new File(destinationFile + "/files");
        // The boolean result of mkdir is ignored, so an already existing directory is not treated
        // as an error.
        created.mkdir();
            //View Bagian Searching
            SearchTx = findViewById(R.id.editText);
            ButSrc = findViewById(R.id.button);
            ButSrc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Spaces become '+' so the text can go straight into the query string
                    // KerjaHasil builds; for example "lofi beats" becomes "lofi+beats", and other
                    // characters pass through unchanged.
                    String MQuery = SearchTx.getText().toString().replace(" ", "+");
                    // The config values are read at click time, so a click before LoadProfile
                    // finishes forwards the layout's initial text.
                    String Mcid = Textkey.getText().toString();
                    String Mcid1 = Textkey1.getText().toString();
                    String Mcid2 = Textkey2.getText().toString();
                    String Mcid3 = Textkey3.getText().toString();
                    String Mcid4 = Textkey4.getText().toString();
                    String Mcid5 = Textkey5.getText().toString();
                    Intent completed = new Intent(ActivitasSearch.this, KerjaHasil.class);
                    completed.putExtra("Query", MQuery);
                    completed.putExtra("Cid", Mcid);
                    completed.putExtra("Cid1", Mcid1);
                    completed.putExtra("Cid2", Mcid2);
                    completed.putExtra("Cid3", Mcid3);
                    completed.putExtra("Cid4", Mcid4);
                    completed.putExtra("Cid5", Mcid5);
                    startActivity(completed);
                }
            });

            //View Bagian Download
            ButDw = findViewById(R.id.button2);
            ButDw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only Textkey1 to Textkey5 are forwarded here, so DaftarSaving receives no
                    // Cid extra.
                    String Fid1 = Textkey1.getText().toString();
                    String Fid2 = Textkey2.getText().toString();
                    String Fid3 = Textkey3.getText().toString();
                    String Fid4 = Textkey4.getText().toString();
                    String Fid5 = Textkey5.getText().toString();
                    Intent downloads = new Intent(ActivitasSearch.this, DaftarSaving.class);
                    downloads.putExtra("Cid1", Fid1);
                    downloads.putExtra("Cid2", Fid2);
                    downloads.putExtra("Cid3", Fid3);
                    downloads.putExtra("Cid4", Fid4);
                    downloads.putExtra("Cid5", Fid5);
                    startActivity(downloads);
                }
            });

            //deklarasi view ID
            Textkey = findViewById(R.id.keyName);
            Textkey1 = findViewById(R.id.keyName1);
            Textkey2 = findViewById(R.id.keyName2);
            Textkey3 = findViewById(R.id.keyName3);
            Textkey4 = findViewById(R.id.keyName4);
            Textkey5 = findViewById(R.id.keyName5);
        // On API 23 and above, storage read and write are requested at runtime with request code
        // 2909 whenever Settings.System.canWrite returns false; below API 23 such permissions are
        // granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                this.requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
            }
        }
        banner = findViewById(R.id.adView);
        // The AdMob view is attached now but has no unit ID or size until adbanner runs. An AdMob
        // AdView's unit ID can be set only once, so adbanner must run at most once on this view.
        mAdView = new com.google.android.gms.ads.AdView(this);
        banner.addView(mAdView);
    }
    /**
     * Shows a Facebook Audience Network rectangle banner, using Textkey4 as the placement ID, in
     * the same container as the AdMob view; any load error hands over to adbanner.
     */
    public void banerfan() {
        fanView = new AdView(this, Textkey4.getText().toString(), AdSize.RECTANGLE_HEIGHT_250);
        banner.addView(fanView);
        fanView.loadAd();
        fanView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adbanner();
            }
        });
    }
    /**
     * Sets the AdMob banner's unit ID from Textkey2 and its size, then loads it; reached only from
     * the Facebook banner's onError.
     */
    public void adbanner(){
        mAdView.setAdUnitId(Textkey2.getText().toString());
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Loads a Facebook interstitial with Textkey5 as the placement ID and shows it as soon as it
     * loads, which also dismisses the loading dialog and stops the shimmer; a load error falls
     * through to loadInterstitial.
     */
    public void loadInterstitialfb() {
        interstitialFb = new InterstitialAd(this, Textkey5.getText().toString());
        interstitialFb.setAdListener(new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialFb.show();
                pDialog.dismiss();
                shimmerFrameLayout.stopShimmer();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialActivityDestroyed() {

            }

            @Override
            public void onRewardedAdCompleted() {

            }

            @Override
            public void onRewardedAdServerSucceeded() {
            }

            @Override
            public void onRewardedAdServerFailed() {
            }
        });
        interstitialFb.loadAd();
    }
    /**
     * AdMob fallback interstitial using Textkey3 as the unit ID. Whether it loads or fails, the
     * dialog and shimmer are closed, which makes this the last step of the interstitial chain.
     */
    public void  loadInterstitial(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Textkey3.getText().toString());
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
                pDialog.dismiss();
                shimmerFrameLayout.stopShimmer();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                pDialog.dismiss();
                shimmerFrameLayout.stopShimmer();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
    /**
     * Fetches the config once per onCreate. onPreExecute blocks the screen, doInBackground posts
     * the form field username=admin to the URL in R.string.string_new2 and returns the response
     * body, and onPostExecute parses the body and starts the ads.
     */
    class LoadProfile extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ActivitasSearch.this);
            pDialog.setMessage("Please wait, loading ads ...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user stays on this dialog until an interstitial callback
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            shimmerFrameLayout.startShimmer();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays null if anything in the request throws; the exception is only logged, and
            // onPostExecute then fails to parse null and falls into its catch.
            String results = null;
            try {
                List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                postParameters.add(new BasicNameValuePair("username", "admin"));
                String url_select = getString(R.string.string_new2);
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url_select);
                httppost.setEntity(new UrlEncodedFormEntity(postParameters));
                HttpResponse http = httpClient.execute(httppost);
                HttpEntity entity = http.getEntity();
                results = EntityUtils.toString(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return results;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Expects an object whose "semangat" array holds the config at index 0, shaped
                // like {"semangat":[{"best_apk":…,"mobileads":…,…}]}. All six keys must be
                // present: every getString runs before any setText, so the first missing key
                // throws and leaves all six text views unchanged.
                profile = new JSONObject(s);
                JSONArray configs = profile.getJSONArray("semangat");
                JSONObject config = configs.getJSONObject(0);
                String best_apk = config.getString("best_apk");
                String mobileads = config.getString("mobileads");
                String ibanner = config.getString("ibanner");
                String interstitial = config.getString("interstitial");
                String fbbanner = config.getString("fbbanner");
                String fbinterstitial = config.getString("fbinterstitial");
                Textkey.setText(best_apk);
                Textkey1.setText(mobileads);
                Textkey2.setText(ibanner);
                Textkey3.setText(interstitial);
                Textkey4.setText(fbbanner);
                Textkey5.setText(fbinterstitial);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Runs even when parsing failed, in which case the ad chains use the text views'
            // existing contents; the interstitial chain starts before the banner chain.
            loadInterstitialfb();
            banerfan();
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
     * Shares a plain-text store link built from this package name through the system chooser.
     */
    private void shareApp(){
        Intent linkpromocion = new Intent(android.content.Intent.ACTION_SEND);
        linkpromocion.setType("text/plain");
        String body = "https://play.google.com/store/apps/details?id=" + getPackageName();
        linkpromocion.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(linkpromocion, "Share App Via"));
    }

    /**
     * Shows the fixed policy text, rendered from HTML so the bold numbers and line breaks appear;
     * Ok only closes the dialog.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
