/*
 * Loads a two-level list of nearby filter choices from an XML file and keeps the current choice
 * for dialogs built on this one. initProvinceDatas parses the XML with a SAX handler into
 * screenList and fills screenSecondList, a map from each first-level id to that entry's
 * second-level list. initDefaultScreen then picks a first-level entry and the first of its
 * second-level entries. initProvinceDatas must run first, because initDefaultScreen does nothing
 * while screenList is null or empty.
 */
package com.joe.ricepon.common;

import android.app.AlertDialog;
import android.content.Context;

import com.joe.ricepon.entity.NearbyScreenFirstModel;
import com.joe.ricepon.entity.NearbyScreenSecondModel;
import com.joe.ricepon.function.downLoad.DownLoadAsyncTask;
import com.joe.ricepon.function.service.XmlParserHandlerNearby;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class NearbyScreenBaseAlertDialog extends AlertDialog {

    private Context mCotext;
    /**
     * First-level entries in file order; null until a parse succeeds.
     */
    protected ArrayList<NearbyScreenFirstModel> screenList;
    /**
     * Keyed by the first-level id as text, so an entry with id 12 is stored under "12". When ids
     * repeat, the later entry's list replaces the earlier one.
     */
    protected Map<String, ArrayList<NearbyScreenSecondModel>> screenSecondList = new HashMap<String, ArrayList<NearbyScreenSecondModel>>();
    /**
     * The current selection, public so subclasses and callers read it directly.
     */
    public NearbyScreenFirstModel screenFirstModel;
    public NearbyScreenSecondModel screenSecondModel;

    public NearbyScreenBaseAlertDialog(Context context) {
        super(context);
    }

    public NearbyScreenBaseAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Without a matching id, the first entry becomes the selection. The second-level choice is
     * reset to the first child of the chosen entry only when that child list is non-empty;
     * otherwise the earlier second-level value stays.
     */
    public void initDefaultScreen(NearbyScreenFirstModel screenFirstModel,
            NearbyScreenSecondModel screenSecondModel) {
        if (null != screenList && !screenList.isEmpty()) {
            if (null != screenFirstModel) {
                for (int i = 0; i < screenList.size(); i++) {
                    // The loop does not break, so the last entry with a matching id wins. If no
                    // entry matches, the earlier selection is kept, else the first entry is taken.
                    if (screenList.get(i).getId() == screenFirstModel.getId()) {
                        this.screenFirstModel = screenList.get(i);
                    }
                }
                if (null == this.screenFirstModel) {
                    this.screenFirstModel = screenList.get(0);
                }
                // This local list is the chosen entry's own children, not the map field of the
                // same name.
                ArrayList<NearbyScreenSecondModel> screenSecondList = this.screenFirstModel
                        .getScreenSecondList();
                if (null != screenSecondList && !screenSecondList.isEmpty()) {
                    this.screenSecondModel = screenSecondList.get(0);
                }
            } else {
                this.screenFirstModel = screenList.get(0);
                ArrayList<NearbyScreenSecondModel> screenSecondList = this.screenFirstModel
                        .getScreenSecondList();
                if (null != screenSecondList && !screenSecondList.isEmpty()) {
                    this.screenSecondModel = screenSecondList.get(0);
                }
            }
        }
    }

    /**
     * The context is kept for asset access when no downloaded copy exists.
     */
    public void initProvinceDatas(Context context) {
        mCotext = context;
        // Prefer the downloaded copy, fall back to the bundled asset
        File xmlFile = new File(DownLoadAsyncTask.fileSDPath
                + "nearbyScreen.xml");
        InputStream inputStream = null;
        try {
            if (xmlFile.exists()) {
                inputStream = new BufferedInputStream(new FileInputStream(
                        xmlFile));
            } else {
                inputStream = mCotext.getAssets().open(
                        "nearbyScreen.xml");
            }
            // The handler collects the parsed data, and getDataList is read only after parse
            // returns.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser;
            parser = factory.newSAXParser();
            XmlParserHandlerNearby nearby = new XmlParserHandlerNearby();
            parser.parse(inputStream, nearby);
            inputStream.close();
            screenList = nearby.getDataList();
            for (int i = 0; i < screenList.size(); i++) {
                ArrayList<NearbyScreenSecondModel> screenSecondListTem = screenList
                        .get(i).getScreenSecondList();
                // Entries are added without clearing the map, so keys from an earlier call stay
                // unless the same id appears again.
                screenSecondList.put("" + screenList.get(i).getId(),
                        screenSecondListTem);
            }
        } catch (FileNotFoundException e) {
            // On any failure the error is only printed and screenList keeps its earlier value,
            // which is null on a first call, so initDefaultScreen then leaves the selection alone.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on the failure paths, where the close after parsing was skipped.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
