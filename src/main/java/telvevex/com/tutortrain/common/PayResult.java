package telvevex.com.tutortrain.common;

/**
 * The raw string a pay task returns: {@code resultStatus={9000};result={...};memo={...}}.
 * "9000" is paid, "8000" is waiting for confirmation, anything else failed.
 */
public class PayResult {

    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Splits the raw string into its fields and keeps resultStatus; returns the result field
     * (null when absent). A null raw string leaves the status null.
     */
    public String parse() {
        String result = null;
        if (rawResult == null) {
            return null;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
