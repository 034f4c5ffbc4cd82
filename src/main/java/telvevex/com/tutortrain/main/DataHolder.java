package telvevex.com.tutortrain.main;

public class DataHolder {
	private Long timestamp;
	private String title;
	private String content;
	private int level;

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
