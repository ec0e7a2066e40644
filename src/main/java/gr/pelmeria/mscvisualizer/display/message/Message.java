/*
 * Draws one message of the chart as a label with an arrow beneath its text, spanning the
 * horizontal gap between a sender and a receiver Target. The constructor registers the message
 * with both targets, and whenever a target moves it calls updateLocation, which reads both
 * targets' positions, resizes the label between them and repaints. paintComponent draws the text
 * and then an arrow whose direction follows the sender-to-receiver order. A right click opens the
 * colour chooser; a left click shows the message's info text in a window, and hovering bolds the
 * label only when such info exists.
 */
package gr.pelmeria.mscvisualizer.display.message;

import gr.pelmeria.mscvisualizer.data.IMessageData;
import gr.pelmeria.mscvisualizer.display.Util;
import gr.pelmeria.mscvisualizer.display.colorchooser.ColorChooser;
import gr.pelmeria.mscvisualizer.display.target.Target;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

public class Message extends JLabel implements MouseListener {

	private static final long serialVersionUID = 3096310014942828745L;
	static final int MARGIN = 5;
	static final int ARROW_SIZE = 3;
	/**
	 * xBegin and xEnd are the sender and receiver positions from the last updateLocation; before
	 * the first call both are 0, so the arrow points left.
	 */
	private IMessageData messageData;
	private Target sender;
	private Target receiver;
	private int top;
	private int xBegin;
	private int xEnd;

	public Message(IMessageData messageData, Target sender, Target receiver, int top) {
		this.messageData = messageData;
		initiateInterface();
		guessMySize();
		setSender(sender);
		setReceiver(receiver);
		this.top = top;
	}

	private void initiateInterface() {
		setBackground(Color.WHITE);
		setText(messageData.getName());
		// The style is applied first, so the default non-bold call below only runs when the style
		// gives no font of its own.
		if (messageData.getStyle() != null) {
			messageData.getStyle().applyTo(this);
		}
		if (messageData.getStyle() == null || messageData.getStyle().getFont() == null) {
			Util.setFontBold(this, false);
		}
		setOpaque(true);
		setVerticalAlignment(TOP);
		setHorizontalAlignment(CENTER);
		addMouseListener(this);
	}

	/**
	 * Only the height matters here: it is the text height plus MARGIN, leaving room for the arrow
	 * drawn under the text; updateLocation replaces the width later.
	 */
	private void guessMySize() {
		Dimension prefferedSize = getPreferredSize();
		setSize(new Dimension(prefferedSize.width, prefferedSize.height + MARGIN));
	}

	/**
	 * The label sits strictly between the two lifelines, one pixel clear of each: sender at 100
	 * and receiver at 40 give x 41 and width 59.
	 */
	public void updateLocation() {
		xBegin = sender.getPosition(); 
		xEnd = receiver.getPosition();
		int left = (xBegin < xEnd) ? xBegin : xEnd;
		int width = Math.abs(xBegin - xEnd) - 1;
		setLocation(left + 1, top);
		setSize(new Dimension(width, getHeight()));
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		drawArrow(g);
	}

	/**
	 * The shaft runs 4 pixels above the bottom edge; barbs sit ARROW_SIZE pixels back from the tip
	 * and ARROW_SIZE above and below. Width 59 with sender left of receiver gives tip 58, barbs at
	 * x 55, y rows from y-3 to y+3.
	 */
	private void drawArrow(Graphics g) {
		int right = getSize().width - 1;
		int y = getHeight() - 4;
		int top = y - ARROW_SIZE;
		int bottom = y + ARROW_SIZE;
		int direction, tip;
		if (xBegin < xEnd) {
			tip = right;
			direction = -1;
		} else {
			tip = 1;
			direction = 1;
		}
		int barbX = tip + direction * ARROW_SIZE;
		int[] xPoints = { barbX, tip, barbX };
		int[] yPoints = { top, y, bottom };
		g.drawPolyline(xPoints, yPoints, xPoints.length);
		g.drawLine(0, y, right, y);
	}

	public void mousePressed(MouseEvent e) {
		// Button 3 is the right mouse button; every other press falls through to the info window.
		boolean rightClicked = (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0;
		if (rightClicked) {
			ColorChooser.setColor(this);
		} else {
			String info = messageData.getInfo();
			if (!Util.isEmpty(info)) {
				InfoWindow window = new InfoWindow(messageData.getInfoTitle(), info, this);
				window.setVisible(true);
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {

	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
		if (!Util.isEmpty(messageData.getInfo())) {
			Util.setFontBold(this, true);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

	}

	@Override
	public void mouseExited(MouseEvent arg0) {
		if (!Util.isEmpty(messageData.getInfo())) {
			// Restores whatever boldness the style's font had, or non-bold when no font is styled,
			// undoing the hover bold from mouseEntered.
			if (messageData.getStyle() != null && messageData.getStyle().getFont() != null) {
				Util.setFontBold(this, messageData.getStyle().getFont().isBold());
			} else {
				Util.setFontBold(this, false);
			}
			setCursor(Cursor.getDefaultCursor());
		}
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {

	}

	private void setSender(Target sender) {
		this.sender = sender;
		sender.addMessage(this);
	}

	private void setReceiver(Target receiver) {
		this.receiver = receiver;
		receiver.addMessage(this);
	}

	/**
	 * Vertical extent of the message, top plus its height including the arrow margin.
	 */
	public int getBottom() {
		return top + getHeight();
	}

	public int getTop() {
		return top;
	}
}
