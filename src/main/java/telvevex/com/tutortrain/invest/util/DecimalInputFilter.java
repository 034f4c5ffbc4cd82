/*
 * Input filter that holds typed text to a number with at most integerDigits digits before the
 * point and decimalDigits after it; null keeps the typed text, an empty string rejects it, and a
 * shorter subsequence trims it.
 */
package telvevex.com.tutortrain.invest.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

public class DecimalInputFilter implements InputFilter {

    private int decimalDigits = 1;
    private int integerDigits = 1;

    public DecimalInputFilter() {
    }

    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        this.decimalDigits=decimalDigits;
        this.integerDigits=integerDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Log.i("---------source", source.toString());
        Log.i("---------dest", dest.toString());
        //  验证删除等按键
        if("".equals(source.toString())){
            return null;
        }
        //  内容为空时首位输入小数点，补为"0."
        if(source.charAt(0) == '.' && dest.length() == 0){
            return  "0.";
        }
        String dValue = dest.toString();
        // split drops trailing empty strings, so "12." yields one part and takes the integer
        // branch.
        String[] splitArray = dValue.split("\\.");
        if(splitArray.length > 1){
            String dotValue = splitArray[1];
            //  小数位超出限制时截断输入
            int diff = dotValue.length() + 1 - decimalDigits;
            if(diff > 0){
                return source.subSequence(start, end - diff);
            }
        }else if (splitArray[0].length() >= integerDigits && dest.charAt(dest.length()-1)!='.' && source.charAt(0)!='.') {
            return  "";
        }
        return null;
    }
}
