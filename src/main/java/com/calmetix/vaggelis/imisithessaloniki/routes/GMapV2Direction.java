package com.calmetix.vaggelis.imisithessaloniki.routes;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Requests walking directions through a route's points as XML and reads the line and the turn
 * instructions out of the answer.
 */
public class GMapV2Direction {

    private ArrayList<String> instructions = new ArrayList<String>();

    /**
     * Asks for directions from the first point to the last, passing through the ones between as
     * waypoints.
     */
    public Document getDocument(MappedGeojson[] points) throws IOException, ParserConfigurationException, SAXException {
        StringBuilder url = new StringBuilder("http://maps.googleapis.com/maps/api/directions/xml?origin=")
                .append(latLon(points[0]))
                .append("&destination=").append(latLon(points[points.length - 1]));
        for (int i = 1; i < points.length - 1; i++) {
            url.append(i == 1 ? "&waypoints=" : "%7C").append(latLon(points[i]));
        }
        url.append("&sensor=false&units=metric&mode=walking");
        Log.e("GMapV2Direction", url.toString());

        String xml = new HttpConnection().readUrl(url.toString());
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private String latLon(MappedGeojson point) {
        return point.getLocation_latitude() + "," + point.getLocation_longitude();
    }

    /**
     * Returns, step after step, each step's start, its decoded polyline and its end, and keeps
     * the steps' instructions for getInstructions. A status other than OK throws.
     */
    public ArrayList<LatLng> getDirection(Document doc) {
        // A missing status element throws as well, from text().
        String status = text(doc.getDocumentElement(), "status");
        if (!"OK".equals(status)) {
            throw new IllegalStateException("Directions status: " + status);
        }

        ArrayList<LatLng> listGeopoints = new ArrayList<LatLng>();
        instructions = new ArrayList<String>();
        NodeList steps = doc.getElementsByTagName("step");
        for (int i = 0; i < steps.getLength(); i++) {
            Element step = (Element) steps.item(i);
            listGeopoints.add(location(step, "start_location"));
            Element polyline = (Element) step.getElementsByTagName("polyline").item(0);
            listGeopoints.addAll(PathJSONParser.decodePoly(text(polyline, "points")));
            listGeopoints.add(location(step, "end_location"));
            instructions.add(text(step, "html_instructions"));
        }
        return listGeopoints;
    }

    private LatLng location(Element step, String tag) {
        Element location = (Element) step.getElementsByTagName(tag).item(0);
        return new LatLng(Double.parseDouble(text(location, "lat")), Double.parseDouble(text(location, "lng")));
    }

    private String text(Element parent, String tag) {
        return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    public ArrayList<String> getInstructions() {
        return instructions;
    }
}
