/*
 * Feeds XML strings to FeedParser and checks the AircraftEntry records it builds from RSS items
 * and from Model, company and status elements, including which child goes to which field. The
 * private parseRssDate is reached by reflection and checked against each date form it reads. For a
 * time-only string, TimeUtil.now gives today's date. The last test exercises XmlReader and
 * StringUtil directly on the same kind of text.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

public class FeedParserTest {

    /**
     * Strings are encoded as UTF-8 bytes before FeedInput reads them.
     */
    private static FeedInput input(String xml) throws Exception {
        return new FeedInput(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    private static Vector parse(FeedParser parser, String xml) throws Exception {
        parser.parse(input(xml));
        return parser.getItems();
    }

    private static void assertEntry(Object o, String name, String desc, String link) {
        AircraftEntry e = (AircraftEntry) o;
        assertEquals(name, e.getName());
        assertEquals(desc, e.getDescription());
        // An entry's link is stored as its image path.
        assertEquals(link, e.getImagePath());
    }

    private static String names(Vector items) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            sb.append(i > 0 ? "," : "").append(((AircraftEntry) items.elementAt(i)).getName());
        }
        return sb.toString();
    }

    @Test
    public void rssItemsBecomeEntriesButChannelTitleDoesNot() throws Exception {
        Vector items = parse(new FeedParser(), "<rss><channel><title>Feed</title>"
                + "<item><title>A</title><description>d1</description><link>http://x/1</link></item>"
                + "<item><title>B</title><description>d2</description><link>http://x/2</link></item>"
                + "</channel></rss>");
        assertEquals(2, items.size());
        assertEntry(items.elementAt(0), "A", "d1", "http://x/1");
        assertEntry(items.elementAt(1), "B", "d2", "http://x/2");
    }

    @Test
    public void modelCompanyAndStatusRecords() throws Exception {
        Vector items = parse(new FeedParser(), "<?xml version=\"1.0\"?><Models>"
                + "<Model><name>Specs</name><description>Pratt &amp; Whitney</description>"
                + "<link>/res/jet.png</link></Model>"
                + "<Model><name>History</name><description>h</description><link>/res/h.png</link></Model>"
                + "</Models>");
        assertEquals(2, items.size());
        assertEntry(items.elementAt(0), "Specs", "Pratt & Whitney", "/res/jet.png");
        assertEntry(items.elementAt(1), "History", "h", "/res/h.png");

        items = parse(new FeedParser(), "<companies><company><name>Boeing</name>"
                + "<description>maker</description><link>http://b</link></company></companies>");
        assertEquals(1, items.size());
        assertEntry(items.elementAt(0), "Boeing", "maker", "http://b");

        // In a status the text element replaces the description, and a missing link leaves an
        // empty string.
        items = parse(new FeedParser(), "<statuses><status><title>S1</title>"
                + "<description>ignored</description><text>body</text><link>l</link></status>"
                + "<status><title>S2</title><text>body2</text></status></statuses>");
        assertEquals(2, items.size());
        assertEntry(items.elementAt(0), "S1", "body", "l");
        assertEntry(items.elementAt(1), "S2", "body2", "");
    }

    @Test
    public void itemsWithoutTitleAreDropped() throws Exception {
        // A title-less item at the very end is dropped, as well as one in the middle.
        Vector items = parse(new FeedParser(), "<rss><channel>"
                + "<item><title>A</title></item>"
                + "<item><description>no title</description></item>"
                + "<item><title>B</title></item>"
                + "<item><description>last, no title</description></item>"
                + "</channel></rss>");
        assertEquals("A,B", names(items));
    }

    @Test
    public void secondParseReplacesItems() throws Exception {
        FeedParser parser = new FeedParser();
        parse(parser, "<rss><item><title>A</title></item><item><title>B</title></item></rss>");
        // Reusing one parser replaces the earlier items instead of adding to them, and the missing
        // description reads as "".
        Vector items = parse(parser, "<rss><item><title>C</title><link>c</link></item></rss>");
        assertEquals("C", names(items));
        assertEntry(items.elementAt(0), "C", "", "c");
    }

    @Test
    public void shortLatitudeAndMediaLinkGoToTheirFields() throws Exception {
        // The la value is appended to the link after "|". A link nested in media goes to details
        // instead of the image path.
        Vector items = parse(new FeedParser(), "<rss><item><title>P</title><link>l</link><la>47.5</la>"
                + "<media><link>/v.3gp</link></media></item></rss>");
        assertEntry(items.elementAt(0), "P", "", "l|47.5");
        assertEquals("/v.3gp", ((AircraftEntry) items.elementAt(0)).getDetails());
    }

    private static Calendar date(String s) throws Exception {
        // parseRssDate is private and static, so it is opened by reflection and invoked with a
        // null receiver.
        Method m = FeedParser.class.getDeclaredMethod("parseRssDate", String.class);
        m.setAccessible(true);
        Date d = (Date) m.invoke(null, s);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        c.setTime(d);
        return c;
    }

    private static void assertDate(String s, String zone, int y, int mo, int d, int h, int mi, int sec)
            throws Exception {
        Calendar c = date(s);
        // Fields are read in the zone the string was written in. Calendar counts months from 0, so
        // "03/21/2009" expects month 2.
        c.setTimeZone(TimeZone.getTimeZone(zone));
        int[] got = {c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        assertArrayEquals(s, new int[] {y, mo, d, h, mi, sec}, got);
    }

    @Test
    public void parseRssDateReadsEachForm() throws Exception {
        assertDate("2008-01-24T10:46:37+0000", "GMT+0", 2008, 0, 24, 10, 46, 37);
        assertDate("03/21/2009", "GMT+0", 2009, 2, 21, 0, 0, 0);
        assertDate("Mar 29, 2009", "GMT+0", 2009, 2, 29, 0, 0, 0);
        assertDate("Thu, 02 Oct 2008 06:12:12 GMT+08:00", "GMT+08:00", 2008, 9, 2, 6, 12, 12);
        assertDate("Thu Oct 02 06:12:12 GMT+08:00 2008", "GMT+08:00", 2008, 9, 2, 6, 12, 12);
        assertDate("23 Jun 2009 22:26:58 GMT+08:00", "GMT+08:00", 2009, 5, 23, 22, 26, 58);
        assertDate("Thu, 18 Dec 2008 00:02:13 +0800", "GMT+08:00", 2008, 11, 18, 0, 2, 13);
        // The two-digit year 09 is read as 2009.
        assertDate("01/21/09", "GMT+0", 2009, 0, 21, 0, 0, 0);

        String now = TimeUtil.now();
        // A bare time takes today's date from TimeUtil.now, whose ddMMyyyy string already counts
        // the month from 0, like Calendar.MONTH. "9.30pm" is expected at hour 9, not 21.
        assertDate("9.30pm", "GMT+0", Integer.parseInt(now.substring(4, 8)),
                Integer.parseInt(now.substring(2, 4)), Integer.parseInt(now.substring(0, 2)), 9, 30, 0);

        // A string with no date yields the current time, checked within one second on either side
        // of the call.
        long before = System.currentTimeMillis();
        long got = date("no date in here").getTimeInMillis();
        assertTrue(got >= before - 1000 && got <= System.currentTimeMillis() + 1000);
    }

    @Test
    public void timeUtilNowIsDayMonthFromZeroYear() {
        Calendar c = Calendar.getInstance();
        // Day 5 of January gives "05", then "00" for the month, then the four-digit year.
        String expected = String.format("%02d%02d%04d",
                c.get(Calendar.DATE), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
        assertEquals(expected, TimeUtil.now());
    }

    @Test
    public void xmlReaderAndStringUtilHandleFeedText() throws Exception {
        XmlReader r = new XmlReader(input("<?xml version=\"1.0\"?><!-- <skipped>x</skipped> -->"
                + "<a>x &amp; &lt; &#65;&#x42;</a><c><![CDATA[<b>x</b> &amp; y]]> p<!-- c -->q</c>"
                + "<enclosure url=\"http://x/a.jpg\" type=\"image/jpeg\"/>"), false);
        assertEquals(1, r.nextEvent());
        assertEquals("a", r.getName());
        assertEquals("x & < AB", r.getText());
        assertEquals(1, r.nextEvent());
        // CDATA keeps "&amp;" and its markup as literal text, and the text on either side of the
        // inner comment joins into "pq".
        assertEquals("<b>x</b> &amp; y pq", r.getText());
        assertEquals(1, r.nextEvent());
        assertEquals("enclosure", r.getName());
        // The name passed is not used; the whole attribute text comes back.
        assertEquals("url=\"http://x/a.jpg\" type=\"image/jpeg\"", r.getAttribute("url"));
        assertEquals("", r.getText());
        assertEquals(0, r.nextEvent());

        assertEquals("a--b--c", StringUtil.replace("a.b.c", ".", "--"));
        // Empty fields are kept, a trailing one included, so "a,,b," splits into four.
        assertArrayEquals(new String[] {"a", "", "b", ""}, StringUtil.split("a,,b,", ","));

        // Line breaks and the spaces after them collapse into single spaces.
        assertEquals("one two three", StringUtil.wrap("one\ntwo\r\n  three"));
        String w20 = "12345678901234567890", w7 = "1234567", w30 = w20 + "1234567890";
        assertEquals(28, StringUtil.LINE_LENGTH);
        // The line length is 28, and the 20- and 7-character words with one space fill exactly 28.
        // Adding " x" would reach 30, so x starts a new line. The 30-character word stays whole on
        // its own line, and y follows on the next.
        assertEquals(w20 + " " + w7 + "\nx\n" + w30 + "\ny", StringUtil.wrap(w20 + " " + w7 + " x " + w30 + " y"));
    }
}
