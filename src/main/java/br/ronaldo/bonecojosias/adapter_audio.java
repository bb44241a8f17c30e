/*
 * Builds one list row per classe_audio entry, holding the clip name, a play button and a share
 * button. Play turns the entry's name back into a raw resource id, frees the adapter's single
 * MediaPlayer and starts a new one, so only one clip plays at a time. compartilhar frees that same
 * player in its onDestroy. Share copies the raw resource to a .mp3 file named after the entry in
 * external storage, then opens a chooser with a send intent that points at that file.
 */
package br.ronaldo.bonecojosias;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class adapter_audio extends BaseAdapter  {

    /**
     * Static, so every adapter shares it, and each constructor call replaces it with the inflater
     * from the given activity.
     */
    private static LayoutInflater inflater=null;
    /**
     * Starts as an empty player, so the first play click has an object to release. Each play click
     * replaces it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private List<classe_audio> audios;
    private Context context;

    //Classe é responsavel pela listview

    public adapter_audio(List<classe_audio> audios, Activity a) {
        this.audios = audios;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = a;
    }

    public int getCount() {
        // Returns the list size, but reports 1 row even when the list is empty.
        return audios.size()>0?audios.size():1;
    }

    /**
     * Returns the position itself, not the classe_audio entry.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View vi = inflater.inflate(R.layout.item_lista, null);
        ViewHolder holder = new ViewHolder();
        holder.descricao = (TextView) vi.findViewById(R.id.nome_au);
        holder.comp = (ImageButton)vi.findViewById(R.id.compa);
        holder.play = (ImageButton)vi.findViewById(R.id.ouvir);

        vi.setTag(holder);
        final classe_audio audio = audios.get(position);
        holder.descricao.setText(audio.getNome());

        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is looked up as a raw resource in this package; compartilhar takes the
                // names from R.raw field names, so each one resolves.
                int resID = context.getResources().getIdentifier(audio.getNome(),  "raw",  context.getPackageName());
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.reset(); // stop and press play again from the starting
                }
                mediaPlayer.release();
                // Built from the application context, so the player does not hold on to the
                // activity.
                mediaPlayer = MediaPlayer.create(context.getApplicationContext(), resID);
                mediaPlayer.start();
            }
        });

        holder.comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both streams are closed when the copy ends, also when it fails.
                try (InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(audio.getNome(),  "raw",  context.getPackageName()));
                    FileOutputStream fileOutputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), audio.getNome()+".mp3"))) {
                    // Copies in 1 KB chunks. read returns -1 at the end of the stream, which ends
                    // the loop.
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while ((length = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                // The file URI uses the same directory and name as the file written above.
                share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + Environment.getExternalStorageDirectory() +"/"+ audio.getNome()+".mp3"));
                share.setType("audio/*");
                context.startActivity(Intent.createChooser(share, audio.getNome()));

            }
        });

        return vi;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == 2){
            if(resultCode == Activity.RESULT_OK){
                data.getStringExtra("result");
            }
        }
    }

    public static class ViewHolder {
        public TextView descricao;
        ImageButton play;
        ImageButton comp;
    }
}
