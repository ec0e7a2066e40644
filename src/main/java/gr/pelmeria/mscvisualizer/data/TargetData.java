/*
 * Keeps a target's name and style as passed in and returns them unchanged; a null style stays
 * null.
 */
package gr.pelmeria.mscvisualizer.data;

public class TargetData implements ITargetData {

	private String name;
	private Style style;

	public TargetData(String name, Style style) {
		this.name = name;
		this.style = style;
	}

	public String getName() {
		return name;
	}

	public Style getStyle() {
		return style;
	}
}
