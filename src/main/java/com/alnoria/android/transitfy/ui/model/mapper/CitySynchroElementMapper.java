/*
 * Turns one ImportEntry into a CitySynchroElementViewModel. The entry's import type is translated
 * into the view model's element type, while the total count, loaded count, minimum app version and
 * source file pass straight through. The translation is a one-to-one switch over seven type
 * constants, and the three schema constants map to plural names on the view side.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.cityimport.ImportEntry;
import com.alnoria.android.transitfy.ui.model.CitySynchroElementViewModel;

public class CitySynchroElementMapper extends Mapper<ImportEntry, CitySynchroElementViewModel> {


    @Override
    public CitySynchroElementViewModel convert(ImportEntry input) {

        // Starts null and stays null for any import type the switch does not list, because there
        // is no default branch; the view model then receives a null type.
        CitySynchroElementViewModel.CitySynchroElementType elementType = null;
        // Switching on an enum throws NullPointerException if getType() returns null.
        switch (input.getType()) {
            case SUBWAY_NETWORK: {
                elementType = CitySynchroElementViewModel.CitySynchroElementType.SUBWAY_NETWORK;
                break;
            }
            case BUS_SCHEMA: {
                elementType = CitySynchroElementViewModel.CitySynchroElementType.BUS_SCHEMAS;
                break;
            }
            case SUBWAY_SCHEMA: {
                elementType = CitySynchroElementViewModel.CitySynchroElementType.SUBWAY_SCHEMAS;
                break;
            }
            case TRAM_SCHEMA: {
                elementType = CitySynchroElementViewModel.CitySynchroElementType.TRAM_SCHEMAS;
                break;
            }
            case TRAM_NETWORK: {
                elementType = CitySynchroElementViewModel.CitySynchroElementType.TRAM_NETWORK;
                break;
            }
            case BIKE_NETWORK: {
                elementType = CitySynchroElementViewModel.CitySynchroElementType.BIKE_NETWORK;
                break;
            }

            case BUS_NETWORK: {
                elementType = CitySynchroElementViewModel.CitySynchroElementType.BUS_NETWORK;
                break;
            }

        }

        // The constructor takes the total count before the loaded count, so swapping these two
        // arguments would still compile.
        return new CitySynchroElementViewModel(elementType, input.getTotalCount(), input.getLoadedCount(), input.getMinAppVersion(), input.getSourceFile());
    }
}
