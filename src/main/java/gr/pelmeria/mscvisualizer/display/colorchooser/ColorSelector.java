package gr.pelmeria.mscvisualizer.display.colorchooser;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * Button showing its title. Pressing it opens a color chooser at the current color; once a color
 * is chosen, it is kept and only then are the listeners told, with the selector as the source.
 */
public class ColorSelector extends JButton {

	private static final long serialVersionUID = 2410942163516466717L;
	private Color color;

	public ColorSelector(String title, Color initialColor) {
		super(title);
		this.color = initialColor;
	}

	public Color getColor() {
		return color;
	}

	@Override
	protected void fireActionPerformed(ActionEvent event) {
		Color chosen = JColorChooser.showDialog(this, getText(), color);
		if (chosen != null) {
			color = chosen;
			super.fireActionPerformed(event);
		}
	}
}
