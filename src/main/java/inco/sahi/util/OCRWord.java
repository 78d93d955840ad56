/*
 * Holds one recognised word with the edges of its bounding box and its confidence, and maps the
 * centre of the box back to full-resolution coordinates when recognition ran on a scaled image.
 */
package inco.sahi.util;

public class OCRWord {
	
	private String word;
	private int left;
	private int right;
	private int top;
	private int bottom;
	private double confidence;
	
	/**
	 * Every getCentre call reuses this array, so a previously returned array changes on the next
	 * call.
	 */
	private int[] centrePosition = new int[2];
	
	public OCRWord(String word, int left, int right, int top, int bottom, double confidence) {
		super();
		this.word = word;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.confidence = confidence;
	}
	
	public String getWord() {
		return word;
	}
	
	public int getLeft() {
		return left;
	}
	
	public int getRight() {
		return right;
	}
	
	public int getTop() {
		return top;
	}
	
	public int getBottom() {
		return bottom;
	}
	
	public double getConfidence() {
		return confidence;
	}
	
	/**
	 * Takes the midpoint of the box and divides it by the scale. For example, left 100 and right
	 * 200 give x 150, which becomes 300 at 50 percent. Results are truncated toward zero.
	 */
	public int[] getCentre(int imageScalePercentage){
		double scale = imageScalePercentage / 100.0;
		// Calculate the centre of the defining rectangle
		final int x = getLeft() + (getRight() - getLeft()) / 2;
		final int y = getTop() + (getBottom() - getTop()) / 2;
		// Relate the centre to the full resolution image co-ordinate system
		centrePosition[0] = (int) (x / scale);
		centrePosition[1] = (int) (y / scale);
		return centrePosition;
	}

}
