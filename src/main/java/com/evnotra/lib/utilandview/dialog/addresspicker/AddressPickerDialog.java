/*
 * Shows a province and city chooser with two wheels in a dialog fragment and reports the chosen
 * pair through OnPlaceSetListener2. The static showByNames and showByCodes helpers build the
 * dialog and store the start selection, options, listener and an optional extra address on its
 * fields, then show it. The address data helper is only created in onCreateView, which loads the
 * provinces, works out the start indices and fills both wheels. Turning the province wheel reloads
 * the city list and resets the city wheel to its first entry. Confirming reads both wheel
 * positions back into the province and city lists.
 */
package com.evnotra.lib.utilandview.dialog.addresspicker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evnotra.ivfassist.R;

import com.evnotra.lib.utilandview.view.picker.NumberPicker;

import app.util.DensityUtil;

import address.AddressDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支持设置初始地址
 */
public class AddressPickerDialog extends DialogFragment {
    /**
     * provinces and cities hold AddressBean objects, and provinceNames and cityNames hold their
     * names at the same indices, which lets a wheel position pick out a bean.
     */
    private ArrayList provinces = new ArrayList();
    private ArrayList cities = new ArrayList();
    /**
     * Fallback cities, used when the data helper has none for a province code.
     */
    private List addressList;
    private int provinceId;
    private int cityId;
    private ArrayList provinceNames = new ArrayList();
    private ArrayList cityNames = new ArrayList();
    private OnPlaceSetListener2 listener;
    private String provinceName;
    private String cityName;
    private AddressBean selectedAddress;

    /**
     * Passed to each wheel's setWrapSelectorWheel; the shorter showBy overloads all pass true.
     */
    private boolean wrapSelector = true;
    private AddressDataHelper addressDataHelper;

    private boolean includeAll = false;
    private boolean includeUnlimited = false;

    public AddressPickerDialog() {
    }

    public static void showByNames(FragmentManager fragmentManager, String provinceName, String cityName,
                                   OnPlaceSetListener2 listener) {
        showByNames(fragmentManager, provinceName, cityName, null, null, listener);
    }

    /**
     * Fills a wheel with the given names as its displayed values over the range 0 to size minus
     * one, then selects index; three names give the range 0..2.
     */
    private void setupPicker(NumberPicker picker, List data, int index) {
        picker.setMinValue(0);
        picker.setMaxValue(data.size() - 1);
        picker.setDisplayedValues((String[]) data.toArray(new String[]{}));
        picker.setWrapSelectorWheel(wrapSelector);
        picker.setValue(index);
    }

    /**
     * Keeps a given address list as it is. When no list is given but a selected address is, that
     * single address becomes the list, so choosing it as a province still yields it as the city if
     * the helper has no cities for its code.
     */
    private void setAddress(AddressBean selectedAddress, List addressList) {
        this.selectedAddress = selectedAddress;
        this.addressList = addressList != null || selectedAddress == null ? addressList :
                Collections.singletonList(selectedAddress);
    }

    private static ArrayList toNames(ArrayList src) {
        ArrayList names = new ArrayList();
        for (Object object : src) {
            AddressBean bean = (AddressBean) object;
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * A city name wins over a city id. A name that is not found, or an id with no match, gives
     * index 0, and when several cities share the id the last one is used.
     */
    private int getCityIndex() {
        int index;

        if (!TextUtils.isEmpty(cityName)) {
            index = cityNames.indexOf(cityName);
            if (index < 0) {
                index = 0;
            }
        } else if (cityId != 0) {
            index = 0;
            for (int i = 0; i < cities.size(); i++) {
                AddressBean addressBean = (AddressBean) cities.get(i);
                if (addressBean.getId() == cityId) {
                    index = i;
                }
            }
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Uses the same name-then-id rules as getProvinceIndex but returns the code used to load
     * cities, defaulting to the first province's code, so the province list must not be empty.
     */
    private int getProvinceCode() {
        int code = ((AddressBean) provinces.get(0)).getCode();
        if (!TextUtils.isEmpty(provinceName)) {
            int index = provinceNames.indexOf(provinceName);
            if (index >= 0) {
                code = ((AddressBean) provinces.get(index)).getCode();
            }
        } else if (provinceId != 0) {
            for (int i = 0; i < provinces.size(); i++) {
                AddressBean addressBean = (AddressBean) provinces.get(i);
                if (addressBean.getId() == provinceId) {
                    code = ((AddressBean) provinces.get(i)).getCode();
                }
            }
        }
        return code;
    }

    private int getProvinceIndex() {
        int index = 0;
        if (!TextUtils.isEmpty(provinceName)) {
            index = provinceNames.indexOf(provinceName);
            if (index < 0) {
                index = 0;
            }
        } else if (provinceId != 0) {
            for (int i = 0; i < provinces.size(); i++) {
                AddressBean addressBean = (AddressBean) provinces.get(i);
                if (addressBean.getId() == provinceId) {
                    index = i;
                }
            }
        }
        return index;
    }

    private void setupPickers(View v) {
        final NumberPicker cityPicker = v.findViewById(R.id.cityPicker);
        cityPicker.disableReuse();

        final NumberPicker provincePicker = v.findViewById(R.id.provincePicker);
        int selPro = getProvinceIndex();
        setupPicker(provincePicker, provinceNames, selPro);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onProvinceChanged(cityPicker, picker, oldVal, newVal));
        // The first city list comes from this code, so the city wheel matches the province
        // selected at start.
        cities = getCities(getProvinceCode());
        cityNames = toNames(cities);
        int selCity = getCityIndex();
        setupPicker(cityPicker, cityNames, selCity);

        v.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancel);
        v.findViewById(R.id.tv_config).setOnClickListener(view -> onConfirm(provincePicker, cityPicker, view));
    }

    /**
     * Replaces the cities and their names before resetting the city wheel, so onConfirm reads from
     * the list the wheel now shows.
     */
    private void onProvinceChanged(NumberPicker cityPicker, NumberPicker picker, int oldVal, int newVal) {
        cities = getCities(((AddressBean) provinces.get(newVal)).getCode());
        cityNames = toNames(cities);
        setupPicker(cityPicker, cityNames, 0);
    }

    private void onCancel(View view) {
        dismiss();
    }

    /**
     * Both wheel values index straight into the current provinces and cities lists; with no
     * listener the dialog just closes.
     */
    private void onConfirm(NumberPicker provincePicker, NumberPicker cityPicker, View view) {
        if (listener != null) {
            AddressBean provinceBean = (AddressBean)provinces.get(provincePicker.getValue());
            AddressBean cityBean = (AddressBean)cities.get(cityPicker.getValue());
            listener.onPlaceSeted(provinceBean, cityBean);
        }
        dismiss();
    }

    public static void showByCodes(FragmentManager fragmentManager, int provinceId, int cityId, AddressBean selectedAddress, List addressList
            , boolean includeAll, boolean includeUnlimited, OnPlaceSetListener2 listener) {
        showByCodes(fragmentManager, provinceId, cityId, selectedAddress, addressList, includeAll, includeUnlimited, true, listener);
    }

    /**
     * The two ints are compared with AddressBean ids, not codes, when finding the start indices.
     */
    public static void showByCodes(FragmentManager fragmentManager, int provinceId, int cityId, AddressBean selectedAddress, List addressList
            , boolean includeAll, boolean includeUnlimited, boolean wrapSelector, OnPlaceSetListener2 listener) {
        AddressPickerDialog dialog = new AddressPickerDialog();
        dialog.setListener(listener);
        dialog.setCodes(provinceId, cityId);
        dialog.setOptions(includeAll, includeUnlimited);
        dialog.setAddress(selectedAddress, addressList);
        dialog.wrapSelector = wrapSelector;
        dialog.show(fragmentManager, "AddressPickerDialog");
    }

    public static void showByNames(FragmentManager fragmentManager, String provinceName, String cityName, AddressBean selectedAddress, List addressList
            , OnPlaceSetListener2 listener) {
        showByNames(fragmentManager, provinceName, cityName, selectedAddress, addressList, false, false, listener);
    }

    public static void showByNames(FragmentManager fragmentManager, String provinceName, String cityName, AddressBean selectedAddress, List addressList
            , boolean includeAll, boolean includeUnlimited, OnPlaceSetListener2 listener) {
        showByNames(fragmentManager, provinceName, cityName, selectedAddress, addressList, includeAll, includeUnlimited, true, listener);
    }

    public static void showByNames(FragmentManager fragmentManager, String provinceName, String cityName, AddressBean selectedAddress, List addressList,
                                   boolean includeAll, boolean includeUnlimited, boolean wrapSelector, OnPlaceSetListener2 listener) {
        AddressPickerDialog dialog = new AddressPickerDialog();
        dialog.setListener(listener);
        dialog.setNames(provinceName, cityName);
        dialog.setOptions(includeAll, includeUnlimited);
        dialog.setAddress(selectedAddress, addressList);
        dialog.wrapSelector = wrapSelector;
        dialog.show(fragmentManager, "AddressPickerDialog");
    }

    public void setCodes(int provinceId, int cityId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
    }

    public void setNames(String provinceName, String cityName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    public void setListener(OnPlaceSetListener2 listener) {
        this.listener = listener;
    }

    public void setOptions(boolean includeAll, boolean includeUnlimited) {
        this.includeAll = includeAll;
        this.includeUnlimited = includeUnlimited;
    }

    /**
     * Loads the cities for a province code from the helper and, only when it returns none, adds
     * the fallback address list; the helper must already have been created in onCreateView.
     */
    public ArrayList getCities(int provinceId) {
        ArrayList cities = addressDataHelper.getCitiesByProvinceCode(provinceId);
        if (cities.isEmpty() && this.addressList != null) {
            cities.addAll(this.addressList);
        }
        return cities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_NoTitle_Round);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d_citypicker, parent, false);
        addressDataHelper = new AddressDataHelper(getContext());
        addressDataHelper.init();

        // A selected address is appended after the helper's provinces, so it becomes the last
        // province entry and its name takes part in name lookups.
        provinces = addressDataHelper.getProvinces(includeAll, includeUnlimited);
        if (selectedAddress != null) {
            provinces.add(selectedAddress);
        }
        provinceNames = toNames(provinces);
        setupPickers(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // Sets the dialog width to 280 dp and its height to -2, which is WRAP_CONTENT.
            window.setLayout(DensityUtil.dpToPx(280.0F), -2);
        }
    }

    /**
     * 已过时
     */
    @Deprecated
    public interface OnPlaceSetListener {
        void onPlaceSeted(String provinceName, String cityName);
    }

    /**
     * Called on confirm with the beans at the two wheel positions.
     */
    public interface OnPlaceSetListener2 {
        void onPlaceSeted(AddressBean province, AddressBean city);
    }
}
