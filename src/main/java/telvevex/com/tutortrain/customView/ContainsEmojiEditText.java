/*
 * EditText that, in each of its constructors, attaches an EmojiTextWatcher built with itself. It
 * also offers a static check that reports whether a string holds any char outside a fixed set of
 * allowed UTF-16 code units. Emoji above U+FFFF are stored as surrogate pairs in the range
 * 0xD800–0xDFFF, which lies outside that set.
 */
package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 自定义一个支持禁止输入或输入Emoji表情符的EditText控件
 * <p/>
 * 该类定义了 containsEmoji 方法，在 addTextChangedListener 中使用就行了
 */
public class ContainsEmojiEditText extends EditText {

    boolean hasEmoji;

    Context context;

    int emojiCount;

    String text;
    public ContainsEmojiEditText(Context context) {
        super(context);

        this.context = context;

        initWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        initWatcher();
    }

    /**
     * 初始化一个content编辑的监听器来判断内容是否含有非法字符
     */
    private void initWatcher() {
        // Every constructor runs this, so each instance has exactly one such watcher.
        this.addTextChangedListener(new EmojiTextWatcher(this));
    }


    /**
     * 判断字符是否是合法字符（非emoji表情符）
     */
    private static boolean isValidChar(char codePoint) {
        // Allowed: NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. Any other control char,
        // 0xFFFE, 0xFFFF and every surrogate half fail.
        return (codePoint == 0x0000) || (codePoint == 0x0009) || (codePoint == 0x000A) || (codePoint == 0x000D)
                || ((codePoint >= 0x0020) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * 判断是否含有非法字符
     */
    public static boolean containsEmoji(String source) {

        // source must not be null. An empty string returns false. The loop stops at the first
        // failing char, e.g. "hi😀" stops at index 2, its high surrogate.
        int length = source.length();

        boolean result = false;

        for (int i = 0; i < length; i++) {

            char codePoint = source.charAt(i);

            if (!isValidChar(codePoint)) {

                result = true;

                break;
            }
        }
        return result;
    }
}
