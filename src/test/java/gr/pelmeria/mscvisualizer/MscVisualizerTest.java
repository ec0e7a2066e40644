/*
 * Runs MscVisualizer.read on small charts given as strings and checks the lists it fills, or the
 * line it names when it fails.
 */
package gr.pelmeria.mscvisualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import gr.pelmeria.mscvisualizer.data.IMessageData;
import gr.pelmeria.mscvisualizer.data.ITargetData;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MscVisualizerTest {

	private List<ITargetData> targets = new ArrayList<ITargetData>();
	private List<IMessageData> messages = new ArrayList<IMessageData>();

	@Test
	public void readsAChart() throws IOException {
		// Comment and blank lines are skipped; the message's empty font and color fields leave its
		// style null, and its escaped \n turns into a real break.
		MscVisualizer.read(new StringReader("# chart\n"
				+ "target|A\n"
				+ "\n"
				+ "target|B|Serif-BOLD-14|#0000FF\n"
				+ "target|C||#FF0000\n"
				+ "message|B|A|hi|||Title|one\\ntwo\n"), targets, messages);
		assertEquals(3, targets.size());
		assertNull(targets.get(0).getStyle());
		assertEquals(Font.decode("Serif-BOLD-14"), targets.get(1).getStyle().getFont());
		assertEquals(Color.BLUE, targets.get(1).getStyle().getColor());
		// C gives only a color, so it has a Style whose font is null.
		assertNull(targets.get(2).getStyle().getFont());
		IMessageData message = messages.get(0);
		assertSame(targets.get(1), message.getSender());
		assertSame(targets.get(0), message.getReceiver());
		assertEquals("hi", message.getName());
		assertNull(message.getStyle());
		assertEquals("Title", message.getInfoTitle());
		assertEquals("one\ntwo", message.getInfo());
	}

	@Test
	public void namesTheLineOfAnUnknownTarget() {
		try {
			MscVisualizer.read(new StringReader("target|A\n\nmessage|A|B|hi\ntarget|B\n"), targets, messages);
			fail();
		} catch (IOException e) {
			assertEquals("line 3: no earlier target named B", e.getMessage());
		}
	}
}
