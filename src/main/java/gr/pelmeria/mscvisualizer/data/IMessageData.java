package gr.pelmeria.mscvisualizer.data;

/**
 * One message of the chart, sent from one target to another.
 */
public interface IMessageData {

	String getName();

	/**
	 * Returns null when the message has no style.
	 */
	Style getStyle();

	/**
	 * Returns null or an empty string when the message has no info.
	 */
	String getInfo();

	String getInfoTitle();

	ITargetData getSender();

	ITargetData getReceiver();
}
