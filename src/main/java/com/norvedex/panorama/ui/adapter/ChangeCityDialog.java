/*
 * Splits each map_province_cities entry into two parallel lists, provinces and their cities, kept
 * aligned by index. provinceIndex records which province's cities fill the right list, and a city
 * tap resolves both names from it. The dialog opens on the first province.
 */
package com.norvedex.panorama.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yuanfangtu.ditu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a city: provinces on the left, the chosen province's cities on the right (from the array
 * resource map_province_cities, "province:city,city,..."). setCity marks the current city; a
 * pick reports province and city and closes the dialog.
 */
public class ChangeCityDialog extends Dialog {

    public interface OnCitySelectedListener {
        void onCitySelected(String province, String city);
    }

    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final ListView lvProvince;
    private final ListView lvCity;
    private OnCitySelectedListener listener;
    private int provinceIndex;

    public ChangeCityDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_change_city);
        for (String line : context.getResources().getStringArray(R.array.map_province_cities)) {
            // For an entry "P:a,b" the province is P and its cities are [a, b]. An entry without a
            // colon has no parts[1] and throws. The city list is fixed-size.
            String[] parts = line.split(":");
            provinces.add(parts[0]);
            cities.add(Arrays.asList(parts[1].split(",")));
        }
        lvProvince = findViewById(R.id.lvProvince);
        lvCity = findViewById(R.id.lvCity);
        lvProvince.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, provinces));
        lvProvince.setOnItemClickListener((parent, view, position, id) -> showProvince(position, null));
        lvCity.setOnItemClickListener((parent, view, position, id) -> {
            // dismiss comes first, so the listener runs with the dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onCitySelected(provinces.get(provinceIndex), cities.get(provinceIndex).get(position));
            }
        });
        // Requires at least one entry, since index 0 is read.
        showProvince(0, null);
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public void setCity(String city) {
        // The first province whose list contains the city wins; an unknown city leaves the current
        // selection as it is.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).contains(city)) {
                showProvince(i, city);
                return;
            }
        }
    }

    private void showProvince(int index, String city) {
        provinceIndex = index;
        lvProvince.setItemChecked(index, true);
        lvCity.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, cities.get(index)));
        // Clears any old checked row, so a city mark from another province does not carry over.
        lvCity.clearChoices();
        if (city != null) {
            // city is non-null only when called from setCity, which has already found it in this
            // list, so indexOf returns a valid row.
            lvCity.setItemChecked(cities.get(index).indexOf(city), true);
        }
    }
}
