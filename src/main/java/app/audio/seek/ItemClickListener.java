/*
 * Handles a tap on one row of the audio list. It makes that row the only selected one, refreshes
 * the activity's selection and loads the row's audio if it differs from the last tapped row. It
 * also sets autoPlay, which SoundFileLoader's callback checks before starting playback.
 */
package app.audio.seek;

import android.view.View;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_3;

public class ItemClickListener implements View.OnClickListener {
    public final PCPE_Act_3.AudioAdapter owner;
    public final int position;

    public ItemClickListener(PCPE_Act_3.AudioAdapter adapter, int index) {
        owner = adapter;
        position = index;
    }

    @Override
    public void onClick(View view) {
        // Clearing before putting keeps exactly one selected entry in the map.
        owner.selectedItems.clear();
        owner.selectedItems.put(position, true);
        PCPE_Act_3.updateSelection(owner.activity, -1);
        // Load the audio only when another item is chosen
        if (owner.selectedPosition != position) {
            owner.activity.selectedAudio = owner.activity.audioList.get(position);
            owner.activity.selectedAudioPath = owner.activity.selectedAudio.path;
            PCPE_Act_3.loadSelectedAudio(owner.activity);
        }
        // Set only after the comparison, so tapping the same row twice loads nothing the second
        // time.
        owner.selectedPosition = position;
        owner.activity.autoPlay = true;
        owner.notifyDataSetChanged();
    }
}
