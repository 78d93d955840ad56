/*
 * Uses the given map itself as its store, so setters write into the caller's map.
 */
package in.co.torlevia.distributed;

import java.util.Map;

public class NoiseInfo extends NoiseInfoBase {
	public NoiseInfo(Map<String, String> map) {
		this.map = map;
	}
}
