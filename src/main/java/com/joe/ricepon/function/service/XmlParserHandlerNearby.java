/*
 * Builds a list of parent screening options from SAX events, each parent holding its child
 * options. A parent or child start tag creates a new model with an integer id and a name. Closing
 * a child attaches it to the current parent, and closing a parent adds it to the result list.
 */
package com.joe.ricepon.function.service;

import com.joe.ricepon.entity.NearbyScreenFirstModel;
import com.joe.ricepon.entity.NearbyScreenSecondModel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandlerNearby
        extends DefaultHandler {

    private ArrayList<NearbyScreenFirstModel> screenList = new ArrayList<> ();
    NearbyScreenFirstModel screenFirstModel = new NearbyScreenFirstModel();
    NearbyScreenSecondModel screenSecondModel = new NearbyScreenSecondModel();

    @Override
    public void endElement ( String uri, String localName, String qName ) {

        if ( qName.equals ( "child" ) ) {
            screenFirstModel.getScreenSecondList ().add ( screenSecondModel );
        } else if ( qName.equals ( "parent" ) ) {
            screenList.add ( screenFirstModel );
        }
    }

    /**
     * Same list the handler fills; complete only after parsing ends.
     */
    public ArrayList<NearbyScreenFirstModel> getDataList () {
        return screenList;
    }

    @Override
    public void startElement ( String uri, String localName, String qName, Attributes attributes ) {

        // 开始解析某个parent
        if ( qName.equals ( "parent" ) ) {
            screenFirstModel = new NearbyScreenFirstModel();
            // The id attribute must be a decimal integer: "12" gives 12, while a missing or
            // non-numeric value makes Integer.valueOf throw NumberFormatException out of the
            // parse.
            screenFirstModel.setId ( Integer.valueOf ( attributes.getValue ( "id" ) ) );
            screenFirstModel.setName ( attributes.getValue ( "name" ) );
            screenFirstModel.setScreenSecondList ( new ArrayList<> () );
        } else // 开始解析某个child
        if ( qName.equals ( "child" ) ) {
            screenSecondModel = new NearbyScreenSecondModel();
            screenSecondModel.setId ( Integer.valueOf ( attributes.getValue ( "id" ) ) );
            screenSecondModel.setName ( attributes.getValue ( "name" ) );

        }


    }

    @Override
    public void characters ( char[] ch, int start, int length ) {}

    @Override
    public void startDocument () {

    }
}
