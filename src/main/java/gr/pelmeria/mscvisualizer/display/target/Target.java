/*
 * Shows one chart participant as a bordered label that the user can drag sideways, and keeps its
 * lifeline and every message attached to it in step. position holds the label's centre x;
 * updateLocationOfRelativeObjects recomputes it, then moves the lifeline and calls updateLocation
 * on each registered message. Messages add themselves through addMessage, and TargetPanel's layout
 * and mouseDragged both trigger the update. A right click opens the colour chooser.
 */
package gr.pelmeria.mscvisualizer.display.target;

import gr.pelmeria.mscvisualizer.data.ITargetData;
import gr.pelmeria.mscvisualizer.display.colorchooser.ColorChooser;
import gr.pelmeria.mscvisualizer.display.message.Message;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class Target extends JLabel implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = -9082789098837136133L;

	private TargetLifeLine lifeLine = null;
	/**
	 * Live list shared with callers through getMessages; each Message appends itself when created
	 * with this target as sender or receiver.
	 */
	private ArrayList<Message> messages = new ArrayList<Message>();
	private ITargetData targetData;

	private int beforeDragX;
	/**
	 * Centre x of the label; stays 0 until updateLocationOfRelativeObjects first runs.
	 */
	private int position = 0;

	public Target(ITargetData targetData) {
		initialize(targetData);
	}

	private void initialize(ITargetData targetData) {
		this.targetData = targetData;
		setBackground(Color.WHITE);
		setText(targetData.getName());
		if (targetData.getStyle() != null) {
			targetData.getStyle().applyTo(this);
		}
		if (targetData.getStyle() == null || targetData.getStyle().getFont() == null) {
			setFont(new Font(getFont().getName(), Font.BOLD, getFont().getSize()));
		}
		// The style colour, when present, serves both as border colour here and as the lifeline
		// colour in TargetLifeLine.
		Color borderColor = Color.GRAY;
		if (targetData.getStyle() != null && targetData.getStyle().getColor() != null) {
			borderColor = targetData.getStyle().getColor();
		}
		setBorder(BorderFactory.createLineBorder(borderColor));
		setSize(getPreferredSize());
		setOpaque(true);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public ITargetData getTargetData() {
		return targetData;
	}
	
	public void setLifeLine(TargetLifeLine lifeLine) {
		this.lifeLine = lifeLine;
	}

	public TargetLifeLine getLifeLine() {
		return lifeLine;
	}

	public int getPosition() {
		return position;
	}

	public ArrayList<Message> getMessages() {
		return messages;
	}

	public void addMessage(Message message) {
		messages.add(message);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Remembers where inside the label the press happened so dragging keeps that point under
		// the cursor.
		beforeDragX = e.getX();
		boolean rightClicked = (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0;
		if (rightClicked) {
			ColorChooser.setColor(this);
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Mouse x is relative to the label, so the label moves by the distance from the grab
		// point: label at 100, grabbed at 20, mouse now at 35 gives new x 115. The y never
		// changes, so dragging is horizontal only.
		setLocation(getX() + e.getX() - beforeDragX, getY());
		updateLocationOfRelativeObjects();
	}

	public void updateLocationOfRelativeObjects() {
		// Label at x 100 with width 60 gives position 130.
		position = getX() + getWidth() / 2;
		if (lifeLine != null) {
			lifeLine.updateLocation();
		}
		for (Message message : messages) {
			message.updateLocation();
		}
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {

	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

	}

	@Override
	public void mouseExited(MouseEvent arg0) {
		setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}
}
