/*
 * Lays out target labels in a row along the bottom of a white panel with absolute positioning.
 * setTargetObjects adds the labels and records the tallest height plus PADDING_TOP as the
 * preferred height. arrangeTargetObjects, run on every resize, spreads them across the width and
 * then has each target move its lifeline and messages.
 */
package gr.pelmeria.mscvisualizer.display.target;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

public class TargetPanel extends JPanel implements ComponentListener {

	private static final long serialVersionUID = -6400288429963732930L;

	private static final int PADDING_TOP = 3;
	private Target[] targets = new Target[0];
	private int height;

	public TargetPanel() {
		setBackground(Color.WHITE);
		this.addComponentListener(this);
		setLayout(null);
	}

	public void setTargetObjects(Target[] targetObjects) {
		height = 0;
		for (int i = 0; i < targetObjects.length; i++) {
			add(targetObjects[i]);
			if (targetObjects[i].getHeight() > height) {
				height = targetObjects[i].getHeight();
			}
		}
		targets = targetObjects;
		height += PADDING_TOP;
	}

	/**
	 * Gap is the free width divided by the count, and the first label starts at 0, so only count-1
	 * gaps fall between labels. Width 500 with labels 60, 80, 60 gives gap 100 and x values 0,
	 * 160, 340. A panel narrower than the labels gives a negative gap, so the labels overlap.
	 */
	public void arrangeTargetObjects() {
		int targetObjectNum = targets.length;
		// Returning early on no targets also avoids dividing by zero below.
		if(targetObjectNum == 0) {
			return;
		}
		int objectsWidth = 0;
		for (int i = 0; i < targetObjectNum; i++) {
			objectsWidth += targets[i].getWidth();
		}
		int freeSpace = getWidth() - objectsWidth;
		int gapPerObject = freeSpace / targetObjectNum;
		for (int i = 0; i < targetObjectNum; i++) {
			int top, left;
			// Bottom-aligns each label so labels of different heights share a baseline.
			top = getHeight() - targets[i].getHeight();
			left = (i > 0) ? targets[i - 1].getX() + targets[i - 1].getWidth() + gapPerObject : 0;
			targets[i].setLocation(left, top);
			targets[i].updateLocationOfRelativeObjects();
		}
	}

	public Dimension getPreferredSize() {
		return new Dimension(super.getPreferredSize().width, height);
	}

	@Override
	public void componentHidden(ComponentEvent arg0) {

	}

	@Override
	public void componentMoved(ComponentEvent arg0) {

	}

	@Override
	public void componentResized(ComponentEvent arg0) {
		arrangeTargetObjects();
	}

	@Override
	public void componentShown(ComponentEvent arg0) {

	}
}
