/*
 * Runs a fullscreen soundboard screen in which each button handler frees the shared player through
 * paraAudio, creates a new player for the next clip in that button's cycle and advances the
 * button's own index, so repeated presses step through a fixed playlist and then wrap to its first
 * clip. One mp field is shared by every handler, by onRewarded and by onDestroy, so each handler
 * calls paraAudio before it replaces the player. onCreate loads two banner ads and a rewarded
 * video ad. Finishing the video plays a prize clip from its own cycle, and closing it loads a
 * fresh rewarded ad. A Handler-driven Runnable rotates tip text in the label, and compar opens the
 * sharing list only once storage write permission is held.
 */
package br.ronaldo.bonecojosias;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the rewarded video listener, so ad events arrive as the callbacks at the end of
 * the class.
 */
public class Menu extends AppCompatActivity implements RewardedVideoAdListener{
    /**
     * Two banner views, each loaded with its own request in onCreate.
     */
    private AdView mAdView,mAdView1;
    /**
     * Rewarded ad instance shown by anu; onRewardedVideoAdClosed fetches it again and reloads it.
     */
    private RewardedVideoAd mAd;

    /**
     * Request code sent with the storage permission request in checkAndRequestPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * onCreate looks up only button1 to button8; button9 to button12 are never assigned here.
     */
    Button button1,button2,button3,button4,button5,button6,button7,button8,button9,button10,button11,button12;
    /**
     * onCreate creates this player before any click can run, so the first paraAudio call finds a
     * player to stop and release.
     */
    MediaPlayer mp ;
    TextView label;
    /**
     * Flag that flips between 1 and 0 to choose which tip the runnable shows next.
     */
    int controle;

    /**
     * Each index holds the 1-based position of the next clip in its button's cycle. A handler
     * plays the clip for the current value, then increments it, or sets it back to 1 after its
     * last case.
     */
    int marceloIndex = 1;
    int eusouIndex = 1;
    int falaFioteIndex = 1;
    int risadaIndex = 1;
    int binbinIndex = 1;
    int piadaIndex = 1;
    int calaBocaIndex =1;
    int premioIndex = 1;
    int oioiIndex = 1;

    private Handler handler = new Handler();

    /**
     * Alternates between the two tips and schedules itself again, so the label changes every 10
     * seconds (10000 ms) until onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(controle == 1){
                label.setText("DICA: Clique na imagem acima e ouça um audio exclusivo");
                controle = 0;
            }
            else {
                label.setText("DICA: Aperte os botões mais de uma vez!");
                controle = 1;
            }
            // Re-posting this same instance keeps the loop going and lets
            // handler.removeCallbacks(runnable) in onDestroy cancel it.
            handler.postDelayed(this, 10000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features and flags must be set before any content is added, so these calls come
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        label = (TextView) findViewById(R.id.anun);

        button1  = (Button) findViewById(R.id.btn_1);
        button2  = (Button) findViewById(R.id.btn_2);
        button3  = (Button) findViewById(R.id.btn_3);
        button4  = (Button) findViewById(R.id.btn_4);
        button5  = (Button) findViewById(R.id.btn_5);
        button6  = (Button) findViewById(R.id.btn_6);
        button7  = (Button) findViewById(R.id.btn_7);
        button8  = (Button) findViewById(R.id.btn_8);


        // The ads SDK is initialised with the app id before any banner or rewarded ad is
        // requested.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        // Asks for storage permission at startup and ignores the result; compar checks again
        // before opening the share screen.
        checkAndRequestPermissions();
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView1 = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest1= new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        // Set before the runnable is first posted, so the first tip shown is the one about tapping
        // the image.
        controle = 1;

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before the first load, so the load and reward callbacks reach
        // this activity.
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // Plays eusou1 on start without advancing eusouIndex, so the first press of eusou plays
        // eusou1 again.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.eusou1);
        mp.start();
        // post runs the runnable on the main thread at the next turn of the loop, showing the
        // first tip at once.
        handler.post(runnable);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void compar(View v){
        if (checkAndRequestPermissions()) {
            Intent ia = new Intent(this, compartilhar.class);
            startActivity(ia);
        }
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is granted; otherwise it requests the missing
     * permission and returns false at once, before the user answers. The list holds at most one
     * entry here.
     */
    private boolean checkAndRequestPermissions() {
        int    storage = ContextCompat.checkSelfPermission(this,  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add( Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Shows the rewarded video only once it has loaded; a tap before that does nothing.
     */
    public void anu(View v){
        if(mAd.isLoaded()) {
            mAd.show();
        }
    }

    /**
     * Requests a rewarded video for the ad unit id. It runs at startup and again after each video
     * closes.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    /**
     * Stops and frees the current player before a new clip is created, so two clips never overlap.
     * It releases the player whether or not it is still playing, and after a release mp must be
     * reassigned before it is used again.
     */
    public void paraAudio(){
        // pause and reset run only while a clip is playing, but release runs every time, so the
        // current player is always unusable after this call.
        if (mp.isPlaying()) {
            mp.pause();
            mp.reset();
        }
        mp.release();
    }

    /**
     * Public methods that take one View, like this one, have the signature the framework needs for
     * handlers named in a layout's onClick attribute. The cycle here has three steps: oioioioi,
     * bulimia_top, sapo_lava_pe, then back to the first.
     */
    public void oioi(View v){
        paraAudio();
        switch (oioiIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.oioioioi);
                mp.start();
                ++oioiIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.bulimia_top);
                mp.start();
                ++oioiIndex;
                break;
            case 3:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.sapo_lava_pe);
                mp.start();
                oioiIndex = 1;
                break;
            default:
                eusouIndex = 1;
                break;
        }
    }

    /**
     * The cycle has four clips. Presses one to five play eusou1, eusou2, eusou3,
     * eusou_troca_troca, then eusou1 again, because case 4 sets the index back to 1.
     */
    public void eusou(View v){
        paraAudio();
        switch (eusouIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.eusou1);
                mp.start();
                ++eusouIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.eusou2);
                mp.start();
                ++eusouIndex;
                break;
            case 3:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.eusou3);
                mp.start();
                ++eusouIndex;
                break;
            case 4:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.eusou_troca_troca);
                mp.start();
                eusouIndex = 1;
                break;
            // Reached only if eusouIndex holds a value outside 1 to 4; it resets the index without
            // starting a clip.
            default:
                eusouIndex = 1;
                break;
        }
    }

    /**
     * Alternates between two clips: case 1 moves the index to 2, and case 2 puts it back to 1.
     */
    public void falafiote(View v){
        paraAudio();
        switch (falaFioteIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.fala_fiote1);
                mp.start();
                ++falaFioteIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.fala_fiote2);
                mp.start();
                falaFioteIndex = 1;
                break;
            default:
                falaFioteIndex = 1;
                break;
        }
    }

    /**
     * The cycle has three clips; the third press sets the index back to 1.
     */
    public void risada(View v){
        paraAudio();
        switch (risadaIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.risada1);
                mp.start();
                ++risadaIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.risada2);
                mp.start();
                ++risadaIndex;
                break;
            case 3:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.risada3);
                mp.start();
                risadaIndex = 1;
                break;
            default:
                risadaIndex = 1;
                break;
        }
    }

    /**
     * The cycle has eight steps. marcelo_garota_programa sits at steps 3 and 6, so it plays twice
     * in each round.
     */
    public void marcelo(View v){
        paraAudio();
        switch (marceloIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.marcelo_calcinha);
                mp.start();
                ++marceloIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.marcelo_jiujitsu);
                mp.start();
                ++marceloIndex;
                break;
            case 3:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.marcelo_garota_programa);
                mp.start();
                ++marceloIndex;
                break;
            case 4:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.marcelo_abusador);
                mp.start();
                ++marceloIndex;
                break;
            case 5:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.marcelo_penis_boca);
                mp.start();
                ++marceloIndex;
                break;
            case 6:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.marcelo_garota_programa);
                mp.start();
                ++marceloIndex;
                break;
            case 7:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.marcelo_masturbando);
                mp.start();
                ++marceloIndex;
                break;
            case 8:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.marcelo_namora);
                mp.start();
                marceloIndex = 1;
                break;
            default:
                marceloIndex = 1;
                break;
        }
    }

    /**
     * The cycle has twenty steps, the longest here. pobre_adotado appears at steps 5 and 12, and
     * case 20 wraps the index to 1.
     */
    public void calaboca(View v){
        paraAudio();
        switch (calaBocaIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.sua_mae);
                mp.start();
                ++calaBocaIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.vai_se_ferrar);
                mp.start();
                ++calaBocaIndex;
                break;
            case 3:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.chupa_meu_bigode);
                mp.start();
                ++calaBocaIndex;
                break;
            case 4:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.travesti_alado);
                mp.start();
                ++calaBocaIndex;
                break;
            case 5:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.pobre_adotado);
                mp.start();
                ++calaBocaIndex;
                break;
            case 6:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.desgracada);
                mp.start();
                ++calaBocaIndex;
                break;
            case 7:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.eu_vou_ir_na_sua_casa);
                mp.start();
                ++calaBocaIndex;
                break;
            case 8:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.papai_morreu);
                mp.start();
                ++calaBocaIndex;
                break;
            case 9:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.sua_estelionataria);
                mp.start();
                ++calaBocaIndex;
                break;
            case 10:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.matar_todos_nos);
                mp.start();
                ++calaBocaIndex;
                break;
            case 11:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.sua_irma);
                mp.start();
                ++calaBocaIndex;
                break;
            case 12:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.pobre_adotado);
                mp.start();
                ++calaBocaIndex;
                break;
            case 13:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.matar_sua_familia);
                mp.start();
                ++calaBocaIndex;
                break;
            case 14:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.amamente_seu_filho);
                mp.start();
                ++calaBocaIndex;
                break;
            case 15:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.oi_luquinhas);
                mp.start();
                ++calaBocaIndex;
                break;
            case 16:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.acelera_bingulim);
                mp.start();
                ++calaBocaIndex;
                break;
            case 17:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.brigadeiro_colher);
                mp.start();
                ++calaBocaIndex;
                break;
            case 18:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.fique_longe_drogas);
                mp.start();
                ++calaBocaIndex;
                break;
            case 19:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.cala_boca);
                mp.start();
                ++calaBocaIndex;
                break;
            case 20:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.cheddar_mamilo);
                mp.start();
                calaBocaIndex = 1;
                break;
            default:
                calaBocaIndex = 1;
                break;
        }
    }

    /**
     * Alternates between two clips. Since case 1 increments the index and case 2 resets it,
     * binbinIndex only takes the values 1 and 2.
     */
    public void binbin(View v){
        paraAudio();
        switch (binbinIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.vem_chegando_boate1);
                mp.start();
                ++binbinIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.vem_chegando_boate2);
                mp.start();
                binbinIndex = 1;
                break;
        }
    }

    /**
     * The cycle has six clips; case 6 sets the index back to 1.
     */
    public void piada(View v){
        paraAudio();
        switch (piadaIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.pitbull_feliz);
                mp.start();
                ++piadaIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.mundo_de_dst);
                mp.start();
                ++piadaIndex;
                break;
            case 3:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.vovo);
                mp.start();
                ++piadaIndex;
                break;
            case 4:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.cadeirantes_piada);
                mp.start();
                ++piadaIndex;
                break;
            case 5:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.balanco_piada);
                mp.start();
                ++piadaIndex;
                break;
            case 6:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.mamaezinha_piada);
                mp.start();
                piadaIndex = 1;
                break;
            default:
                piadaIndex = 1;
                break;
        }
    }

    /**
     * The listener interface needs these callbacks; the loaded, opened and started events need no
     * action here.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Plays the next prize clip, with its own index cycling through tchau, premio22 and premio33.
     * compartilhar leaves premio22 and premio33 out of its list, so only this reward path plays
     * them.
     */
    @Override
       public void onRewarded(RewardItem reward) {
        paraAudio();
        switch (premioIndex) {
            case 1:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.tchau);
                mp.start();
                ++premioIndex;
                break;
            case 2:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.premio22);
                mp.start();
                ++premioIndex;
                break;
            case 3:
                mp = MediaPlayer.create(getApplicationContext(), R.raw.premio33);
                mp.start();
                premioIndex = 1;
                break;
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Gets the instance again, re-attaches the listener and starts a new load, so anu can show
        // a video next time.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    /**
     * Stops the tip rotation and frees the player when the screen closes.
     */
    @Override
    protected void onDestroy() {
        // Cancelling the runnable first stops it from writing to the label after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        mp.release();
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Shows a short toast when the video fails to load; the error code i is not used.
        Toast.makeText(this, "Falha ao carregar o video", Toast.LENGTH_SHORT).show();
    }

}
