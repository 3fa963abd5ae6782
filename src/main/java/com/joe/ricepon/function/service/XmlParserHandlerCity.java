/*
 * Builds a list of city models from SAX events, each city holding its area models. A city or area
 * start tag creates a new model from its id, nameCn, nameEn, nameTw, mapX and mapY attributes,
 * each trimmed of surrounding whitespace. An area end tag appends the current area to the current
 * city, and a city end tag adds the city to the result list. Areas must nest inside cities for
 * that pairing to hold.
 */
package com.joe.ricepon.function.service;

import com.joe.ricepon.entity.HKCityFirstModel;
import com.joe.ricepon.entity.HKCitySecondModel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandlerCity
        extends DefaultHandler {

    private ArrayList<HKCityFirstModel>  hkCityList = new ArrayList<> ();
    HKCityFirstModel hkCityFirstModel = new HKCityFirstModel();
    HKCitySecondModel hkCitySecondModel = new HKCitySecondModel();

    @Override
    public void endElement ( String uri, String localName, String qName ) {

        if ( qName.equals ( "area" ) ) {
            // An area is attached to whichever city was most recently opened.
            hkCityFirstModel.getSecondList ().add ( hkCitySecondModel );
        } else if ( qName.equals ( "city" ) ) {
            hkCityList.add ( hkCityFirstModel );
        }
    }

    /**
     * Returns the same list the handler fills, so it is complete only once parsing ends.
     */
    public ArrayList<HKCityFirstModel> getDataList () {
        return hkCityList;
    }

    @Override
    public void startElement ( String uri, String localName, String qName, Attributes attributes ) {

        // 开始解析某个city
        if ( qName.equals ( "city" ) ) {
            hkCityFirstModel = new HKCityFirstModel();
            // Attributes are read by name, so their order in the XML does not matter, but each
            // must be present: getValue returns null for a missing one, and the toString call
            // would then throw.
            hkCityFirstModel.setId ( attributes.getValue ( "id" ).toString ().trim () );
            hkCityFirstModel.setNameCn ( attributes.getValue ( "nameCn" ).toString ().trim () );
            hkCityFirstModel.setNameEn ( attributes.getValue ( "nameEn" ).toString ().trim () );
            hkCityFirstModel.setNameTw ( attributes.getValue ( "nameTw" ).toString ().trim () );
            hkCityFirstModel.setMapX ( attributes.getValue ( "mapX" ).toString ().trim () );
            hkCityFirstModel.setMapY ( attributes.getValue ( "mapY" ).toString ().trim () );
            // A fresh area list per city keeps areas from leaking between cities.
            hkCityFirstModel.setSecondList ( new ArrayList<> () );
        } else // 开始解析某个area
        if ( qName.equals ( "area" ) ) {
            hkCitySecondModel = new HKCitySecondModel();
            hkCitySecondModel.setId ( attributes.getValue ( "id" ).toString ().trim () );
            hkCitySecondModel.setNameCn ( attributes.getValue ( "nameCn" ).toString ().trim () );
            hkCitySecondModel.setNameEn ( attributes.getValue ( "nameEn" ).toString ().trim () );
            hkCitySecondModel.setNameTw ( attributes.getValue ( "nameTw" ).toString ().trim() );
            hkCitySecondModel.setMapX ( attributes.getValue ( "mapX" ).toString ().trim () );
            hkCitySecondModel.setMapY ( attributes.getValue ( "mapY" ).toString ().trim () );
        }
    }

    /**
     * Text content between tags is ignored.
     */
    @Override
    public void characters ( char[] ch, int start, int length ) {}

    @Override
    public void startDocument () {

    }
}
