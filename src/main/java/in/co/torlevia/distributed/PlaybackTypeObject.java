/*
 * Pairs a mode name and a required instance count with the playback type expected to supply them.
 * The constructor's capacity argument becomes the required count, and nothing changes after
 * construction.
 */
package in.co.torlevia.distributed;

public class PlaybackTypeObject {

	private String mode;
	private int requiredInstances;
	private PlaybackType playbackType;
	
	public PlaybackTypeObject(String mode, int capacity, PlaybackType playbackType){
		this.mode = mode;
		this.requiredInstances = capacity;
		this.playbackType = playbackType;
	}

	public String getMode() {
		return mode;
	}

	public int getRequiredInstances() {
		return requiredInstances;
	}

	public PlaybackType getPlaybackType() {
		return playbackType;
	}
}
