/*
 * AlertDialog holding the same two-level city data and default-selection logic as
 * CityBaseActivity. initProvinceDatas takes the Context used to open the bundled asset when no
 * downloaded city.xml exists, parses it with XmlParserHandlerCity, keeps the top-level list and
 * maps each id to its second-level list. initDefaultCity then sets hkCityFirst and hkCitySecond
 * and returns early while no data is loaded. Unlike the activity version, it stops when no
 * selection exists after the id search.
 */
package com.joe.ricepon.common;

import android.app.AlertDialog;
import android.content.Context;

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

public class CityBaseAlertDialog extends AlertDialog {

    protected ArrayList<HKCityFirstModel> hkCityList;
    protected Map<String, ArrayList<HKCitySecondModel>> hkSecondList = new HashMap<String, ArrayList<HKCitySecondModel>>();

    public HKCityFirstModel hkCityFirst;
    public HKCitySecondModel hkCitySecond;
    /**
     * Set only by initProvinceDatas and used there to reach the assets.
     */
    private Context mCotext;

    /**
     * Only passes the context to AlertDialog; the lists stay empty until initProvinceDatas runs.
     */
    public CityBaseAlertDialog(Context context) {
        super(context);

    }

    public CityBaseAlertDialog(Context context, int theme) {
        super(context, theme);

    }

    /**
     * For ids A and B, passing B selects B and B's first child; null selects the first entry and
     * its first child. When several entries share the id, the last one wins.
     */
    public void initDefaultCity(HKCityFirstModel hkCityFirstModel,
                                HKCitySecondModel hkCityModel) {
        if (hkCityList == null || hkCityList.isEmpty()) {
            return;
        }
        if (hkCityFirstModel != null) {
            for (int i = 0; i < hkCityList.size(); i++) {
                if (hkCityList.get(i).getId()
                        .equals(hkCityFirstModel.getId())) {
                    hkCityFirst = hkCityList.get(i);
                }
            }
            // Reached with null only when no id matched and nothing was selected earlier; an
            // earlier selection survives a failed match.
            if (hkCityFirst == null) {
                return;
            }
            ArrayList<HKCitySecondModel> filterHKCitySecondArrayList = hkCityFirst
                    .getSecondList();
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
    public void initProvinceDatas(Context context) {
        // The context must be set before the asset fallback below uses it.
        mCotext = context;
        File file = new File(DownLoadAsyncTask.fileSDPath + "city.xml");

        InputStream inputStream = null;
        try {
            if (file.exists()) {
                inputStream = new BufferedInputStream(new FileInputStream(file));
            } else {
                inputStream = mCotext.getAssets().open("city.xml");
            }

            // 实例化一个SAXParserFactory
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser;

            parser = factory.newSAXParser();
            XmlParserHandlerCity handler = new XmlParserHandlerCity();

            parser.parse(inputStream, handler);
            // Closed right after parsing and again in finally; closing these streams a second time
            // has no effect.
            inputStream.close();

            // If parsing fails, this is skipped and hkCityList keeps its earlier value, possibly
            // null.
            hkCityList = handler.getDataList();
            for (int i = 0; i < hkCityList.size(); i++) {
                ArrayList<HKCitySecondModel> secondModelArrayList = hkCityList
                        .get(i).getSecondList();
                // An id that appears twice keeps the later entry's second-level list.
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
            // Runs on every path; a failed close is only printed.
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
