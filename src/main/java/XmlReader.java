/*
 * Pulls start tags one at a time from a FeedInput and skips comments, declarations, processing
 * instructions and end tags. For each tag it returns the element name, its raw attribute text and,
 * when asked, its decoded text. nextEvent and getText share one character stream: getText reads on
 * from where nextEvent stopped. When getText meets a child tag it pushes "<" and the next
 * character back, so the following nextEvent sees that tag. Call nextEvent first, since name,
 * attributes and the self-closing flag describe the last tag it returned.
 */
import java.io.IOException;

/**
 * Walks the start tags of an XML document. nextEvent moves to the next start tag and returns 1,
 * or 0 at the end; getText then reads that element's text, with entities and CDATA decoded.
 * Comments, declarations and end tags are skipped.
 */
public final class XmlReader {
    private final FeedInput input;
    private final boolean keepWhitespace;
    /**
     * Characters given back to the stream, taken from the end, so the last one appended comes out
     * first.
     */
    private final StringBuffer pushedBack = new StringBuffer();
    private String name = "";
    private String attributes = "";
    /**
     * Set by nextEvent for a tag ending in "/"; getText then returns "" without consuming any
     * input.
     */
    private boolean empty;

    /**
     * keepWhitespace false trims the text that getText returns.
     */
    public XmlReader(FeedInput input, boolean keepWhitespace) {
        this.input = input;
        this.keepWhitespace = keepWhitespace;
    }

    /**
     * Serves pushed-back characters before reading the input, which keeps getText's look-ahead
     * invisible to nextEvent.
     */
    private int read() throws IOException {
        if(this.pushedBack.length() > 0) {
            char c = this.pushedBack.charAt(this.pushedBack.length() - 1);
            this.pushedBack.setLength(this.pushedBack.length() - 1);
            return c;
        }
        return this.input.read();
    }

    /**
     * Reads up to and including the end mark; false at the end of the input.
     */
    private boolean readUntil(String end, StringBuffer into) throws IOException {
        // Matching against the end of everything read so far finds multi-character marks even
        // after repeated characters: for "--->" the mark "-->" still ends the buffer. At the end
        // of input nothing is appended to into.
        StringBuffer seen = new StringBuffer();
        for(int c = this.read(); c != -1; c = this.read()) {
            seen.append((char)c);
            if(seen.length() >= end.length() && seen.toString().endsWith(end)) {
                if(into != null) {
                    into.append(seen.toString().substring(0, seen.length() - end.length()));
                }
                return true;
            }
        }
        return false;
    }

    public int nextEvent() throws IOException {
        // Each pass skips text up to the next "<"; the end of input ends the loop and yields 0.
        while(this.readUntil("<", null)) {
            int c = this.read();
            if(c == '!') {
                // The two characters after "<!" choose the terminator: "--" for a comment, "[C"
                // for a CDATA section, and anything else, such as a DOCTYPE, up to the next ">".
                String start = "" + (char)this.read() + (char)this.read();
                this.readUntil(start.equals("--") ? "-->" : start.equals("[C") ? "]]>" : ">", null);
            } else if(c == '?' || c == '/') {
                this.readUntil(">", null);
            } else if(c != -1) {
                StringBuffer tag = new StringBuffer();
                tag.append((char)c);
                // A tag still open at the end of input counts as no tag.
                if(!this.readUntil(">", tag)) {
                    return 0;
                }
                String text = tag.toString();
                this.empty = text.endsWith("/");
                if(this.empty) {
                    text = text.substring(0, text.length() - 1);
                }
                // The name runs up to the first space or control character, so for enclosure
                // url="a"/ the name is enclosure and the attributes are url="a".
                int space = 0;
                while(space < text.length() && text.charAt(space) > ' ') {
                    space++;
                }
                this.name = text.substring(0, space);
                this.attributes = text.substring(space).trim();
                return 1;
            }
        }
        return 0;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The raw attribute text of the current tag, whatever the name asked for.
     */
    public String getAttribute(String name) {
        return this.attributes;
    }

    /**
     * The text of the current element up to its end tag or its first child tag.
     */
    public String getText() throws IOException {
        if(this.empty) {
            return "";
        }
        StringBuffer text = new StringBuffer();
        while(true) {
            int c = this.read();
            if(c == -1) {
                break;
            }
            if(c != '<') {
                text.append((char)c);
                continue;
            }
            int next = this.read();
            if(next == '!') {
                if(this.read() == '[') {
                    StringBuffer data = new StringBuffer();
                    // After "<![" the rest of the "CDATA[" opener is skipped up to its "[".
                    this.readUntil("[", null);
                    this.readUntil("]]>", data);
                    // Escaping every "&" lets decode turn it back, so CDATA text comes out
                    // literally: "&amp;" inside CDATA stays "&amp;".
                    text.append(StringUtil.replace(data.toString(), "&", "&amp;"));
                } else {
                    this.readUntil("-->", null);
                }
            } else {
                if(next == '/') {
                    this.readUntil(">", null);
                } else {
                    // Appended as next and then "<", so read returns "<" first and the child tag
                    // reaches nextEvent intact.
                    this.pushedBack.append((char)next).append('<');
                }
                break;
            }
        }
        String result = decode(text.toString());
        return this.keepWhitespace ? result : result.trim();
    }

    private static String decode(String text) {
        StringBuffer result = new StringBuffer();
        int from = 0;
        // Text between entities is copied verbatim. A "&" with no later ";" ends the scan, and the
        // rest is kept as it is.
        for(int amp = text.indexOf('&'); amp >= 0; amp = text.indexOf('&', from)) {
            int semicolon = text.indexOf(';', amp);
            if(semicolon < 0) {
                break;
            }
            result.append(text.substring(from, amp));
            String entity = text.substring(amp + 1, semicolon);
            if(entity.startsWith("#x")) {
                // "&#x42;" gives 'B' and "&#65;" gives 'A'. A malformed number makes
                // Integer.parseInt throw NumberFormatException out of getText.
                result.append((char)Integer.parseInt(entity.substring(2), 16));
            } else if(entity.startsWith("#")) {
                result.append((char)Integer.parseInt(entity.substring(1)));
            } else {
                // Unknown names stay in place: "&nbsp;" is kept, and "a & b; c" keeps "& b;",
                // because the whole span up to ";" is taken as the name.
                String[] names = {"amp", "&", "lt", "<", "gt", ">", "quot", "\"", "apos", "'"};
                String value = "&" + entity + ";";
                for(int i = 0; i < names.length; i += 2) {
                    if(names[i].equals(entity)) {
                        value = names[i + 1];
                    }
                }
                result.append(value);
            }
            from = semicolon + 1;
        }
        return result.append(text.substring(from)).toString();
    }

    public void close() throws IOException {
        this.input.close();
    }
}
