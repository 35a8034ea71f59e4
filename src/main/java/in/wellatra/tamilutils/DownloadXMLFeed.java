/*
 * Downloads an XML feed over HTTPS on a background thread and bulk-inserts its items into the
 * content provider at DataContract.DataEntry.CONTENT_URI. onPreExecute turns the list's refresh
 * indicator on, and doInBackground opens the connection and hands the stream to processXML.
 * onPostExecute turns the indicator off and stores the last update time, while onCancelled only
 * turns it off. processXML builds one ContentValues per item element and reads each item's
 * favourite flag from PrefMaster by its id.
 */
package in.wellatra.tamilutils;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import in.wellatra.tamilutils.data.DataContract;
import in.wellatra.tamilutils.utils.Constants;
import in.wellatra.tamilutils.utils.CustomBuilder;
import in.wellatra.tamilutils.utils.L;
import in.wellatra.tamilutils.utils.PrefMaster;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the list activity whose refresh indicator it toggles; the callbacks that touch it run on
 * the main thread.
 */
public class DownloadXMLFeed extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final ItemListActivity itemList;
    PrefMaster prefMaster;

    public DownloadXMLFeed(Context context, ItemListActivity iList) {
        this.context = context;
        this.itemList = iList;
        // Built from the same context, it serves the favourite lookups during parsing and the
        // timestamp write after a successful run.
        prefMaster = new PrefMaster(this.context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpsURLConnection connection = null;
        try {
            // The request URL is the result of CustomBuilder.mainURL with "ml" appended; the cast
            // below only succeeds for an https URL, and any failure lands in the catch.
            URL url = new URL(CustomBuilder.mainURL() + "ml");
            connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // getInputStream throws on an error response, so the catch handles error statuses as
            // well as network failures.
            InputStream sInput = connection.getInputStream();
            processXML(sInput);
            if (sInput == null) {
                L.m("Null");
            }
        } catch (Exception e) {
            // A failed refresh is cancelled, so onCancelled runs instead of onPostExecute and no
            // new update time is stored.
            L.m("" + e);
            cancel(false);
        } finally {
            // Closes the stream and releases the connection, whether the refresh worked or not.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground starts, so the indicator stays on for the
        // whole download and parse.
        itemList.setRefresh(true);
    }


    @Override
    protected void onCancelled(Void aVoid) {
        super.onCancelled(aVoid);
        itemList.setRefresh(false);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Only reached when doInBackground did not cancel, which means the items were parsed and
        // the insert was attempted.
        L.m("Updating Time Stamp");
        itemList.setRefresh(false);
        //insert update time
        prefMaster.insertLastUpdateTime(Constants.PREF_LAST_UPDATE);
        //call super method
        super.onPostExecute(aVoid);
    }

    public void processXML(InputStream inputStream) throws Exception {
        L.m(inputStream.toString());
        // create a XML parser
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities where the parser supports turning them off
        try {
            // If setting the first feature throws, the second is not attempted and parsing goes on
            // with the factory defaults.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            L.m("" + ignored);
        }
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        // The whole stream is parsed into memory before any row is built; a malformed document
        // throws, and the task is cancelled.
        Document doc = dBuilder.parse(inputStream);

        Element element = doc.getDocumentElement();

        //filter items
        NodeList nList = element.getElementsByTagName("item");
        // getElementsByTagName matches item elements at any depth below the root, giving one
        // ContentValues per match in document order.
        Vector<ContentValues> cVVector = new Vector<>(nList.getLength());
        // get all item tags
        for (int i = 0; i < nList.getLength(); i++) {
            ContentValues contentValues = new ContentValues();
            Node node = nList.item(i);
            NodeList neChildnodes = node.getChildNodes();
            // Only direct children of the item are checked, with names matched case-insensitively;
            // other names are ignored and a repeated name overwrites the earlier value.
            for (int j = 0; j < neChildnodes.getLength(); j++) {
                Node localNode = neChildnodes.item(j);
                if (localNode.getNodeName().equalsIgnoreCase("id")) {
                    String itemID = localNode.getTextContent();
                    // An item without an id child gets no _id, is_fav or data keys at all.
                    contentValues.put("_id", itemID);
                    //setting favorite values
                    int fav = prefMaster.retriveFavouriteInfo(itemID);
                    contentValues.put("is_fav", fav);
                    // data is set to the literal text "Null" rather than being left out.
                    contentValues.put("data", "Null");

                }
                if (localNode.getNodeName().equalsIgnoreCase("title")) {
                    L.m(localNode.getTextContent());
                    contentValues.put("title", localNode.getTextContent());
                }
                if (localNode.getNodeName().equalsIgnoreCase("eng_title")) {
                    contentValues.put("eng_title", localNode.getTextContent());
                }
                if (localNode.getNodeName().equalsIgnoreCase("is_veg")) {
                    contentValues.put("is_veg", localNode.getTextContent());
                }
                if (localNode.getNodeName().equalsIgnoreCase("author")) {
                    contentValues.put("author", localNode.getTextContent());
                }
            }
            cVVector.add(contentValues);
        }
        // With no item elements, no insert is made and the existing rows are left as they are.
        if (cVVector.size() > 0) {
            ContentValues[] cVArray = new ContentValues[cVVector.size()];
            cVVector.toArray(cVArray);
            context.getContentResolver().bulkInsert(DataContract.DataEntry.CONTENT_URI, cVArray);
        }

    }


}
