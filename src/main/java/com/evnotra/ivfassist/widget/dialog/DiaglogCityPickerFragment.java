/*
 * Shows a two-column province and city picker backed by a bundled SQLite database, and reports the
 * chosen pair to a listener. On first use the raw database resource is copied into the app's
 * databases directory. The database is then opened read-only each time the view is built and
 * closed when the view is torn down. Provinces are read once per view. The city column is reloaded
 * from T_City whenever the province column changes, keyed by the province's position plus one. The
 * start province and city and the listener must be set before the view is created, which launch
 * does before showing the dialog.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DiaglogCityPickerFragment extends StyledDialogFragment {
    private static final String CITY_DB_NAME = "city2.db";
    private SQLiteDatabase db;
    /**
     * Holds province names in query order; a picker value is used directly as an index into this
     * list.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    /**
     * Replaced on every province change, so the confirm handler reads the city list that matches
     * the current province.
     */
    private ArrayList<String> citys = new ArrayList<>();
    private OnPlaceSetListener onPlaceSetListener;
    private String initProvince;
    private String initCity;

    /**
     * Stores the start place and listener on a new instance before showing it, so both are in
     * place when onCreateView runs. Either start value may be null, in which case the first
     * province or its first city is selected.
     */
    public static void launch(FragmentManager fm, @Nullable String initProvince, @Nullable String initCity
            , @Nullable OnPlaceSetListener onPlaceSetListener) {
        DiaglogCityPickerFragment fragment = new DiaglogCityPickerFragment();
        fragment.setInitPlace(initProvince, initCity);
        fragment.setOnPlaceSetListener(onPlaceSetListener);
        Tools.showDialogWithManager(fm, fragment, "DiaglogCityPickerFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d_citypicker, container, false);
        // The database must be opened before provinces are queried; if preparation failed, db
        // stays null and both lists stay empty.
        prepareDB();
        if (db != null) {
            provinces = getProvinces(db);
        }
        initUI(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The database is released with each view and opened again by the next onCreateView.
        super.onDestroyView();
        if (db != null) {
            db.close();
            db = null;
        }
    }

    private void prepareDB() {
        File dbPath = getActivity().getDatabasePath(CITY_DB_NAME);
        // The copy only happens when the file is absent; later opens reuse the file already in the
        // databases directory.
        if (!dbPath.exists()) {
            try {
                copyDBInTo(dbPath);
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written file so the next call copies again instead of opening a
                // broken database.
                dbPath.delete();
            }
        }
        if (dbPath.exists()) {
            db = SQLiteDatabase.openDatabase(getActivity().getDatabasePath(CITY_DB_NAME).getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        }
    }

    private void initUI(View view) {
        final NumberPicker cityPicker = (NumberPicker) view.findViewById(R.id.cityPicker);
        cityPicker.disableReuse();
        final NumberPicker provincePicker = (NumberPicker) view.findViewById(R.id.provincePicker);
        // 根据 initProvince 定位省份
        int initProvinceIndex = 0;
        if (!TextUtils.isEmpty(initProvince)) {
            // An unknown name gives -1 from indexOf, which falls back to the first province.
            int provinceOfInitProvince = provinces.indexOf(initProvince);
            initProvinceIndex = provinceOfInitProvince >= 0 ? provinceOfInitProvince : 0;
        }
        setPicker(provincePicker, provinces, initProvinceIndex);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldKey, int newKey) {
                // Picker values start at 0 and ProID at 1, so the fifth province (value 4) loads
                // the cities with ProID 5. The city column is reset to its first entry.
                citys = getCitys(db, newKey + 1);
                setPicker(cityPicker, citys, 0);
            }
        });

        // 初始化生效 省份city
        int initProvinceKey = initProvinceIndex + 1; // ProID 数据库从1开始，数组从0开始
        citys = db != null ? getCitys(db, initProvinceKey > 0 ? initProvinceKey : 1) : new ArrayList<String>();

        // 根据 initCity 定位城市
        int initCityIndex = 0;
        if (!TextUtils.isEmpty(initCity)) {
            // The name is searched only within the chosen province's cities, so a city that
            // belongs to another province falls back to index 0.
            int cityOfInitCity = citys.indexOf(initCity);
            initCityIndex = cityOfInitCity >= 0 ? cityOfInitCity : 0;
        }
        setPicker(cityPicker, citys, initCityIndex);
        // cancel
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // config
        ((TextView) view.findViewById(R.id.tv_config)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is reported when the city list is empty, but the dialog still closes.
                if (onPlaceSetListener != null && !citys.isEmpty()) {
                    onPlaceSetListener.onPlaceSeted(provinces.get(provincePicker.getValue()),
                            citys.get(cityPicker.getValue()));
                }
                dismiss();
            }
        });
    }

    public OnPlaceSetListener getValueSetListener() {
        return onPlaceSetListener;
    }

    public void setOnPlaceSetListener(OnPlaceSetListener onPlaceSetListener) {
        this.onPlaceSetListener = onPlaceSetListener;
    }

    private void copyDBInTo(File dbPath) throws IOException {
        InputStream is = new BufferedInputStream(getResources().openRawResource(
                R.raw.china_province_city_zone));
        dbPath.createNewFile();
        FileOutputStream fos = new FileOutputStream(dbPath);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        int b;
        // Reads in 4 KB chunks and writes only the b bytes actually read, so the last partial
        // chunk is copied exactly.
        byte[] buffer = new byte[1024 * 4];
        while ((b = is.read(buffer)) != -1) {
            bos.write(buffer, 0, b);
        }
        bos.flush();
        bos.close();
        is.close();
    }

    private ArrayList<String> getProvinces(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("select * from T_Province", null);
        ArrayList<String> provinceList = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The column position is looked up by name, so the query does not depend on column
            // order.
            provinceList.add(cursor.getString(cursor.getColumnIndex("ProName")));
        }
        cursor.close();
        return provinceList;
    }

    private ArrayList<String> getCitys(SQLiteDatabase db, int proID) {
        // ProID is passed as a bound argument in string form.
        Cursor cursor = db.rawQuery("select * from T_City where ProID=?", new String[]{proID + ""});
        ArrayList<String> cityList = new ArrayList<>();
        while (cursor.moveToNext()) {
            cityList.add(cursor.getString(cursor.getColumnIndex("CityName")));
        }
        cursor.close();
        return cityList;
    }

    private void setPicker(NumberPicker picker, List<String> list, int selectedIndex) {
        // Without the database the lists are empty and the picker stays empty.
        if (list.isEmpty()) return;
        picker.setMinValue(0);
        // With three names the picker covers 0..2, and each value shows the name at that index.
        picker.setMaxValue(list.size() - 1);
        picker.setDisplayedValues(list.toArray(new String[0]));
        picker.setValue(selectedIndex);
    }

    /**
     * Must be called before the view is created, because initUI is the only place these values are
     * read.
     */
    public void setInitPlace(String initProvince, String initCity) {
        this.initProvince = initProvince;
        this.initCity = initCity;
    }

    public interface OnPlaceSetListener {
        void onPlaceSeted(String province, String city);
    }

}
