/*
 * Shows a dialog list of countries and area codes read from a string array. show() creates the
 * fragment, stores the listener and shows it. onCreateView parses the array into CountryEntity
 * objects for AreaCodeAdapter, and its rows call onCountryClick, which reports the entity and
 * dismisses the dialog.
 */
package com.evnotra.lib.utilandview.dialog.areacodepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家和地区区号选择。The list comes from the array resource area_codes, one "name|code" entry
 * each; tapping an entry reports it and closes the dialog.
 */
public class AreaCodeSelectorFragment extends DialogFragment {
    private OnAreaCodeSelectedListener listener;

    public interface OnAreaCodeSelectedListener {
        void onAreaCodeSelected(CountryEntity entity);
    }

    public static void show(FragmentManager fragmentManager, OnAreaCodeSelectedListener listener) {
        AreaCodeSelectorFragment fragment = new AreaCodeSelectorFragment();
        // The listener is kept only in this field, not in arguments, so a fragment the system
        // recreates has none, and a tap then only closes the dialog.
        fragment.listener = listener;
        fragment.show(fragmentManager, "AreaCodeSelectorFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only removes the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.l_area_code_selector, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_area_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new AreaCodeAdapter(loadCountries()));
        return view;
    }

    private List<CountryEntity> loadCountries() {
        List<CountryEntity> countries = new ArrayList<>();
        for (String entry : getResources().getStringArray(R.array.area_codes)) {
            // split takes a regex, so the bar is escaped; an unescaped bar would split between
            // every character. An entry "Name|86" gives name Name and code 86, and an entry
            // without a bar throws ArrayIndexOutOfBoundsException.
            String[] parts = entry.split("\\|");
            countries.add(new CountryEntity(parts[0], parts[1]));
        }
        return countries;
    }

    private void onCountryClick(CountryEntity entity) {
        if (listener != null) {
            listener.onAreaCodeSelected(entity);
        }
        dismiss();
    }

    private class AreaCodeAdapter extends SimpleRecyclerAdapter<CountryEntity> {
        AreaCodeAdapter(List<CountryEntity> countries) {
            // requireContext() works here because the adapter is created in onCreateView, while
            // the fragment is attached.
            super(requireContext(), countries);
        }

        @Override
        public int getItemResource(int position) {
            return R.layout.l_area_code_item;
        }

        @Override
        protected void onBindHolder(RecyclerViewHolder holder, int position) {
            CountryEntity entity = getItem(position);
            TextView name = holder.getView(R.id.tv_area_name);
            TextView code = holder.getView(R.id.tv_area_code);
            name.setText(entity.getName());
            // The code is stored without the plus sign, so 86 is shown as +86.
            code.setText("+" + entity.getCode());
            // The listener is set again on each bind, so a recycled row reports the entity now at
            // its position.
            holder.itemView.setOnClickListener(v -> onCountryClick(entity));
        }
    }
}
