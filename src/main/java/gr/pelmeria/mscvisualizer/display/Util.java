/*
 * Static helpers for the display code: a string test that treats null as empty, and a bold or
 * plain switch that keeps font family and size.
 */
package gr.pelmeria.mscvisualizer.display;

import java.awt.Component;
import java.awt.Font;

public class Util {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Keeps the component's font, bold or plain.
	 */
	public static void setFontBold(Component component, boolean bold) {
		component.setFont(component.getFont().deriveFont(bold ? Font.BOLD : Font.PLAIN));
	}
}
