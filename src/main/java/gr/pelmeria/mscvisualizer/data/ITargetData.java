package gr.pelmeria.mscvisualizer.data;

/**
 * One participant of the chart.
 */
public interface ITargetData {

	String getName();

	/**
	 * Returns null when the target has no style.
	 */
	Style getStyle();
}
