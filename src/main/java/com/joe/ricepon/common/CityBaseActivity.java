/*
 * Activity that loads a two-level city list from city.xml and chooses a default selection from it.
 * initProvinceDatas reads the downloaded copy under DownLoadAsyncTask.fileSDPath when it exists,
 * otherwise the bundled asset. It parses the file with XmlParserHandlerCity, keeps the top-level
 * list and maps each top-level id to its second-level list. initDefaultCity then sets hkCityFirst
 * and hkCitySecond, so it does nothing until the data has loaded.
 */
package com.joe.ricepon.common;

import android.app.Activity;

import com.joe.ricepon.entity.HKCityFirstModel;
import com.joe.ricepon.entity.HKCitySecondModel;
import com.joe.ricepon.function.downLoad.DownLoadAsyncTask;
import com.joe.ricepon.function.service.XmlParserHandlerCity;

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

public class CityBaseActivity extends Activity {

    protected ArrayList<HKCityFirstModel> hkCityList;
    /**
     * Keyed by first-level id; an id that appears twice keeps the later entry's list.
     */
    protected Map<String, ArrayList<HKCitySecondModel>> hkSecondList = new HashMap<String, ArrayList<HKCitySecondModel>>();

    public HKCityFirstModel hkCityFirst;
    public HKCitySecondModel hkCitySecond;

    /**
     * With a given first-level model, matches entries by id, with the last match winning, then
     * takes the first child of the match; with null, takes the first entry and its first child.
     * For ids A and B, passing B selects B and B's first child. No match, or an empty child list,
     * leaves the earlier selection unchanged.
     */
    public void initDefaultCity(HKCityFirstModel hkCityFirstModel,
                                HKCitySecondModel hkCityModel) {
        if (hkCityList == null || hkCityList.isEmpty()) {
            return;
        }
        if (hkCityFirstModel != null) {
            for (int i = 0; i < hkCityList.size(); i++) {
                // Every listed entry needs a non-null id for this equals call.
                if (hkCityList.get(i).getId()
                        .equals(hkCityFirstModel.getId())) {
                    hkCityFirst = hkCityList.get(i);
                }
            }
            ArrayList<HKCitySecondModel> filterHKCitySecondArrayList = hkCityFirst == null ? null
                    : hkCityFirst.getSecondList();
            if (filterHKCitySecondArrayList != null
                    && !filterHKCitySecondArrayList.isEmpty()) {
                hkCitySecond = filterHKCitySecondArrayList.get(0);
            }
        } else {

            hkCityFirst = hkCityList.get(0);

            ArrayList<HKCitySecondModel> filterHKCitySecondArrayList = hkCityFirst
                    .getSecondList();
            if (filterHKCitySecondArrayList != null
                    && !filterHKCitySecondArrayList.isEmpty()) {
                hkCitySecond = filterHKCitySecondArrayList.get(0);
            }
        }

    }

    /**
     * @Description 初始化省市区的数据
     */
    public void initProvinceDatas() {

        File file = new File(DownLoadAsyncTask.fileSDPath + "city.xml");

        InputStream inputStream = null;
        try {
            if (file.exists()) {
                inputStream = new BufferedInputStream(new FileInputStream(file));
            } else {
                // Falls back to the bundled asset only when no downloaded file exists.
                inputStream = getAssets().open("city.xml");
            }

            // 实例化一个SAXParserFactory
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser;

            parser = factory.newSAXParser();
            XmlParserHandlerCity handler = new XmlParserHandlerCity();

            parser.parse(inputStream, handler);

            // A parse failure jumps to the catch blocks before this line, so hkCityList keeps its
            // earlier value, possibly null.
            hkCityList = handler.getDataList();
            for (int i = 0; i < hkCityList.size(); i++) {
                ArrayList<HKCitySecondModel> secondModelArrayList = hkCityList
                        .get(i).getSecondList();
                hkSecondList.put(hkCityList.get(i).getId(),
                        secondModelArrayList);

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally whether parsing succeeded or not; a failed close is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
