/*
 * Holds one chart message's sender, receiver, name, style, info title and info as the constructor
 * receives them and returns them through the IMessageData getters. Nothing is checked on the way,
 * so a null in any field comes back as null.
 */
package gr.pelmeria.mscvisualizer.data;

public class MessageData implements IMessageData {

	private ITargetData sender;
	private ITargetData receiver;
	private String name;
	private Style style;
	private String infoTitle;
	private String info;

	public MessageData(ITargetData sender, ITargetData receiver, String name, Style style, String infoTitle, String info) {
		this.sender = sender;
		this.receiver = receiver;
		this.name = name;
		this.style = style;
		this.infoTitle = infoTitle;
		this.info = info;
	}

	public ITargetData getSender() {
		return sender;
	}

	public ITargetData getReceiver() {
		return receiver;
	}

	public String getName() {
		return name;
	}

	public Style getStyle() {
		return style;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public String getInfo() {
		return info;
	}
}
