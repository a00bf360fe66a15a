package ir.telvovio.besharatnia;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** The rules that the screens rest on: relative dates and joined Persian letters. */
public class RulesTest {

    static String ago(int days) {
        // Long arithmetic: 91 days as int would pass the int range.
        return MainActivity.timeStringToAgo(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L)));
    }

    @Test
    public void relativeDatesFollowTheirRanges() {
        // Bounds: 6 days is still days, 7 to 29 are weeks, 90 is two months, 91 is over three.
        assertEquals("امروز", ago(0));
        assertEquals("دیروز", ago(1));
        assertEquals("6 روز پیش", ago(6));
        assertEquals("یک هفته پیش", ago(7));
        assertEquals("سه هفته پیش", ago(21));
        assertEquals("چهار هفته پیش", ago(29));
        assertEquals("دو ماه پیش", ago(90));
        assertEquals("بیش از 3 ماه گذشته", ago(91));
        // A text that does not parse gives an empty string.
        assertEquals("", MainActivity.timeStringToAgo("not a date"));
    }

    @Test
    public void lettersTakeTheirJoinedForms() {
        // س initial, ل medial, ا final, then م alone since ا does not join forward
        assertEquals("\uFEB3\uFEE0\uFE8E\uFEE1", PersianReshape.fa("سلام", null));
        // Persian letters; گ stands alone after ر, which joins only backward, and ends after ب
        assertEquals("\uFB58\uFEEA \uFBFE\uFEAA A1 \uFEAD\uFB92 \uFE91\uFB93", PersianReshape.fa("په ید A1 رگ بگ", null));
    }
}
