package in.co.torlevia.distributed;

/**
 * Named accessors over the InfoBase map for noise-load settings. Every value is a string, so min,
 * max, incrementBy and interval need parsing by callers. A key that was never set returns null.
 */
public class NoiseInfoBase extends InfoBase {

	public void setOriginalNoisePath(String value) {
		map.put("originalNoisePath", value);
	}

	/**
	 * @return - the noise path before modifications
	 */
	public String originalNoisePath() {
		return map.get("originalNoisePath");
	}
	public void setNoisePath(String value) {
		map.put("noisePath", value);
	}

	/**
	 * @return - the noise path to execute
	 */
	public String noisePath() {
		return map.get("noisePath");
	}

	public void setNoiseBrowserType(String value) {
		map.put("noiseBrowserType", value);
	}

	/**
	 * @return - the noise browser types comma separated
	 */
	public String noiseBrowserType() {
		return map.get("noiseBrowserType");
	}

	public void setMin(String value) {
		map.put("min", value);
	}

	/**
	 * @return - starting number of noise instances
	 */
	public String min() {
		return map.get("min");
	}

	public void setMax(String value) {
		map.put("max", value);
	}

	/**
	 * @return - final number of noise instances
	 */
	public String max() {
		return map.get("max");
	}

	public void setIncrementBy(String value) {
		map.put("incrementBy", value);
	}

	/**
	 * @return - by how much to increase next time in case max is not reached
	 */
	public String incrementBy() {
		return map.get("incrementBy");
	}

	public void setInterval(String value) {
		map.put("interval", value);
	}

	/**
	 * @return - the interval desired between scaling up the instances for a suit
	 *        configuration
	 */
	public String interval() {
		return map.get("interval");
	}
	
}
