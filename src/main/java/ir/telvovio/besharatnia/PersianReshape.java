package ir.telvovio.besharatnia;

import android.content.Context;

/**
 * Replaces Persian/Arabic letters with their joined presentation forms
 * (isolated, final, initial or medial) so text renders connected on
 * displays that do not shape Arabic script themselves.
 */
public class PersianReshape {

    // Each row: letter, then its isolated, final, initial and medial forms.
    // Where a form does not exist the isolated (or final) form is repeated.
    private static final String[] TABLE = {
        "\u0621\uFE80\uFE80\uFE80\uFE80", // ء
        "\u0622\uFE81\uFE82\uFE81\uFE82", // آ
        "\u0623\uFE83\uFE84\uFE83\uFE84", // أ
        "\u0624\uFE85\uFE86\uFE85\uFE86", // ؤ
        "\u0625\uFE87\uFE88\uFE87\uFE88", // إ
        "\u0626\uFE89\uFE8A\uFE8B\uFE8C", // ئ
        "\u0627\uFE8D\uFE8E\uFE8D\uFE8E", // ا
        "\u0628\uFE8F\uFE90\uFE91\uFE92", // ب
        "\u0629\uFE93\uFE94\uFE93\uFE94", // ة
        "\u062A\uFE95\uFE96\uFE97\uFE98", // ت
        "\u062B\uFE99\uFE9A\uFE9B\uFE9C", // ث
        "\u062C\uFE9D\uFE9E\uFE9F\uFEA0", // ج
        "\u062D\uFEA1\uFEA2\uFEA3\uFEA4", // ح
        "\u062E\uFEA5\uFEA6\uFEA7\uFEA8", // خ
        "\u062F\uFEA9\uFEAA\uFEA9\uFEAA", // د
        "\u0630\uFEAB\uFEAC\uFEAB\uFEAC", // ذ
        "\u0631\uFEAD\uFEAE\uFEAD\uFEAE", // ر
        "\u0632\uFEAF\uFEB0\uFEAF\uFEB0", // ز
        "\u0633\uFEB1\uFEB2\uFEB3\uFEB4", // س
        "\u0634\uFEB5\uFEB6\uFEB7\uFEB8", // ش
        "\u0635\uFEB9\uFEBA\uFEBB\uFEBC", // ص
        "\u0636\uFEBD\uFEBE\uFEBF\uFEC0", // ض
        "\u0637\uFEC1\uFEC2\uFEC3\uFEC4", // ط
        "\u0638\uFEC5\uFEC6\uFEC7\uFEC8", // ظ
        "\u0639\uFEC9\uFECA\uFECB\uFECC", // ع
        "\u063A\uFECD\uFECE\uFECF\uFED0", // غ
        "\u0641\uFED1\uFED2\uFED3\uFED4", // ف
        "\u0642\uFED5\uFED6\uFED7\uFED8", // ق
        "\u0643\uFED9\uFEDA\uFEDB\uFEDC", // ك
        "\u0644\uFEDD\uFEDE\uFEDF\uFEE0", // ل
        "\u0645\uFEE1\uFEE2\uFEE3\uFEE4", // م
        "\u0646\uFEE5\uFEE6\uFEE7\uFEE8", // ن
        "\u0647\uFEE9\uFEEA\uFEEB\uFEEC", // ه
        "\u0648\uFEED\uFEEE\uFEED\uFEEE", // و
        "\u0649\uFEEF\uFEF0\uFEEF\uFEF0", // ى
        "\u064A\uFEF1\uFEF2\uFEF3\uFEF4", // ي
        "\u067E\uFB56\uFB57\uFB58\uFB59", // پ
        "\u0686\uFB7A\uFB7B\uFB7C\uFB7D", // چ
        "\u0698\uFB8A\uFB8B\uFB8A\uFB8B", // ژ
        "\u06A9\uFB8E\uFB8F\uFB90\uFB91", // ک
        "\u06AF\uFB92\uFB93\uFB94\uFB95", // گ
        "\u06CC\uFBFC\uFBFD\uFBFE\uFBFF", // ی
    };

    /**
     * This is a linear scan of TABLE. It returns null for any character not listed, such as a
     * space, digit or Latin letter. Every row must hold exactly five characters, since fa reads up
     * to index 4.
     */
    private static String row(char c) {
        for (String r : TABLE) {
            if (r.charAt(0) == c) {
                return r;
            }
        }
        return null;
    }

    // True if the letter has its own form at index f (2 final, 3 initial):
    // a final form means it joins back, an initial form means it is dual-joining.
    private static boolean has(String r, int f) {
        // A null row counts as having no form, so a character missing from TABLE joins on neither
        // side. A letter whose forms all equal its isolated form, like the first row, never joins
        // either.
        return r != null && r.charAt(f) != r.charAt(1);
    }

    /**
     * Returns null for null. Otherwise each character maps to exactly one, so the output has the
     * same length as text.
     */
    public static String fa(String text, Context context) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int n = text.length();
        for (int i = 0; i < n; i++) {
            String cur = row(text.charAt(i));
            if (cur == null) {
                out.append(text.charAt(i));
                continue;
            }
            // The letter joins back only if the previous letter can join forward (it has an
            // initial form) and this letter can join back (it has a final form). For a
            // dual-joining letter between two dual-joining letters, prev and next are both true,
            // giving 1+1+2 = 4, medial. After a letter with no initial form, only next can hold,
            // giving 1+0+2 = 3, initial.
            boolean prev = i > 0 && has(row(text.charAt(i - 1)), 3) && has(cur, 2);
            // The mirror of prev: this letter needs an initial form, and the next letter needs a
            // final form.
            boolean next = i + 1 < n && has(cur, 3) && has(row(text.charAt(i + 1)), 2);
            // form index: 1 isolated, 2 final, 3 initial, 4 medial
            out.append(cur.charAt(1 + (prev ? 1 : 0) + (next ? 2 : 0)));
        }
        return out.toString();
    }
}
