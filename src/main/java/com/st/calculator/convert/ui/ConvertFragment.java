/*
 * Shows the unit types in a vertical list and, on a tap, opens CaluculateUnitActivity with the
 * chosen UnitTypeBean under the extra "unit_type_bean". The adapter's click listener is built
 * around this fragment, which implements ConverterTypeChooser.
 */
package com.st.calculator.convert.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.convert.bean.UnitTypeBean;
import com.st.calculator.main.BasePageFragment;

import unnamed.UnitTypeAdapter;

/**
 * The converter page: the list of unit types; a tap opens the converter for that type.
 */
public class ConvertFragment extends BasePageFragment implements ConverterTypeChooser {

    @Override
    public int getPageTitleRes() {
        return R.string.unit_converter;
    }

    @Override
    public Object getContentView() {
        return R.layout.convert_page;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, View view) {
        RecyclerView typeList = view.findViewById(R.id.rv_unit_type);
        typeList.setLayoutManager(new LinearLayoutManager(getContext()));
        UnitTypeAdapter adapter = new UnitTypeAdapter(getContext());
        // The listener gets this fragment as its ConverterTypeChooser.
        adapter.setOnUnitTypeClickListener(new ConverterTypeListener(this));
        typeList.setAdapter(adapter);
    }

    @Override
    public void selectUnitType(UnitTypeBean unitTypeBean) {
        // Uses the fragment's context, which is null once the fragment is detached, so this needs
        // an attached fragment.
        Intent intent = new Intent(getContext(), CaluculateUnitActivity.class);
        intent.putExtra("unit_type_bean", unitTypeBean);
        getContext().startActivity(intent);
    }
}
