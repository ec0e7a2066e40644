/*
 * Draws a target's lifeline as a one-pixel-wide bordered label of fixed height, coloured from the
 * target's style or silver by default. updateLocation places it at the target's centre x and the
 * top of its container.
 */
package gr.pelmeria.mscvisualizer.display.target;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class TargetLifeLine extends JLabel {

	private static final long serialVersionUID = -8492997886459621237L;
	static final Color COLOR_SILVER = new Color(0xc0, 0xc0, 0xc0);
	private Target target;

	public TargetLifeLine(Target target, int height) {
		this.target = target;
		setSize(new Dimension(1, height));
		Color borderColor = COLOR_SILVER;
		if (target != null && target.getTargetData() != null && target.getTargetData().getStyle() != null && target.getTargetData().getStyle().getColor() != null) {
			borderColor = target.getTargetData().getStyle().getColor();
		}
		setBorder(BorderFactory.createLineBorder(borderColor));
	}

	public void updateLocation() {
		setLocation(target.getPosition(), 0);
	}
}
