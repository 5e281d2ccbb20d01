/*
 * Fetches a URL through HttpClient into one FeedParser, then keeps the parser's items as entries,
 * which stay an empty Vector until a load completes.
 */
import java.util.Vector;

public final class AircraftListLoader {
	private Vector entries = new Vector();
	private  FeedParser parser;

	public AircraftListLoader() {
		parser = new FeedParser();
    }
	
	public final void load(String url) throws java.io.IOException
	{
      		HttpClient httpClient = new HttpClient();
      		// parse the xml file
      		httpClient.request(url, parser);
      		entries=parser.getItems();
	}

	public final Vector getEntries() {
		return this.entries;
	}
}
