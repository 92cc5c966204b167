/*
 * Wraps a SoundPool that plays up to 16 sounds at once on the music stream. loadSound turns a
 * resource into a pool sample id, and that id is what playSound needs. Sounds play at half volume
 * on both channels at normal rate.
 */
package brarivex.com.es.sietemybj;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {
	
	private float playbackRate = 1.0f;
	private float leftVolume = 0.5f;
	private float rightVolume = 0.5f;
	private SoundPool soundPool;
	private Context context;

	public SoundPlayer(Context context) {

		this.soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
		this.context = context;
	}

	public int loadSound(int soundId) {
		return this.soundPool.load(context, soundId, 1);
	}

	public int playSound(int soundId,int repeat) {
		return soundPool.play(soundId, leftVolume, rightVolume, 1, repeat, playbackRate);
	}

}
