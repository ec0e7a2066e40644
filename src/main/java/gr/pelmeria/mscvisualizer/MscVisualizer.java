package gr.pelmeria.mscvisualizer;

import gr.pelmeria.mscvisualizer.data.IMessageData;
import gr.pelmeria.mscvisualizer.data.ITargetData;
import gr.pelmeria.mscvisualizer.data.MessageData;
import gr.pelmeria.mscvisualizer.data.Style;
import gr.pelmeria.mscvisualizer.data.TargetData;
import gr.pelmeria.mscvisualizer.display.Displayer;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Starts the program on the chart file named by its one argument.
 */
public class MscVisualizer {

	public static void main(String[] args) {
		if (args.length != 1) {
			System.err.println("usage: java -jar mscvisualizer.jar CHART_FILE");
			System.exit(1);
		}
		final List<ITargetData> targets = new ArrayList<ITargetData>();
		final List<IMessageData> messages = new ArrayList<IMessageData>();
		try {
			Reader reader = new InputStreamReader(new FileInputStream(args[0]), "UTF-8");
			try {
				read(reader, targets, messages);
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
		final String title = new File(args[0]).getName();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new Displayer(title, targets, messages).setVisible(true);
			}
		});
	}

	/**
	 * Reads a chart, one item a line, fields separated by '|':
	 * <pre>
	 * target|NAME|FONT|COLOR
	 * message|SENDER|RECEIVER|NAME|FONT|COLOR|INFO TITLE|INFO
	 * </pre>
	 * Blank lines and lines that begin with '#' are skipped. Trailing fields may be left off, an
	 * empty field means none, and "\n" in INFO stands for a line break.
	 * @throws IOException naming the line of another kind or of a message whose target no earlier
	 * line gives
	 */
	public static void read(Reader reader, List<ITargetData> targets, List<IMessageData> messages) throws IOException {
		HashMap<String, ITargetData> targetNamed = new HashMap<String, ITargetData>();
		BufferedReader lines = new BufferedReader(reader);
		String line;
		for (int number = 1; (line = lines.readLine()) != null; number++) {
			if (line.trim().length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\\|", -1);
			if (fields[0].equals("target")) {
				TargetData target = new TargetData(field(fields, 1), style(field(fields, 2), field(fields, 3)));
				targets.add(target);
				targetNamed.put(target.getName(), target);
			} else if (fields[0].equals("message")) {
				ITargetData sender = targetNamed.get(field(fields, 1));
				ITargetData receiver = targetNamed.get(field(fields, 2));
				if (sender == null || receiver == null) {
					throw new IOException("line " + number + ": no earlier target named "
							+ field(fields, (sender == null) ? 1 : 2));
				}
				String info = field(fields, 7);
				messages.add(new MessageData(sender, receiver, field(fields, 3), style(field(fields, 4), field(fields, 5)),
						field(fields, 6), (info == null) ? null : info.replace("\\n", "\n")));
			} else {
				throw new IOException("line " + number + ": not a target or a message: " + fields[0]);
			}
		}
	}

	private static String field(String[] fields, int index) {
		return (index < fields.length && fields[index].length() > 0) ? fields[index] : null;
	}

	private static Style style(String font, String color) {
		if (font == null && color == null) {
			return null;
		}
		return new Style((font == null) ? null : Font.decode(font), (color == null) ? null : Color.decode(color));
	}
}
