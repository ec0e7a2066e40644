/*
 * Holds the message labels with absolute positioning on a white background; its preferred width
 * tracks the Displayer's width, while the preferred height comes from the default JPanel
 * calculation.
 */
package gr.pelmeria.mscvisualizer.display.message;

import gr.pelmeria.mscvisualizer.display.Displayer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

public class MessagePanel extends JPanel {

	private static final long serialVersionUID = -8567718973863326222L;
	private Displayer displayer;

	public MessagePanel(Displayer displayer) {
		this.displayer = displayer;
		setBackground(Color.WHITE);
		setLayout(null);
	}

	public Dimension getPreferredSize() {
		return new Dimension(displayer.getWidth(), super.getPreferredSize().height);
	}

}
