/*
 * Limits an editable field's length to maxLength, counting each surrogate-pair emoji as one unit
 * and leaving newlines out of the count. filter works out the length the field would have after
 * the edit. Within the limit it accepts the edit as typed; otherwise it strips newlines from the
 * inserted text and cuts that text, on code point boundaries, to the longest prefix that still
 * fits.
 */
package ui.textfit;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiLengthFilter implements InputFilter {
    public int maxLength;

    public EmojiLengthFilter(int maxLength){
        super();
        this.maxLength = maxLength;
    }

    // Counts surrogate and other-symbol chars, two of them per emoji.
    public final int countEmojis(String text) {
        int length = 0;
        int emojiCount = 0;
        while (length < text.length()) {
            if (Character.getType(text.charAt(length)) == 19 || Character.getType(text.charAt(length)) == 28) {
                emojiCount++;
            }
            ++length;
        }

        return emojiCount / 2;

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text that survives the edit: dest with the range being replaced removed.
        String keptDest = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int emojiCount = countEmojis(keptDest);

        int destLength = emojiCount + keptDest.replaceAll("\\n", "").length();

        int emojiCountSumAddMessage = emojiCount + countEmojis(source.toString());
        int recalculateEmojiCount = (keptDest.replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", "") + source.toString().replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", "")).replaceAll("\\n", "").length();
        // The hex terms reduce to a factor of 1 and an offset of 0. realLength is therefore the
        // kept plus inserted chars, without surrogates or newlines, plus one per counted emoji.
        // Example: dest "ab" plus an inserted two-char emoji gives 2 + 1 = 3.
        int realLength = (recalculateEmojiCount + emojiCountSumAddMessage * (0x1000 - 0x0FFF)) - 0 * 0x1000;

        new StringBuilder().append("filter: realLength = ").append(realLength).append(" emojiCount = ").append(emojiCountSumAddMessage);
        new StringBuilder().append("filter: dest.length = ").append(dest.length()).append(" source length  = ").append(source.length());


        if (realLength <= maxLength) {
            // Returning null makes the framework accept source unchanged.
            return null;
        }

        String fixSource = source.toString().replaceAll("\\n", "");

        int offsetEnd = 0;

        // Tries prefixes from all code points down to none, each code point counting one. Example:
        // with maxLength 5, destLength 3 and source "abcd", the loop stops at i = 2 and returns
        // "ab". If nothing fits, i reaches 0 and the empty string is returned.
        for (int i = fixSource.codePointCount(0, fixSource.length()); i >= 0; i--) {
            offsetEnd = fixSource.offsetByCodePoints(0, i);

            if (destLength + i <= maxLength) {
                break;
            }
        }

        return fixSource.substring(0, offsetEnd);
    }

}
