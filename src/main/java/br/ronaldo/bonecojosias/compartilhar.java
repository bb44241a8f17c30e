/*
 * Lists every clip in R.raw except premio11, premio22, premio33 and two other kinds of non-clip
 * field, showing them in a ListView backed by adapter_audio under a banner ad. The clip names come
 * from reflection over R.raw's fields, and the adapter later turns each name back into a resource
 * id to play or share it.
 */
package br.ronaldo.bonecojosias;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class compartilhar extends AppCompatActivity {
    ListView listView;
    public AdView mAdView;
    private static final String TAG = "dd";

    List<classe_audio> audios;
    adapter_audio adapter;

    // *******************************
    // Evento é executado no inicio da classe
    // *******************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compartilhar);
        listView = (ListView) findViewById(R.id.lis);
        // The ads SDK is initialised here as well, before this screen's banner request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        try {
            listRaw();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // *******************************
    // Evento recebe todos os arquivos da pasta raw e coloca-os em uma lista
    // *******************************
    public void listRaw() throws IllegalAccessException {

        audios = new ArrayList<>();
        // getFields returns the public fields without any guaranteed order, so the list order can
        // differ from the order of the resource files.
        Field[] fields = R.raw.class.getFields();
        for (int count = 0; count < fields.length; count++) {
            classe_audio cp = new classe_audio();
            Log.i("Raw Asset: ", fields[count].getName());
            cp.setNome(fields[count].getName());
            // The id is the field's position before filtering, so the kept entries can have gaps
            // in their ids.
            cp.setId(count);
            /*
                Variavel recebe somente valores válidos
             */
            if (!fields[count].getName().contains("$")  && !fields[count].getName().equals("serialVersionUID") && !fields[count].getName().equals("premio11") && !fields[count].getName().equals("premio22") && !fields[count].getName().equals("premio33"))
                audios.add(cp);
        }

        adapter = new adapter_audio(audios, this);
        listView.setAdapter(adapter);
    }

    // *******************************
    // Evento libera o audio da lista quando a tela fecha
    // *******************************
    @Override
    protected void onDestroy() {
        // Frees the adapter's current player. This needs listRaw to have set adapter during
        // onCreate.
        adapter.mediaPlayer.release();
        super.onDestroy();
    }
}
