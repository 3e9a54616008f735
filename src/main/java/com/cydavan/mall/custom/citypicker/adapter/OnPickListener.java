package com.cydavan.mall.custom.citypicker.adapter;

import com.cydavan.mall.custom.citypicker.model.City;

/**
 * Told what happens in the city picker.
 */
public interface OnPickListener {

    /**
     * A city was chosen (the picker has closed); position is its place in the list shown.
     */
    void onPick(int position, City data);

    /**
     * The user asks for the location again; answer with CityPicker.setLocatedCity.
     */
    void onLocate();

    /**
     * The picker was closed without a choice.
     */
    void onCancel();
}
