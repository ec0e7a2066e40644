/*
 * Drives a shown Displayer of three targets and two messages and checks layout, resizing,
 * dragging, recoloring, info dialogs, hover and styles. openChart builds the window before each
 * test and collects its Target and Message components in container order; close disposes every
 * window afterwards. Steps run on the event thread through onEdt or mouse, and settle lets the
 * events they post run before anything is asserted.
 */
package gr.pelmeria.mscvisualizer.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import gr.pelmeria.mscvisualizer.data.IMessageData;
import gr.pelmeria.mscvisualizer.data.ITargetData;
import gr.pelmeria.mscvisualizer.data.MessageData;
import gr.pelmeria.mscvisualizer.data.Style;
import gr.pelmeria.mscvisualizer.data.TargetData;
import gr.pelmeria.mscvisualizer.display.colorchooser.ColorChooser;
import gr.pelmeria.mscvisualizer.display.colorchooser.ColorSelector;
import gr.pelmeria.mscvisualizer.display.message.Message;
import gr.pelmeria.mscvisualizer.display.target.Target;
import gr.pelmeria.mscvisualizer.display.target.TargetPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Uses the chart through the Displayer window as a user would; needs a display (xvfb-run).
 */
public class DisplayerTest {

	/**
	 * Shared by target b and the reply message; its italic font lets the hover test check that
	 * hovering adds no bold.
	 */
	private static final Style BLUE_SERIF = new Style(new Font("Serif", Font.ITALIC, 15), Color.BLUE);
	private Displayer displayer;
	/**
	 * Read from the component tree, so the tests rely on indexes 0 to 2 matching targets a, b and
	 * c.
	 */
	private Target[] targets;
	private Message[] messages;

	@Before
	public void openChart() throws Exception {
		ITargetData a = new TargetData("Alice", null);
		ITargetData b = new TargetData("Bob", BLUE_SERIF);
		ITargetData c = new TargetData("Carol", null);
		final List<ITargetData> targetData = Arrays.asList(a, b, c);
		// hello runs a to c with info; reply runs c back to b, styled and without info, so the two
		// arrows point opposite ways.
		final List<IMessageData> messageData = Arrays.<IMessageData> asList(
				new MessageData(a, c, "hello", null, "Greeting", "first line\nsecond line"),
				new MessageData(c, b, "reply", BLUE_SERIF, null, null));
		onEdt(new Runnable() {
			public void run() {
				displayer = new Displayer("chart", targetData, messageData);
				displayer.setVisible(true);
			}
		});
		// Positions are read only after settle, once posted layout events have run.
		settle();
		targets = find(displayer, Target.class).toArray(new Target[0]);
		messages = find(displayer, Message.class).toArray(new Message[0]);
	}

	@After
	public void close() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Disposing every window also clears the dialogs, so the next test's find(null,
				// ...) sees only its own.
				for (Window window : Window.getWindows()) {
					window.dispose();
				}
			}
		});
	}

	@Test
	public void drawsTheChart() throws Exception {
		assertEquals(3, targets.length);
		assertLaidOut();
		assertEquals(messages[0].getBottom(), messages[1].getTop());
		// The arrow tip, with its barbs, is at the receiver's end: right for hello, left for reply.
		assertTrue(barbInked(messages[0], true));
		assertFalse(barbInked(messages[0], false));
		assertTrue(barbInked(messages[1], false));
		assertFalse(barbInked(messages[1], true));
	}

	@Test
	public void resizingRespreadsTargets() throws Exception {
		final int before = targets[2].getX();
		onEdt(new Runnable() {
			public void run() {
				// Adding 200 pixels of width raises gap = free / 3 by about 66, so the third
				// target, two gaps in, moves about 133 pixels right.
				displayer.setSize(1000, 400);
			}
		});
		settle();
		assertNotEquals(before, targets[2].getX());
		assertLaidOut();
	}

	@Test
	public void draggingMovesTargetLifeLineAndMessages() throws Exception {
		int x = targets[1].getX();
		// Press at x 5 and drag to x 25 in the target's own coordinates, an expected move of 20
		// pixels.
		mouse(targets[1], MouseEvent.MOUSE_PRESSED, 5, InputEvent.BUTTON1_MASK);
		mouse(targets[1], MouseEvent.MOUSE_DRAGGED, 25, InputEvent.BUTTON1_MASK);
		assertEquals(x + 20, targets[1].getX());
		assertFollow();
	}

	@Test
	public void colorChooserRecolorsOnlyOnOk() throws Exception {
		Color foreground = messages[0].getForeground();
		Color background = messages[0].getBackground();
		mouse(messages[0], MouseEvent.MOUSE_PRESSED, 5, InputEvent.BUTTON3_MASK);
		final ColorChooser dialog = find(null, ColorChooser.class).get(0);
		pick(dialog, Color.RED, Color.YELLOW);
		onEdt(new Runnable() {
			public void run() {
				// Closing the window instead of pressing OK must leave both colors unchanged.
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			}
		});
		assertEquals(foreground, messages[0].getForeground());
		assertEquals(background, messages[0].getBackground());

		mouse(targets[0], MouseEvent.MOUSE_PRESSED, 5, InputEvent.BUTTON3_MASK);
		// get(0) relies on the first dialog no longer showing.
		final ColorChooser targetDialog = find(null, ColorChooser.class).get(0);
		final JButton ok = pick(targetDialog, Color.RED, Color.YELLOW);
		onEdt(new Runnable() {
			public void run() {
				ok.doClick();
			}
		});
		// OK applies both picked colors to the target and disposes the dialog.
		assertEquals(Color.RED, targets[0].getForeground());
		assertEquals(Color.YELLOW, targets[0].getBackground());
		assertFalse(targetDialog.isDisplayable());
	}

	@Test
	public void messageInfoOpensOnClickAndBoldsOnHover() throws Exception {
		// reply has no info, so pressing it opens no text area; hello's info shows in a dialog
		// titled by its info title.
		mouse(messages[1], MouseEvent.MOUSE_PRESSED, 5, InputEvent.BUTTON1_MASK);
		assertTrue(find(null, JTextArea.class).isEmpty());
		mouse(messages[0], MouseEvent.MOUSE_PRESSED, 5, InputEvent.BUTTON1_MASK);
		JTextArea text = find(null, JTextArea.class).get(0);
		assertEquals("first line\nsecond line", text.getText());
		assertEquals("Greeting", ((JDialog) SwingUtilities.getWindowAncestor(text)).getTitle());

		// Hover bolds hello with a hand cursor and leaving undoes both; the styled, italic reply
		// is checked not to turn bold.
		mouse(messages[0], MouseEvent.MOUSE_ENTERED, 5, 0);
		assertTrue(messages[0].getFont().isBold());
		assertEquals(Cursor.HAND_CURSOR, messages[0].getCursor().getType());
		mouse(messages[0], MouseEvent.MOUSE_EXITED, 5, 0);
		assertFalse(messages[0].getFont().isBold());
		assertEquals(Cursor.DEFAULT_CURSOR, messages[0].getCursor().getType());
		mouse(messages[1], MouseEvent.MOUSE_ENTERED, 5, 0);
		assertTrue(messages[1].getFont().isItalic());
		assertFalse(messages[1].getFont().isBold());
	}

	@Test
	public void stylesReachTheBoxesElseDefaultsHold() {
		assertEquals(BLUE_SERIF.getFont(), targets[1].getFont());
		assertEquals(Color.BLUE, targets[1].getForeground());
		assertEquals(Color.BLUE, ((LineBorder) targets[1].getBorder()).getLineColor());
		assertEquals(Color.BLUE, ((LineBorder) targets[1].getLifeLine().getBorder()).getLineColor());
		assertEquals(BLUE_SERIF.getFont(), messages[1].getFont());
		assertEquals(Color.BLUE, messages[1].getForeground());

		// Unstyled parts keep their defaults: bold target text, a gray border, a c0c0c0 lifeline
		// border and plain message text.
		assertTrue(targets[0].getFont().isBold());
		assertEquals(Color.GRAY, ((LineBorder) targets[0].getBorder()).getLineColor());
		assertEquals(new Color(0xc0, 0xc0, 0xc0), ((LineBorder) targets[0].getLifeLine().getBorder()).getLineColor());
		assertFalse(messages[0].getFont().isBold());
	}

	/**
	 * Targets spread as TargetPanel lays them out, with their lifelines and messages following.
	 */
	private void assertLaidOut() {
		TargetPanel panel = (TargetPanel) targets[0].getParent();
		// Integer division; a 784-wide panel with targets 60, 50 and 70 wide gives gap (784 - 180)
		// / 3 = 201, so the x values are 0, 261 and 512.
		int gap = (panel.getWidth() - targets[0].getWidth() - targets[1].getWidth() - targets[2].getWidth()) / 3;
		assertEquals(0, targets[0].getX());
		assertEquals(targets[0].getWidth() + gap, targets[1].getX());
		assertEquals(targets[1].getX() + targets[1].getWidth() + gap, targets[2].getX());
		assertFollow();
	}

	private void assertFollow() {
		for (Target target : targets) {
			// The lifeline stands at the target's center, rounded down: x 261 and width 50 give
			// 286.
			assertEquals(target.getX() + target.getWidth() / 2, target.getLifeLine().getX());
		}
		assertSpans(messages[0], targets[0], targets[2]);
		assertSpans(messages[1], targets[2], targets[1]);
	}

	private void assertSpans(Message message, Target sender, Target receiver) {
		// min and max make the check hold for arrows either way; lifelines at 30 and 542 give a
		// message at x 31, 511 wide.
		int left = Math.min(sender.getLifeLine().getX(), receiver.getLifeLine().getX());
		int right = Math.max(sender.getLifeLine().getX(), receiver.getLifeLine().getX());
		assertEquals(left + 1, message.getX());
		assertEquals(right - left - 1, message.getWidth());
	}

	/**
	 * Whether the upper barb's end, 3 px in from the right or the left end, is drawn.
	 */
	private boolean barbInked(Message message, boolean atRight) {
		// A fresh TYPE_INT_RGB image is black, so only pixels the message painted white read as
		// not inked.
		BufferedImage image = new BufferedImage(message.getWidth(), message.getHeight(), BufferedImage.TYPE_INT_RGB);
		message.paint(image.getGraphics());
		// A 200-wide message is probed at column 196 on the right and column 4 on the left.
		int x = atRight ? message.getWidth() - 4 : 4;
		return image.getRGB(x, message.getHeight() - 7) != Color.WHITE.getRGB();
	}

	/**
	 * Picks both colors through the dialog's selectors, answering each modal chooser, and returns
	 * the dialog's OK button, which previews them.
	 */
	private JButton pick(ColorChooser dialog, Color text, Color back) throws Exception {
		List<ColorSelector> selectors = find(dialog, ColorSelector.class);
		choose(selectors.get(0), text);
		choose(selectors.get(1), back);
		// The OK button is the content pane's first component and must already preview both picks.
		JButton ok = (JButton) dialog.getContentPane().getComponent(0);
		assertEquals(text, ok.getForeground());
		assertEquals(back, ok.getBackground());
		return ok;
	}

	private void choose(final ColorSelector selector, final Color color) throws Exception {
		// showDialog is modal and blocks until closed, so invokeAndWait would never return; the
		// click is posted with invokeLater instead.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				selector.doClick();
			}
		});
		List<JColorChooser> choosers;
		// Polls every 20 ms, without limit, until the chooser shows.
		while ((choosers = find(null, JColorChooser.class)).isEmpty()) {
			Thread.sleep(20);
		}
		final JColorChooser chooser = choosers.get(0);
		onEdt(new Runnable() {
			public void run() {
				chooser.setColor(color);
				// OK closes the chooser, so ColorSelector keeps the color and fires its listeners;
				// settle lets them finish.
				for (JButton button : find(SwingUtilities.getWindowAncestor(chooser), JButton.class)) {
					if ("OK".equals(button.getActionCommand())) {
						button.doClick();
					}
				}
			}
		});
		settle();
	}

	private void mouse(final Component component, final int id, final int x, final int modifiers) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Dispatched straight to the component at (x, 5) with one click, so no real
				// pointer is involved.
				component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), modifiers, x, 5, 1, false));
			}
		});
		settle();
	}

	/**
	 * Components of the type below the container, in order; with null, below every showing window.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// With null the walk starts at the windows and skips those not showing; below that every
		// child is visited, parents before their children.
		Component[] children = (container == null) ? Window.getWindows() : container.getComponents();
		for (Component child : children) {
			if (container != null || child.isShowing()) {
				if (type.isInstance(child)) {
					found.add(type.cast(child));
				}
				if (child instanceof Container) {
					found.addAll(find((Container) child, type));
				}
			}
		}
		return found;
	}

	private static void onEdt(Runnable runnable) throws Exception {
		// Waits for the task; an exception thrown there arrives wrapped in
		// InvocationTargetException.
		SwingUtilities.invokeAndWait(runnable);
	}

	/**
	 * Lets the events that the last step posted run.
	 */
	private static void settle() throws Exception {
		// Five 20 ms sleeps, each followed by an empty event-thread task, take at least 100 ms and
		// give events posted by earlier events a turn too.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(20);
			onEdt(new Runnable() {
				public void run() {
				}
			});
		}
	}
}
