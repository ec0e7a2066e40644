package gr.pelmeria.mscvisualizer.display;

import gr.pelmeria.mscvisualizer.data.IMessageData;
import gr.pelmeria.mscvisualizer.data.ITargetData;
import gr.pelmeria.mscvisualizer.display.message.Message;
import gr.pelmeria.mscvisualizer.display.message.MessagePanel;
import gr.pelmeria.mscvisualizer.display.target.Target;
import gr.pelmeria.mscvisualizer.display.target.TargetLifeLine;
import gr.pelmeria.mscvisualizer.display.target.TargetPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Main window: the targets across the top, and below them their lifelines with the messages
 * stacked in list order. The target panel's resize listener lays the targets out and moves the
 * lifelines and messages with them.
 */
public class Displayer extends JFrame {

	private static final long serialVersionUID = 5214790634125687437L;
	/**
	 * Space above the first message and below the last.
	 */
	private static final int MARGIN = 10;

	public Displayer(String title, List<ITargetData> targetData, List<IMessageData> messageData) {
		super(title);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		Target[] targets = new Target[targetData.size()];
		HashMap<ITargetData, Target> targetOf = new HashMap<ITargetData, Target>();
		for (int i = 0; i < targets.length; i++) {
			targets[i] = new Target(targetData.get(i));
			targetOf.put(targetData.get(i), targets[i]);
		}
		Message[] messages = new Message[messageData.size()];
		int bottom = MARGIN;
		for (int i = 0; i < messages.length; i++) {
			IMessageData data = messageData.get(i);
			messages[i] = new Message(data, targetOf.get(data.getSender()), targetOf.get(data.getReceiver()), bottom);
			bottom = messages[i].getBottom();
		}
		int height = bottom + MARGIN;

		MessagePanel messagePanel = new MessagePanel(this);
		for (int i = 0; i < targets.length; i++) {
			TargetLifeLine lifeLine = new TargetLifeLine(targets[i], height);
			targets[i].setLifeLine(lifeLine);
			messagePanel.add(lifeLine);
		}
		for (int i = 0; i < messages.length; i++) {
			messagePanel.add(messages[i]);
		}
		messagePanel.setPreferredSize(new Dimension(0, height));
		TargetPanel targetPanel = new TargetPanel();
		targetPanel.setTargetObjects(targets);

		JScrollPane scrollPane = new JScrollPane(messagePanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// No border, so the messages share the targets' x coordinates.
		scrollPane.setBorder(null);
		add(targetPanel, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
		setSize(800, 600);
		setLocationRelativeTo(null);
	}
}
