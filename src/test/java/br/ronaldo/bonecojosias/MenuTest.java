/*
 * Drives the Menu activity under Robolectric and checks five things: the startup clip and
 * permission request, the tip that alternates every ten seconds, each button's clip rotation, the
 * prize clips after rewarded videos, and the share button's permission gate. Time moves only when
 * a test idles the main looper's shadow, so timers, posted ad loads and clip completion happen
 * exactly then. The tests rely on the media info set before each one, and tocando turns a player
 * back into the raw clip name it came from.
 */
package br.ronaldo.bonecojosias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static final String DICA_IMAGEM = "DICA: Clique na imagem acima e ouça um audio exclusivo";

    @Before
    public void midia() {
        // Gives every source a 1000 ms duration and no preparation delay, so players prepare at
        // once and a clip completes after one second of looper time, which the two-second idle in
        // the button test depends on.
        ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Maps the resource id the shadow recorded as the player's source to its entry name, so it
     * only works for players created from a raw resource id.
     */
    static String tocando(Activity tela, MediaPlayer mp) {
        return tela.getResources().getResourceEntryName(shadowOf(mp).getSourceResId());
    }

    @Test
    public void inicio() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();

        assertEquals(DICA_IMAGEM, ((TextView) menu.findViewById(R.id.anun)).getText().toString());
        assertEquals("eusou1", tocando(menu, menu.mp));
        assertTrue(menu.mp.isPlaying());
        assertNull(menu.getSupportActionBar());
        assertNotNull(menu.findViewById(R.id.adView));
        assertNotNull(menu.findViewById(R.id.adView2));
        // The startup request asks first for write-external-storage;
        // compartilharPedePermissaoOuAbreALista later answers this same request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void dicaMudaACada10Segundos() {
        ActivityController<Menu> tela = Robolectric.buildActivity(Menu.class).setup();
        TextView dica = tela.get().findViewById(R.id.anun);

        // At nine seconds the first tip still shows, the tenth second swaps it, and ten more swap
        // it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(DICA_IMAGEM, dica.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("DICA: Aperte os botões mais de uma vez!", dica.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(DICA_IMAGEM, dica.getText().toString());

        // a closed screen stops its tips
        tela.destroy();
        // The next swap would come at thirty seconds, so an unchanged text shows the timer stopped
        // with the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(DICA_IMAGEM, dica.getText().toString());
    }

    @Test
    public void botoesTocamSeusClipesEmOrdemEParamOAnterior() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // Each row pairs a button with its clips in click order; names may repeat, as
        // marcelo_garota_programa and pobre_adotado do, because this is a play order, not a set.
        Object[][] botoes = {
                {R.id.btn_1, "oioioioi bulimia_top sapo_lava_pe"},
                {R.id.btn_2, "eusou1 eusou2 eusou3 eusou_troca_troca"},
                {R.id.btn_3, "fala_fiote1 fala_fiote2"},
                {R.id.btn_4, "risada1 risada2 risada3"},
                {R.id.btn_5, "marcelo_calcinha marcelo_jiujitsu marcelo_garota_programa marcelo_abusador"
                        + " marcelo_penis_boca marcelo_garota_programa marcelo_masturbando marcelo_namora"},
                {R.id.btn_6, "sua_mae vai_se_ferrar chupa_meu_bigode travesti_alado pobre_adotado desgracada"
                        + " eu_vou_ir_na_sua_casa papai_morreu sua_estelionataria matar_todos_nos sua_irma"
                        + " pobre_adotado matar_sua_familia amamente_seu_filho oi_luquinhas acelera_bingulim"
                        + " brigadeiro_colher fique_longe_drogas cala_boca cheddar_mamilo"},
                {R.id.btn_7, "vem_chegando_boate1 vem_chegando_boate2"},
                {R.id.btn_8, "pitbull_feliz mundo_de_dst vovo cadeirantes_piada balanco_piada mamaezinha_piada"},
        };
        // One activity serves all buttons, so each button's first click must still give its own
        // first clip after other buttons were pressed; btn_2 starts at eusou1 even though eusou1
        // already played at startup.
        for (Object[] botao : botoes) {
            List<String> esperados = new ArrayList<>(Arrays.asList(((String) botao[1]).split(" ")));
            // The added name forces one extra click that must wrap to the start: for btn_3,
            // fala_fiote1, fala_fiote2, fala_fiote1.
            esperados.add(esperados.get(0));
            List<String> tocados = new ArrayList<>();
            for (int toque = 0; toque < esperados.size(); toque++) {
                // Kept so that after the click its shadow can show END, the state of a released
                // player.
                MediaPlayer anterior = menu.mp;
                menu.findViewById((Integer) botao[0]).performClick();
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(anterior).getState());
                assertTrue(menu.mp.isPlaying());
                tocados.add(tocando(menu, menu.mp));
            }
            assertEquals(esperados, tocados);
        }

        // a clip that ended on its own is freed too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The last clip started more than a second ago, so it has completed by itself, yet it is
        // released only by the next click.
        MediaPlayer terminado = menu.mp;
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(terminado).getState());
        menu.findViewById(R.id.btn_1).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(terminado).getState());
    }

    @Test
    public void videoPremiadoTocaUmPremioACadaVideo() {
        // Only create runs, and the ad load is posted to the main looper, so no video is loaded at
        // the first click, which must leave the startup player playing.
        Menu menu = Robolectric.buildActivity(Menu.class).create().get();
        MediaPlayer inicial = menu.mp;
        menu.findViewById(R.id.imagem).performClick();
        assertTrue(inicial == menu.mp && inicial.isPlaying());

        List<String> tocados = new ArrayList<>();
        for (int video = 0; video < 4; video++) {
            // Idling runs the posted load, so the next click shows the ad, which rewards at once
            // and plays a prize.
            shadowOf(Looper.getMainLooper()).idle();
            menu.findViewById(R.id.imagem).performClick();
            tocados.add(tocando(menu, menu.mp));
        }
        assertEquals(Arrays.asList("tchau", "premio22", "premio33", "tchau"), tocados);

        menu.onRewardedVideoAdFailedToLoad(3);
        assertEquals("Falha ao carregar o video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compartilharPedePermissaoOuAbreALista() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        ShadowActivity tela = shadowOf(menu);
        // the user turns down the request made at the start
        tela.receiveResult(tela.getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());

        // Without the permission, a click must start only a new permission request, as the null
        // from the second read shows.
        menu.findViewById(R.id.btn_compar).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tela.getNextStartedActivity().getAction());
        assertNull(tela.getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu.findViewById(R.id.btn_compar).performClick();
        assertEquals(compartilhar.class.getName(), tela.getNextStartedActivity().getComponent().getClassName());
    }
}
