/*
 * Lets the user pick a song from the device's MediaStore audio list, view its waveform, play it
 * and mark start and end points, then saves that stretch and starts the video build. onCreate
 * fills audioList and wires the waveform touch handler and the play and save buttons; taps on rows
 * go to ItemClickListener. loadSelectedAudio runs SeekTestThread and then SoundFileLoader, and
 * both are given the activity itself. startPos, endPos, offset and maxPos are waveform pixels:
 * updateDisplay clamps the scroll and passes them to WaveformView, while FileCopyThread receives
 * them converted to frames and the media player receives them converted to milliseconds.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsavel.lib.album.MyApplication;
import com.velsavel.lib.album.service.CreateVideoService;
import com.velsavel.lib.album.view.WaveformView;

import java.io.File;
import java.util.ArrayList;

import app.audio.seek.CancelDialogListener;
import app.audio.seek.FileCopyThread;
import app.audio.seek.FinishOnClickListener;
import app.audio.seek.ItemClickListener;
import app.audio.seek.ProgressUpdater;
import app.audio.seek.SeekTestThread;
import app.audio.seek.SoundFile;
import app.audio.seek.SoundFileLoader;
import app.media.storage.FileUtils;
import app.photo.album.data.model.AlbumTask;

/**
 * Music screen: lists the audio files of MediaStore, loads the tapped one (waveform and media
 * player), plays it, lets the user choose a range on the waveform (a tap moves the nearer marker,
 * a drag scrolls) and saves that range as the music of the video.
 */
public class PCPE_Act_3 extends AppCompatActivity {
    public final ArrayList<AudioItem> audioList = new ArrayList<>();
    public AudioItem selectedAudio;
    public String selectedAudioPath;
    public File audioFile;
    public SoundFile soundFile;
    public MediaPlayer mediaPlayer;
    public ProgressDialog progressDialog;
    public Handler handler;
    public WaveformView waveformView;
    public AudioAdapter adapter;
    public Button playButton;
    /**
     * Set to true when a load starts and back to false in onDestroy.
     */
    public boolean loadingKeepGoing;
    public long loadingLastUpdateTime;
    public boolean autoPlay;
    public boolean canSeekAccurately;
    public boolean isPlaying;
    public boolean touchDragging;
    public float waveformScale = 1f;
    /**
     * maxPos is the waveform's full width in pixels; startPos and endPos are the markers, and they
     * are compared with offset plus a touch x.
     */
    public int maxPos;
    public int startPos;
    public int endPos;
    /**
     * Both stay -1 until startPlayback first runs; playEndPos is where updateDisplay stops
     * playback.
     */
    public int playStartPos = -1;
    public int playEndPos = -1;
    /**
     * offset is the first waveform pixel on screen, and offsetGoal is where touch or playback
     * wants it; updateDisplay clamps the goal into offset.
     */
    public int offset;
    public int offsetGoal;
    public int scrollVelocity;
    private float touchStartX;
    private int touchStartOffset;
    /**
     * Posted every 30 ms while playing, so the playback line moves without any touch input.
     */
    private final Runnable displayUpdater = new Runnable() {
        @Override
        public void run() {
            updateDisplay();
        }
    };

    public static class AudioItem {
        public String path;
        public String title;

        public AudioItem(String path, String title) {
            this.path = path;
            this.title = title;
        }
    }

    public static class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PCPE_Act_3 activity;
        /**
         * Rows whose position is true here get a light blue background; all other rows are
         * transparent.
         */
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
        public int selectedPosition = -1;

        public AudioAdapter(PCPE_Act_3 activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pcpe_music_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(activity.audioList.get(position).title);
            holder.itemView.setBackgroundColor(selectedItems.get(position) ? 0xFFB3E5FC : 0x00000000);
            // A new listener on each bind carries the position that the row now shows.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return activity.audioList.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_music);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        handler = new Handler();
        waveformView = findViewById(R.id.pcpe_waveform);
        waveformView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Records the finger and scroll position at touch down, so that moves are measured
                // from there and not from the last event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDragging = true;
                    touchStartX = event.getX();
                    touchStartOffset = offset;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The view scrolls against the finger. With offset 200 at touch down and x
                    // going from 300 to 250, the goal becomes 250; updateDisplay then clamps it.
                    offsetGoal = touchStartOffset + (int) (touchStartX - event.getX());
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchDragging = false;
                    // A tap (no drag) moves the nearer marker there.
                    if (Math.abs(event.getX() - touchStartX) < 10) {
                        int pos = Math.min(maxPos, offset + (int) event.getX());
                        if (Math.abs(pos - startPos) < Math.abs(pos - endPos)) {
                            startPos = pos;
                        } else {
                            endPos = pos;
                        }
                    }
                }
                // Returning true claims the gesture, so the move and up events keep coming to this
                // listener.
                updateDisplay();
                return true;
            }
        });
        playButton = findViewById(R.id.pcpe_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While playing, the button pauses and hides the playback line; otherwise it plays
                // from the start marker.
                if (isPlaying) {
                    updateSelection(PCPE_Act_3.this, -1);
                } else {
                    startPlayback(startPos);
                }
            }
        });
        findViewById(R.id.pcpe_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing can be saved until a sound file has been loaded.
                if (soundFile == null) {
                    return;
                }
                // Playback stops before the copy starts.
                updateSelection(PCPE_Act_3.this, -1);
                FileUtils.appDirectory.mkdirs();
                // The millisecond timestamp gives each saved clip its own file name in the app
                // folder.
                String path = new File(FileUtils.appDirectory, "music_" + System.currentTimeMillis() + ".wav").getPath();
                progressDialog = new ProgressDialog(PCPE_Act_3.this);
                progressDialog.setMessage(getString(R.string.pcpe_music_saving));
                // The dialog cannot be dismissed, so the user cannot act while the copy is still
                // writing.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The markers are passed as frames, the unit that SoundFile.writeFile slices by.
                new FileCopyThread(PCPE_Act_3.this, path, waveformView.toFrames(startPos), waveformView.toFrames(endPos), adapter.selectedPosition, selectedAudio.title).start();
            }
        });
        // Sorted by title; column 0 is the file path and column 1 is the title, which is how
        // AudioItem is built below.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE}, null, null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                audioList.add(new AudioItem(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        RecyclerView list = findViewById(R.id.pcpe_audio_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending updater stops updateDisplay from touching a player that has been
        // released.
        loadingKeepGoing = false;
        handler.removeCallbacks(displayUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Stops playback and puts the waveform's playback line at playbackPos (-1 hides it).
     */
    public static void updateSelection(PCPE_Act_3 activity, int playbackPos) {
        // Pausing happens only while playing, so this is also safe to call when nothing is
        // playing; the line position is still applied.
        if (activity.isPlaying) {
            activity.mediaPlayer.pause();
            activity.isPlaying = false;
            activity.playButton.setText(R.string.pcpe_music_play);
        }
        activity.waveformView.setPlayback(playbackPos);
        activity.updateDisplay();
    }

    /**
     * Loads activity.selectedAudioPath behind a cancellable progress dialog: the seek test creates
     * the media player, then the sound file is decoded, so that autoPlay finds the player.
     */
    public static void loadSelectedAudio(PCPE_Act_3 activity) {
        // Any previous song's player is released before a new one is loaded.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        activity.audioFile = new File(activity.selectedAudioPath);
        activity.loadingLastUpdateTime = System.currentTimeMillis();
        activity.loadingKeepGoing = true;
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle(R.string.pcpe_music_loading);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setOnCancelListener(new CancelDialogListener(activity));
        activity.progressDialog.show();
        // The waiter thread joins the seek test before starting the loader, so the two never run
        // at the same time. If the join is interrupted, the loader starts anyway.
        final Thread seekTest = new SeekTestThread(activity);
        final Thread loader = new SoundFileLoader(activity, new ProgressUpdater(activity));
        seekTest.start();
        new Thread() {
            @Override
            public void run() {
                try {
                    seekTest.join();
                } catch (InterruptedException e) {
                }
                loader.start();
            }
        }.start();
    }

    public static void showErrorDialog(PCPE_Act_3 activity, CharSequence title, CharSequence message, Exception e) {
        // The error is logged before the dialog shows; the dialog's only button is handled by
        // FinishOnClickListener.
        Log.e("PCPE_Act_3", title + ": " + message, e);
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(activity)).show();
    }

    /**
     * The saved range becomes the music of the video, which CreateVideoService makes while
     * PCPE_Act_12 shows its progress.
     */
    public static void afterSavingFile(PCPE_Act_3 activity, CharSequence title, String outPath, File outputFile, int position) {
        // The saved clip's path becomes the new task's music. The service starts before the
        // progress screen opens, and finish removes this screen from the back stack.
        MyApplication.instance.setTask(new AlbumTask(outPath));
        activity.startService(new Intent(activity, CreateVideoService.class));
        activity.startActivity(new Intent(activity, PCPE_Act_12.class));
        activity.finish();
    }

    /**
     * Draws the selection and, while playing, follows the playback position and stops at the
     * end of the played range.
     */
    public void updateDisplay() {
        if (isPlaying) {
            // getCurrentPosition is in milliseconds and toPixels takes seconds, hence the division
            // by 1000.0.
            int now = waveformView.toPixels(mediaPlayer.getCurrentPosition() / 1000.0);
            waveformView.setPlayback(now);
            if (!touchDragging) {
                // Keeps the playback line centred unless the user is dragging, in which case the
                // drag controls the scroll.
                offsetGoal = now - waveformView.getWidth() / 2;
            }
            // Playback stops at the end of the played range, or when the player has stopped by
            // itself, such as at the end of the file.
            if (now >= playEndPos || !mediaPlayer.isPlaying()) {
                updateSelection(this, -1);
                return;
            }
            // Removing the updater before posting keeps just one 30 ms chain running, even when
            // other calls reach here.
            handler.removeCallbacks(displayUpdater);
            handler.postDelayed(displayUpdater, 30);
        }
        // Keeps the view inside the waveform. With maxPos 1000, a width of 400 and a goal of 700,
        // offset becomes 600; when the waveform is narrower than the view, offset becomes 0.
        offset = Math.max(0, Math.min(offsetGoal, maxPos - waveformView.getWidth()));
        waveformView.setParameters(startPos, endPos, offset);
    }

    /**
     * Plays from startPosition to the end marker, or to the end of the file when it starts at or
     * after that marker.
     */
    public void startPlayback(int startPosition) {
        if (mediaPlayer == null) {
            return;
        }
        playStartPos = startPosition;
        // Starting before the end marker plays up to it. With endPos 400, starting at 100 stops at
        // 400, but starting at 500 plays to maxPos.
        playEndPos = startPosition < endPos ? endPos : maxPos;
        // The pixel position is turned into milliseconds for the player.
        mediaPlayer.seekTo(waveformView.toMillis(playStartPos));
        mediaPlayer.start();
        isPlaying = true;
        playButton.setText(R.string.pcpe_music_pause);
        updateDisplay();
    }
}
