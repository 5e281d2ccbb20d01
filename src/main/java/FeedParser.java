/*
 * Reads an XML feed through XmlReader and turns each record into an AircraftEntry kept in a
 * Vector. parse walks the reader's events in one loop: a record tag (item, status, Model or
 * company) first saves the record gathered so far, if it has a title, and clears the field
 * variables; later tags then fill title, description, link, id, date and media link. A user or
 * media section only switches currentTag, so its fields merge into the open record. The last
 * record is saved after the loop and the finally block closes the reader. parseRssDate turns date
 * text of several shapes into a Date, or returns the current time.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Simple RSS/Atom feed parser that collects the entries of a feed
 */
public final class FeedParser implements FeedSource
{
	private XmlReader reader;
	/**
	 * The same Vector is returned by getItems and cleared at the start of every parse, so a caller
	 * holding it sees its contents replaced by the next parse.
	 */
	private Vector items;
	/**
	 * Last record, user or media tag seen; it picks which block below reads field tags. Neither
	 * this nor recordTag is reset by parse, so a second parse starts with the values left by the
	 * previous document.
	 */
	private String currentTag;
	private String recordTag="item";
	
	public FeedParser()
	{		
		this.items=new Vector();
		this.currentTag="";
	}
	
	public final Vector getItems()
	{
		return items;
	}

	/**
	 * semi-hardcoded RSS/Atom/KML/GeoRSS parser
	 * for quick parsing of items
	 */
	public final void parse(FeedInput inputReader) throws IOException
	{		    
		try
		{
			reader=new XmlReader(inputReader,false);
			String title = "";
			String desc = "";
			String link = "";
			String id = "";
			String mediaLink = "";
			String thumb="";
			// Null means no date has been read for the current record yet; only the first date tag
			// of a record is parsed.
			Date date=null;
			
			items.removeAllElements();			
			
			// 0 marks the end of the document
			while(reader.nextEvent()!=0)
			{
				// Each check below compares this one name, so a single event can match several
				// blocks; a later match overwrites an earlier one.
				String tag=reader.getName();
				
				if(tag.equals("item") || tag.equals("status") ||
						tag.equals("Model") || tag.equals("user") ||
						 tag.equals("company") || tag.equals("media"))
				{
					currentTag=tag;
					
					// recordTag starts as "item" and switches whenever a status, Model or company
					// tag appears. A "user" or "media" tag changes only currentTag, so author and
					// media fields merge into the open record without starting a new one.
					if(tag.equals("status") || tag.equals("Model") || tag.equals("company"))
					{
						recordTag=tag;
					}					
					
					// Reaching a record tag means the fields gathered so far belong to the
					// previous record. At the first record tag they are all empty, so the title
					// check drops them: the first <item> adds nothing and the second <item> saves
					// the first item's fields.
					if (tag.equals(recordTag))
					{
						AircraftEntry blogEntry =new AircraftEntry (id,title, desc, link, date, mediaLink);
					
						if((recordTag.equals("item") || recordTag.equals("status") || 
								recordTag.equals("Model") || recordTag.equals("company")) && title.length()>0)
						{
							items.addElement(blogEntry);									
						}
					}
					
					// Clearing after the save keeps one record's fields from leaking into the
					// next.
					if (tag.equals(recordTag))
					{	
						title = "";
						desc = "";
						link  = "";
						id  = "";
						mediaLink = "";
						thumb="";
						date=null;
					}
				}
				//PARSE ITEM
				if(currentTag.equals("item") || currentTag.equals("status") || 
						currentTag.equals("Model") || currentTag.equals("company"))
				{
					// Any tag ending in "id", ignoring case (such as guid), sets the id.
					if(tag.equalsIgnoreCase("id") || tag.toLowerCase().endsWith("id"))
					{
						id = reader.getText();
					}
					
					// Any tag containing "title" matches, so a nested title-like tag can replace
					// the record title.
					if(tag.toLowerCase().indexOf("title")>=0 || tag.toLowerCase().equals("ti") 
							|| tag.equalsIgnoreCase("name"))
					{
						title = reader.getText();
					}
					
					// Status records take their description from text; the others from description
					// or de. Model:encoded, c:d and artist overwrite it later, while source,
					// landline, address and district append to it.
					if((recordTag.equals("status"))? tag.equals("text") : (tag.indexOf("description")>=0 || tag.equals("de")))
					{
						desc = reader.getText();
					}
					
					if(tag.equals("link") || tag.equals("li"))
					{						
						link = reader.getText();
					}
					
					if(tag.equals("Model:encoded") || tag.equals("c:d"))
					{
						desc = reader.getText();
					}					
					
					if(tag.equals("category") || tag.equals("promoted") || tag.equals("ca"))
					{
						String s=reader.getText();
						
						try
						{
							int cat=Integer.parseInt(s);
						}
						catch(Exception e)
						{}						
					}
					
					if(tag.equals("price") || tag.equals("pr"))
					{						
						reader.getText();
					}
					
					if(tag.equals("attribute1") || tag.equals("a1"))
					{						
						reader.getText();
					}
					
					if(tag.equals("attribute2") || tag.equals("a2"))
					{						
						reader.getText();
					}
					
					if(tag.equals("image") || tag.equals("im")
							|| tag.equals("thumb") || tag.equals("media:thumbnail") || tag.equals("profile_image_url"))
					{
						thumb = reader.getText();
						
						if(tag.equals("media:thumbnail") || tag.equals("m:t"))
						{
							// For media:thumbnail the URL lives in an attribute, so the element
							// text read above is replaced by it.
							thumb = reader.getAttribute(tag);
						}
						
						
						//If there is an URL from some media link prefix
						if (thumb.indexOf("url=")>=0) 
						{
							//If below url= there is an ending quote
							if (thumb.indexOf("\"")>=0) 
							{
								// Skips the four letters of url= plus one more character and cuts
								// at the next quote: for url="a.jpg" the text after the skip is
								// a.jpg" and thumb becomes a.jpg.
								String s = thumb.substring(thumb.indexOf("url=")+5);
								//Remove the other part after the ending quote
								thumb=s.substring(0,s.indexOf("\""));
							} 
							else 
							{
								thumb.substring("url=".length());
							}	
						}
						
					}
					
					if(tag.equals("enclosure") || tag.equals("en"))
					{
						
						// Enclosures carry their URL in an attribute, so thumb is read from it
						// rather than from the element text.
						thumb = reader.getAttribute(tag);
						if (thumb.indexOf("url=")>=0) 
						{
										
							//If below url= there is an ending quote
							if (thumb.indexOf("\"")>=0) 
							{
								String s = thumb.substring(thumb.indexOf("url=")+5);
								//Remove the other part after the ending quote
								thumb=s.substring(0,s.indexOf("\""));
								
							} 
							else 
							{
								thumb.substring("url=".length());
							}	
						}
					}
					
					if(tag.equals("artist"))
					{
						desc = reader.getText();
					}
					
					if(tag.equals("slug"))
					{
						link = reader.getText();
					}
					
					if(tag.equals("source"))
					{
						desc += "\n"+reader.getText();
					}
					
					if(tag.equals("georss:point"))
					{
						String s=reader.getText();
						// Spaces become commas and the pair is appended after a pipe: link "abc"
						// with point "45.1 7.2" becomes "abc|45.1,7.2".
						link +="|"+StringUtil.replace(s, " ", ",");
					}
					
					if(tag.equals("location"))
					{
					}
					
					if(tag.equals("landline"))
					{
						desc+="\n"+reader.getText();
					}
					
					if(tag.equals("address"))
					{
						desc+="\n"+reader.getText();
					}
					
					if(tag.equals("district"))
					{
						desc+="\n"+reader.getText();
					}
					
					if(tag.equals("province"))
					{
					}
					
					if(tag.equals("longitude") || tag.equals("lo"))
					{
						String s = reader.getText();
						// Longitude is appended after a comma and latitude after a pipe, so the
						// result depends on tag order: latitude then longitude gives
						// "abc|45.1,7.2".
						link += ","+s;
					}
					
					if(tag.equals("latitude") || tag.equals("la"))
					{
						String s = reader.getText();
						link += "|"+s;
					}
					
					if(tag.equals("date") || tag.equals("da") ||
							tag.equals("created_at") || tag.equals("pubDate") || tag.equals("dc:date"))
					{
						String s = reader.getText();
						try
						{	
							if(date==null)
							{
								date = parseRssDate(s);
							}
							else
							{
								
							}
						}
						catch(Exception e)
						{							
							Logger.log(e.toString());
						}	
					}
				}
				
				//PARSE AUTHOR
				if (currentTag.equals("user"))  
				{
					if(tag.equals("screen_name"))
					{
						String s = reader.getText();
						// A screen name makes the current title, when not empty, the description
						// and takes the title's place: title "Hello" becomes desc "Hello" and the
						// screen name becomes the title.
						desc = (title.equals(""))? desc: title; 
						title = s;
					}
					
					if(tag.equals("description"))
					{
						reader.getText();
					}					
				
					if(tag.equals("profile_image_url"))
					{
						String s = reader.getText();
						
						if(thumb.endsWith(""))
						{
							thumb = s;
						}
				
					}
					
				}
				
				//PARSE MEDIA
				if (currentTag.equals("media"))  
				{
					if(tag.equals("link"))
					{
						// Inside a media section, link sets mediaLink instead of the record's
						// link.
						mediaLink = reader.getText();
					}

					if(tag.equals("thumb"))
					{
						thumb = reader.getText();
					}					
				
				}
							
			}
			
			// store the last record at the end of the document
			AircraftEntry blogEntry =
				new AircraftEntry (id,title, desc, link, date, mediaLink);
											
			// Same rule as in the loop: only a titled record is stored, so an empty document
			// leaves items empty.
			if((recordTag.equals("item") || recordTag.equals("status") || 
					recordTag.equals("Model") || recordTag.equals("company")) && title.length()>0)
			{
				items.addElement(blogEntry);
									
			}
		}
		finally
		{
			// Runs even when parsing throws, so the reader is closed on every path out of parse.
			closeReader();
		}
	}
	
	private void closeReader() throws IOException
	{
		// Nulling the field after closing makes a second call do nothing.
		if (reader!=null)
		{
			reader.close();
			reader = null;
		}
	}
	
	/**
	 * @param nodeDate format 2008-01-24T10:46:37+0000 or
	 * Thu, 18 Dec 2008 00:02:13 +0000 or 
	 * 01/21/2009
	 * @return the parsed date, or the current date if parsing fails
	 */
	private static Date parseRssDate(String nodeDate)
	{
		// Returned whenever any step below throws, so callers always get a Date.
		Date today = new Date();	
		
		try
		{
			// Default token positions match the layout "Thu Oct 02 06:12:12 GMT+08:00 2008".
			int dd=2,mm=1,yyyy=5,time=3,timeRfc822=4;
			String[] tokens=StringUtil.split(nodeDate, " ");
			int tokenCount=tokens.length;
			String timeZone="GMT+0";			
			int day=0,month=0,year=0,hour=0,min=0,sec=0;
			
			if (nodeDate.length()<=10)
			{				
				//date only
				if ((nodeDate.indexOf("/")>=0))
				{
					// M/D/Y form: "01/21/2009" gives day 21 from between the slashes, month 1-1=0
					// and year 2009.
					day=Integer.parseInt(nodeDate.substring(nodeDate.indexOf("/")+1,nodeDate.lastIndexOf('/')));
					month=Integer.parseInt(nodeDate.substring(0, nodeDate.indexOf("/")))-1;
					year=Integer.parseInt(nodeDate.substring(nodeDate.lastIndexOf('/')+1,nodeDate.length()));
				}
				else
				{
					//Time as 00.02 on the current day
					String now=TimeUtil.now();
					// Takes day, month and year from fixed positions 0-2, 2-4 and 4-8 of
					// TimeUtil.now(); the hour and minute come from the text around the dot.
					day=Integer.parseInt(now.substring(0, 2));
					month=Integer.parseInt(now.substring(2, 4));
					year=Integer.parseInt(now.substring(4, 8));
					hour=(nodeDate.indexOf(".")>0)? Integer.parseInt(nodeDate.substring(0, nodeDate.indexOf("."))) :0;
					min=(nodeDate.indexOf(".")>0 && nodeDate.length()>2)? 
							Integer.parseInt(nodeDate.substring(nodeDate.indexOf(".")+1,nodeDate.length()-2)) :0;
					sec=0;				
				}
			}		
			else
			{
				if (tokenCount==1 || tokenCount==2)
				{
					if ((nodeDate.indexOf("/")>=0))
					{
						day=Integer.parseInt(nodeDate.substring(nodeDate.indexOf("/")+1,nodeDate.lastIndexOf('/')));
						month=Integer.parseInt(nodeDate.substring(0, nodeDate.indexOf("/")))-1;
						year=Integer.parseInt(nodeDate.substring(nodeDate.lastIndexOf('/')+1,nodeDate.length()));
					}
					else
					{
						// ISO form by fixed positions: "2008-01-24T10:46:37+0000" gives year 2008,
						// month 0, day 24, 10:46:37; the offset is not read, so the zone stays
						// GMT+0.
						day=Integer.parseInt(nodeDate.substring(8, 10));
						month=Integer.parseInt(nodeDate.substring(5, 7))-1;
						year=Integer.parseInt(nodeDate.substring(0, 4));
						hour=Integer.parseInt(nodeDate.substring(11, 13));
						min=Integer.parseInt(nodeDate.substring(14, 16));
						sec=Integer.parseInt(nodeDate.substring(17, 19));
					}
				}
				else if (tokenCount==3)
				{
					//Jan 29, 2009
					// 0   1    2
					String[] months={"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};  
					// "Jan 29, 2009": the comma is dropped from "29,". The loop starts at 1
					// because month is already 0, which stands for January.
					day=Integer.parseInt(tokens[1].substring(0,tokens[1].length()-1));
					for (int i=1; i<=11; i++)
					{
						if (tokens[0].startsWith(months[i]))
						{
							month = i;
						}
					}				
					
					year=Integer.parseInt(tokens[2]);
					hour=0;
					min=0;
					sec=0;
				}
				else if (tokenCount==5) 
				{
					//23 Jun 2009 22:26:58 GMT+08:00
					dd=0;
					mm=1;
					yyyy=2;
					time=3;
					timeRfc822=4;
				}			
				else if (tokenCount==6 || tokenCount==5)
				{
					//Thu Oct 02 06:12:12 GMT+08:00 2008
					dd=2;
					mm=1;
					yyyy=5;
					time=3;
					timeRfc822=4;		
					
					//Thu, 02 Oct 2008 06:12:12 GMT+08:00
					if (nodeDate.indexOf(",")>0)
					{
						// With a leading "Thu," the day comes first, so every index moves one
						// place.
						dd=1;
						mm=2;
						yyyy=3;
						time=4;
						timeRfc822=5;					
					}
				}
				else 
				{
					throw new Exception("Invalid date format: "+nodeDate);
				}
				
				String[] months={"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
				
				if (tokens.length>4)
				{			
					// "Thu, 18 Dec 2008 00:02:13 +0000" has six tokens and a comma: day "18",
					// month "Dec" gives 11, year 2008, time 00:02:13 and zone "GMT+0000".
					day=Integer.parseInt(tokens[dd]);
					String monthString=tokens[mm];
					for (int i=0; i<=11; i++)
					{
						if (monthString.equals(months[i]))
						{
							month = i;
						}
					}
					year=Integer.parseInt(tokens[yyyy]);			
					String[] timeStrings=StringUtil.split(tokens[time], ":");
					hour=Integer.parseInt(timeStrings[0]);
					min=Integer.parseInt(timeStrings[1]);
					sec=Integer.parseInt(timeStrings[2]);
					// A numeric offset such as +0800 is read as GMT+0800; an unknown zone ID makes
					// TimeZone.getTimeZone fall back to GMT.
					timeZone=(tokens[timeRfc822].startsWith("+") || tokens[timeRfc822].startsWith("-"))? "GMT"+tokens[timeRfc822] : tokens[timeRfc822];					
				}
			}
			
			// Two-digit years are taken as 2000s: 09 becomes 2009.
			if (year<100)
			{
				year+=2000;
			}		
			
			// getInstance starts from the current time, so milliseconds, which are never set,
			// carry over from now.
			Calendar cal=Calendar.getInstance();
			// The zone is set before the fields so that they are read as local time in that zone.
			cal.setTimeZone(TimeZone.getTimeZone(timeZone));			
			cal.set(Calendar.DATE, day);
			cal.set(Calendar.MONTH, month);
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.HOUR_OF_DAY , hour);
			cal.set(Calendar.MINUTE, min);
			cal.set(Calendar.SECOND, sec);							
			return cal.getTime();

		}
		catch (Exception e)
		{
			Logger.log("parseRssDate: "+nodeDate+","+e.toString());
		}			
		catch (Throwable e)
		{
		}
		
		return today;
	}	
}
