package gr.pelmeria.mscvisualizer.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * Font and text color of a target or message. Either may be null, and is then left as it is.
 */
public class Style {

	private Font font;
	private Color color;

	public Style(Font font, Color color) {
		this.font = font;
		this.color = color;
	}

	public Font getFont() {
		return font;
	}

	public Color getColor() {
		return color;
	}

	public void applyTo(Component component) {
		if (font != null) {
			component.setFont(font);
		}
		if (color != null) {
			component.setForeground(color);
		}
	}
}
