/*
 * Collects a three-level tree from SAX events, in which type elements hold cuisine elements and
 * cuisine elements hold sequence elements. startElement creates a fresh model for each opening tag
 * and reads its name and id. endElement attaches the finished model to the current model one level
 * up. The shared current-model fields therefore carry state between callbacks, and the elements
 * must nest in that order.
 */
package com.joe.ricepon.function.service;

import com.joe.ricepon.entity.NearbySearchConditioneModel;
import com.joe.ricepon.entity.NearbySearchCuisineModel;
import com.joe.ricepon.entity.NearbySearchTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler
        extends DefaultHandler {

    /**
     * Filled as each type closes; getDataList returns this same list, so it is complete only after
     * parsing ends.
     */
    private List<NearbySearchTypeModel> typeList = new ArrayList<> ();
    /**
     * Current models for each level; the initial instances are replaced on each matching start
     * tag.
     */
    NearbySearchTypeModel typeModel = new NearbySearchTypeModel();
    NearbySearchCuisineModel cuisineModel = new NearbySearchCuisineModel();
    NearbySearchConditioneModel conditioneModel = new NearbySearchConditioneModel();

    @Override
    public void endElement ( String uri, String localName, String qName ) {

        if ( qName.equals ( "sequence" ) ) {
            // The sequence goes to whichever cuisine was most recently opened, and the cuisine to
            // the most recent type.
            cuisineModel.getConditioneList ().add ( conditioneModel );
        } else if ( qName.equals ( "cuisine" ) ) {
            typeModel.getCuisineList ().add ( cuisineModel );
        } else if ( qName.equals ( "type" ) ) {
            typeList.add ( typeModel );
        }
    }

    public List<NearbySearchTypeModel> getDataList () {
        return typeList;
    }

    @Override
    public void startElement ( String uri, String localName, String qName, Attributes attributes ) {

        // 开始解析某个type
        if ( qName.equals ( "type" ) ) {
            typeModel = new NearbySearchTypeModel();
            // Attributes are read by position, so name must be the first attribute and id the
            // second in the XML; reversing them swaps the two values.
            typeModel.setName ( attributes.getValue (0) );
            typeModel.setId ( attributes.getValue (1) );
            typeModel.setCuisineList ( new ArrayList<> () );
        } else // 开始解析某个cuisine
        if ( qName.equals ( "cuisine" ) ) {
            cuisineModel = new NearbySearchCuisineModel();
            cuisineModel.setName ( attributes.getValue (0) );
            cuisineModel.setId ( attributes.getValue (1) );
            cuisineModel.setConditioneList ( new ArrayList<> () );
        } else if ( qName.equals ( "sequence" ) ) {
            conditioneModel = new NearbySearchConditioneModel();
            conditioneModel.setName ( attributes.getValue (0) );
            conditioneModel.setId ( attributes.getValue (1) );
        }
    }

    /**
     * Text between tags is ignored; all data comes from attributes.
     */
    @Override
    public void characters ( char[] ch, int start, int length ) {}

    @Override
    public void startDocument () {

    }
}
