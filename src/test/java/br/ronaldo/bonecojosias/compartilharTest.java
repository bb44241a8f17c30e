/*
 * Opens compartilhar as a user would: it grants the storage permission, clicks Menu's share button
 * and launches compartilhar with the intent Menu started. It then reads each row's name into
 * nomes. Since nomes follows adapter order, nomes.indexOf gives the position for linha, which the
 * tests use to check the listed clips, the listen button and the share button.
 */
package br.ronaldo.bonecojosias;

import static br.ronaldo.bonecojosias.MenuTest.tocando;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class compartilharTest {
    compartilhar tela;
    ListView lista;
    List<String> nomes = new ArrayList<>();

    @Before
    public void abrirPeloMenu() {
        ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Granted first, because without it Menu's share button asks for the permission instead of
        // opening the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.btn_compar).performClick();
        tela = Robolectric.buildActivity(compartilhar.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        lista = tela.findViewById(R.id.lis);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            nomes.add(((TextView) linha(i).findViewById(R.id.nome_au)).getText().toString());
        }
    }

    /**
     * Passes no view to reuse, so each call builds a new row whose buttons act for that position.
     */
    View linha(int posicao) {
        return lista.getAdapter().getView(posicao, null, lista);
    }

    @Test
    public void listaOsClipesSemOsPremios() {
        // The two prize clips that rewarded videos play in Menu must be absent from the 47 rows.
        assertEquals(47, nomes.size());
        assertTrue(nomes.contains("eusou1") && nomes.contains("tchau") && nomes.contains("vovo"));
        assertFalse(nomes.contains("premio22") || nomes.contains("premio33"));
        assertNotNull(tela.findViewById(R.id.adView3));
    }

    @Test
    public void ouvirTocaOClipeDaLinhaEParaOAnterior() {
        // The adapter keeps its last started player in mediaPlayer.
        adapter_audio adapter = (adapter_audio) lista.getAdapter();
        linha(nomes.indexOf("risada2")).findViewById(R.id.ouvir).performClick();
        MediaPlayer primeiro = adapter.mediaPlayer;
        assertEquals("risada2", tocando(tela, primeiro));
        assertTrue(primeiro.isPlaying());

        linha(nomes.indexOf("vovo")).findViewById(R.id.ouvir).performClick();
        // Listening to a second row must release the first row's player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(primeiro).getState());
        assertEquals("vovo", tocando(tela, adapter.mediaPlayer));
        assertTrue(adapter.mediaPlayer.isPlaying());
    }

    @Test
    public void compartilharCopiaOClipeEAbreOSeletor() throws Exception {
        // The click must copy the raw clip to external storage as tchau.mp3 and start a chooser.
        linha(nomes.indexOf("tchau")).findViewById(R.id.compa).performClick();

        File copia = new File(Environment.getExternalStorageDirectory(), "tchau.mp3");
        try (InputStream clipe = tela.getResources().openRawResource(R.raw.tchau)) {
            assertArrayEquals(clipe.readAllBytes(), Files.readAllBytes(copia.toPath()));
        }
        Intent seletor = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, seletor.getAction());
        Intent envio = seletor.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("audio/*", envio.getType());
        assertEquals(Uri.fromFile(copia), envio.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
