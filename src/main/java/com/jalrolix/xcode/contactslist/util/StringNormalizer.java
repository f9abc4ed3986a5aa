/*
 * Strips accents from text so names can be compared without diacritics; ContactObject.setName runs
 * it on the lower-cased name to build its normalized name. One shared instance holds the compiled
 * patterns. On SDK 9 and above it decomposes the string with NFD and deletes the combining marks.
 * Below that it falls back to replacing fixed character classes one at a time.
 */
package com.jalrolix.xcode.contactslist.util;

import android.annotation.SuppressLint;
import android.os.Build;

import java.text.Normalizer;
import java.util.regex.Pattern;

public final class StringNormalizer {

    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    private static StringNormalizer instance = null;
    /**
     * Matches runs of characters from the Unicode Combining Diacritical Marks block, which NFD
     * splits off from accented letters.
     */
    private Pattern combiningMarksPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    /**
     * This class and the next five are used only by the pre-SDK 9 branch.
     */
    private Pattern aVariantsPattern = Pattern.compile("[\u00c4\u0192,\u00c3\u00a2,\u00c3\u00a0,\u00e1\u00ba\u00b1,\u00e1\u00ba\u00a7,\u00c3\u00a1,\u00e1\u00ba\u00af,\u00e1\u00ba\u00a5,\u00e1\u00ba\u00a3,\u00e1\u00ba\u00b3,\u00e1\u00ba\u00a9,\u00c3\u00a3,\u00e1\u00ba\u00b5,\u00e1\u00ba\u00ab,\u00e1\u00ba\u00a1,\u00e1\u00ba\u00b7,\u00e1\u00ba\u00ad]");
    private Pattern eVariantsPattern = Pattern.compile("[\u00c3\u00a8,\u00c3\u00a9,\u00e1\u00ba\u00bb,\u00e1\u00ba\u00bd,\u00e1\u00ba\u00b9,\u00c3\u00aa,\u00e1\u00bb\ufffd,\u00e1\u00ba\u00bf,\u00e1\u00bb\u0192,\u00e1\u00bb\u2026,\u00e1\u00bb\u2021]");
    private Pattern iVariantsPattern = Pattern.compile("[\u00c3\u00ac,\u00c3\u00ad,\u00e1\u00bb\u2030,\u00c4\u00a9,\u00e1\u00bb\u2039]");
    private Pattern oVariantsPattern = Pattern.compile("[\u00c3\u00b4,\u00c6\u00a1,\u00c3\u00b2,\u00e1\u00bb\u201c,\u00e1\u00bb\ufffd,\u00c3\u00b3,\u00e1\u00bb\u2018,\u00e1\u00bb\u203a,\u00e1\u00bb\ufffd,\u00e1\u00bb\u2022,\u00e1\u00bb\u0178,\u00c3\u00b5,\u00e1\u00bb\u2014,\u00e1\u00bb\u00a1,\u00e1\u00bb\ufffd,\u00e1\u00bb\u2122,\u00e1\u00bb\u00a3]");
    private Pattern uVariantsPattern = Pattern.compile("[\u00c6\u00b0,\u00c3\u00b9,\u00e1\u00bb\u00ab,\u00c3\u00ba,\u00e1\u00bb\u00a9,\u00e1\u00bb\u00a7,\u00e1\u00bb\u00ad,\u00c5\u00a9,\u00e1\u00bb\u00af,\u00e1\u00bb\u00a5,\u00e1\u00bb\u00b1]");
    private Pattern yVariantsPattern = Pattern.compile("[\u00e1\u00bb\u00b3,\u00c3\u00bd,\u00e1\u00bb\u00b7,\u00e1\u00bb\u00b9,\u00e1\u00bb\u00b5]");
    private Pattern dStrokePattern = Pattern.compile("[\u0111\u0110]");

    private StringNormalizer() {
    }

    public static StringNormalizer getInstance() {
        if (instance == null) {
            instance = new StringNormalizer();
        }

        return instance;
    }

    /**
     * Normalizer needs API 9. The runtime check below guards it, so the lint warning is
     * suppressed.
     */
    @SuppressLint("NewApi")
    public final String removeAccents(String normalStr) {
        String removedSymbol;

        // Example: NFD turns "josé" into "jose" followed by a combining acute accent, and the mark
        // pattern deletes the accent, giving "jose".
        if (Build.VERSION.SDK_INT >= 9) {
            // dStrokePattern runs first on both paths, so its characters always end up as "d".
            String tempStr = dStrokePattern.matcher(normalStr).replaceAll("d");
            tempStr = Normalizer.normalize(tempStr, Normalizer.Form.NFD);
            removedSymbol = combiningMarksPattern.matcher(tempStr).replaceAll("");
        } else {
            // Each class swaps its listed characters for one plain vowel, in the order a, e, i, o,
            // u, y.
            String tempStr = dStrokePattern.matcher(normalStr).replaceAll("d");
            tempStr = aVariantsPattern.matcher(tempStr).replaceAll("a");
            tempStr = eVariantsPattern.matcher(tempStr).replaceAll("e");
            tempStr = iVariantsPattern.matcher(tempStr).replaceAll("i");
            tempStr = oVariantsPattern.matcher(tempStr).replaceAll("o");
            tempStr = uVariantsPattern.matcher(tempStr).replaceAll("u");
            removedSymbol = yVariantsPattern.matcher(tempStr).replaceAll("y");
        }

        return removedSymbol;
    }
}
