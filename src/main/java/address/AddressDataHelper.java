package address;

import android.content.Context;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The provinces and cities of the address pickers, read from res/raw/lib_regions.txt: one
 * "code name" line each, in GB/T 2260 six-digit codes. A code ending in 0000 is a province; a city
 * belongs to the province with its first two digits.
 * <ul>
 * <li>Taiwan, Hong Kong and Macau (codes 71, 81, 82) are listed only with includeAll;</li>
 * <li>the overseas entry (code 99) only with includeUnlimited.</li>
 * </ul>
 */
public class AddressDataHelper {
    private final Context context;
    private final ArrayList<AddressBean> provinces = new ArrayList<>();
    private final ArrayList<AddressBean> cities = new ArrayList<>();

    public AddressDataHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Reads the table; call before the getters.
     */
    public void load() {
        provinces.clear();
        cities.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.lib_regions), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(" ", 2);
                if (parts.length < 2) {
                    continue;
                }
                int code = Integer.parseInt(parts[0]);
                int provinceCode = code / 10000 * 10000;
                if (code == provinceCode) {
                    provinces.add(new AddressBean(code, 0, parts[1]));
                } else {
                    cities.add(new AddressBean(code, provinceCode, parts[1]));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("region table unreadable", e);
        }
    }

    public void init() {
        load();
    }

    /**
     * A new list each call, in table order.
     */
    public ArrayList<AddressBean> getProvinces(boolean includeAll, boolean includeUnlimited) {
        ArrayList<AddressBean> result = new ArrayList<>();
        for (AddressBean province : provinces) {
            int prefix = province.getCode() / 10000;
            if (prefix == 99) {
                if (includeUnlimited) {
                    result.add(province);
                }
            } else if (prefix >= 71) {
                if (includeAll) {
                    result.add(province);
                }
            } else {
                result.add(province);
            }
        }
        return result;
    }

    /**
     * The cities of a province, as a new list; empty for an unknown code.
     */
    public ArrayList<AddressBean> getCitiesByProvinceCode(int provinceCode) {
        ArrayList<AddressBean> result = new ArrayList<>();
        for (AddressBean city : cities) {
            if (city.getCode() / 10000 * 10000 == provinceCode) {
                result.add(city);
            }
        }
        return result;
    }

    public ArrayList<AddressBean> getCitys(int provinceCode) {
        return getCitiesByProvinceCode(provinceCode);
    }
}
