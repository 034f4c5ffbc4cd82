/*
 * Holds a message's id, title, content and action type, set through setters only; no code here
 * reads the values back.
 */
package telvevex.com.tutortrain.main;

public class DataHolder {
	private Long msgId;
	private String title;
	private String content;
	private int actionType;

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
