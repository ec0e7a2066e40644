/*
 * Lets the user pick new text and background colours for any component through a small modal-less
 * dialog. setColor opens the dialog, which shows an OK button styled with the component's current
 * colours above two ColorSelector rows. Each selector's action only restyles that OK button as a
 * preview, so the component keeps its old colours until OK is clicked. Clicking OK copies the
 * button's colours onto the component and disposes the dialog.
 */
package gr.pelmeria.mscvisualizer.display.colorchooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

public class ColorChooser extends JDialog implements ActionListener {

	private static final long serialVersionUID = 6827285848124630981L;
	private Component component;
	private JButton previewer;
	ColorSelector textColorSelector;
	ColorSelector backColorSelector;

	public static void setColor(Component c) {
		new ColorChooser(c).setVisible(true);
	}

	/**
	 * Climbs the parent chain to the nearest enclosing Frame to use as the dialog owner; returns
	 * null when the component has no Frame ancestor.
	 */
	static Frame getFrame(Component c) {
		Component f = c;
		while (f != null && !(f instanceof Frame)) {
			f = f.getParent();
		}
		return (Frame) f;
	}

	public ColorChooser(Component c) {
		super(getFrame(c), "Color Chooser");
		this.component = c;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLocationRelativeTo(c);
		// One column of three rows, in order: preview button, text colour selector, background
		// colour selector.
		setLayout(new GridLayout(3, 1));
		Color textColor = c.getForeground();
		Color backColor = c.getBackground();
		add(previewer = createPreviewer("OK", textColor, backColor));
		add(textColorSelector = createColorSelector("Text Color", textColor));
		add(backColorSelector = createColorSelector("Back Color", backColor));
		pack();
	}

	private JButton createPreviewer(String text, Color textColor, Color backColor) {
		JButton sample = new JButton(text);
		sample.setForeground(textColor);
		sample.setBackground(backColor);
		sample.addActionListener(this);
		return sample;
	}

	private ColorSelector createColorSelector(String title, Color initialColor) {
		ColorSelector colorSelector = new ColorSelector(title, initialColor);
		colorSelector.addActionListener(this);
		return colorSelector;
	}

	/**
	 * Selector events only restyle the preview button; the target component changes only when the
	 * preview button itself is clicked.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == previewer) {
			component.setBackground(previewer.getBackground());
			component.setForeground(previewer.getForeground());
			dispose();
		} else if (source == textColorSelector) {
			previewer.setForeground(textColorSelector.getColor());
		} else if (source == backColorSelector) {
			previewer.setBackground(backColorSelector.getColor());
		}
	}

}
