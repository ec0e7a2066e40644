package gr.pelmeria.mscvisualizer.display.message;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class InfoWindow extends JDialog {

	private static final long serialVersionUID = -4414006720732400480L;

	/**
	 * Constructor of class Infowindow
	 * @param title title of the window
	 * @param content content(info to be displayed)
	 * @param message Message which was clicked
	 */
	public InfoWindow(String title, String content, Message message) {
		// The text area sits in a scroll pane, so info longer than the 400x300 window scrolls.
		JScrollPane scrollPane = new JScrollPane(new JTextArea(content));
		scrollPane.setBorder(null);
		add(scrollPane);
		setTitle(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Placed relative to the clicked message label.
		setLocationRelativeTo(message);
		setPreferredSize(new Dimension(400, 300));
		pack();
	}

}
