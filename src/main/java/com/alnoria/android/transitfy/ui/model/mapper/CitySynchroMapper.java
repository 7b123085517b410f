/*
 * Converts between a CityImportBundle and a flat list of CitySynchroElementViewModel entries, one
 * per import entry present in the bundle. convert walks the seven possible entries in a fixed
 * order, skips null ones and tags each element with the city's origin and code. toSynchroData goes
 * the other way: it puts each element back into the bundle slot chosen by its kind and rebuilds
 * one shared city from the elements. The counts, minimum app version and source file go into the
 * element through its constructor in one direction and come back out through differently named
 * getters in the other, so a change on either side must keep the pairing aligned.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;
import com.alnoria.android.transitfy.data.cityimport.ImportEntry;
import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.ui.model.CitySynchroElementViewModel;

import java.util.ArrayList;
import java.util.List;

public class CitySynchroMapper extends Mapper<CityImportBundle, List<CitySynchroElementViewModel>> {

    @Override
    public List<CitySynchroElementViewModel> convert(CityImportBundle data) {
        // The list order is fixed: bike network, bus network, bus schema, subway schema, subway
        // network, tram schema, tram network. A bundle whose entries are all null gives an empty
        // list.
        List<CitySynchroElementViewModel> list = new ArrayList<>();
        if (data.getBikeNetwork() != null) {
            // Each element receives the entry's total count, loaded count, minimum app version and
            // source file as constructor arguments, in that order.
            CitySynchroElementViewModel bikeNetworkElement = new CitySynchroElementViewModel(CitySynchroElementViewModel.CitySynchroElementType.BIKE_NETWORK, data.getBikeNetwork().getTotalCount(), data.getBikeNetwork().getLoadedCount(), data.getBikeNetwork().getMinAppVersion(), data.getBikeNetwork().getSourceFile());
            // getCity is read only once an entry is present and must then be non-null; every
            // element repeats the same origin and code.
            bikeNetworkElement.setOrigin(data.getCity().getOrigin());
            bikeNetworkElement.setCode(data.getCity().getCode());
            list.add(bikeNetworkElement);
        }
        if (data.getBusNetwork() != null){
            CitySynchroElementViewModel busNetworkElement = new CitySynchroElementViewModel(CitySynchroElementViewModel.CitySynchroElementType.BUS_NETWORK, data.getBusNetwork().getTotalCount(), data.getBusNetwork().getLoadedCount(), data.getBusNetwork().getMinAppVersion(), data.getBusNetwork().getSourceFile());
            busNetworkElement.setOrigin(data.getCity().getOrigin());
            busNetworkElement.setCode(data.getCity().getCode());
            list.add(busNetworkElement);
        }
        if (data.getBusSchema() != null){
            CitySynchroElementViewModel busSchemaElement = new CitySynchroElementViewModel(CitySynchroElementViewModel.CitySynchroElementType.BUS_SCHEMAS, data.getBusSchema().getTotalCount(), data.getBusSchema().getLoadedCount(), data.getBusSchema().getMinAppVersion(),data.getBusSchema().getSourceFile());
            busSchemaElement.setOrigin(data.getCity().getOrigin());
            busSchemaElement.setCode(data.getCity().getCode());
            list.add(busSchemaElement);
        }
        // For the subway pair the schema comes before the network, the reverse of the bus pair
        // above; the list order follows these blocks.
        if (data.getSubwaySchema() != null){
            CitySynchroElementViewModel subwaySchemaElement = new CitySynchroElementViewModel(CitySynchroElementViewModel.CitySynchroElementType.SUBWAY_SCHEMAS, data.getSubwaySchema().getTotalCount(), data.getSubwaySchema().getLoadedCount(), data.getSubwaySchema().getMinAppVersion(),data.getSubwaySchema().getSourceFile());
            subwaySchemaElement.setOrigin(data.getCity().getOrigin());
            subwaySchemaElement.setCode(data.getCity().getCode());
            list.add(subwaySchemaElement);
        }
        if (data.getSubwayNetwork() != null){
            CitySynchroElementViewModel subwayNetworkElement = new CitySynchroElementViewModel(CitySynchroElementViewModel.CitySynchroElementType.SUBWAY_NETWORK, data.getSubwayNetwork().getTotalCount(), data.getSubwayNetwork().getLoadedCount(), data.getSubwayNetwork().getMinAppVersion(), data.getSubwayNetwork().getSourceFile());
            subwayNetworkElement.setOrigin(data.getCity().getOrigin());
            subwayNetworkElement.setCode(data.getCity().getCode());
            list.add(subwayNetworkElement);
        }

        // Tram follows the subway pattern, with the schema before the network.
        if (data.getTramSchema() != null){
            CitySynchroElementViewModel tramSchemaElement = new CitySynchroElementViewModel(CitySynchroElementViewModel.CitySynchroElementType.TRAM_SCHEMAS, data.getTramSchema().getTotalCount(), data.getTramSchema().getLoadedCount(), data.getTramSchema().getMinAppVersion(), data.getTramSchema().getSourceFile());
            tramSchemaElement.setOrigin(data.getCity().getOrigin());
            tramSchemaElement.setCode(data.getCity().getCode());
            list.add(tramSchemaElement);
        }

        if (data.getTramNetwork() != null){
            CitySynchroElementViewModel tramNetworkElement = new CitySynchroElementViewModel(CitySynchroElementViewModel.CitySynchroElementType.TRAM_NETWORK, data.getTramNetwork().getTotalCount(), data.getTramNetwork().getLoadedCount(), data.getTramNetwork().getMinAppVersion(), data.getTramNetwork().getSourceFile());
            tramNetworkElement.setOrigin(data.getCity().getOrigin());
            tramNetworkElement.setCode(data.getCity().getCode());
            list.add(tramNetworkElement);
        }

        return list;
    }

    /**
     * Rebuilds a bundle from elements. A new bundle and city are created on each call, and only
     * the slots whose kinds appear in the list are set; the other slots are never assigned here.
     */
    public CityImportBundle toSynchroData(List<CitySynchroElementViewModel> elements) {
        CityImportBundle bundle = new CityImportBundle();
        Route city = new Route();
        // An empty list gives a bundle whose city never had its origin or code set.
        for (CitySynchroElementViewModel viewModel : elements) {
            // A new entry is made for each element, so if two elements share a kind, the later one
            // replaces the earlier in that bundle slot.
            ImportEntry entry = new ImportEntry();

            // A null kind makes this enum switch throw a NullPointerException.
            switch (viewModel.getKind()) {
                case BIKE_NETWORK:
                    bundle.setBikeNetwork(entry);
                    entry.setType(ImportEntry.FileType.BIKE_NETWORK);
                    break;
                case BUS_NETWORK:
                    bundle.setBusNetwork(entry);
                    entry.setType(ImportEntry.FileType.BUS_NETWORK);
                    break;
                case BUS_SCHEMAS:
                    bundle.setBusSchema(entry);
                    entry.setType(ImportEntry.FileType.BUS_SCHEMA);
                    break;
                case SUBWAY_SCHEMAS:
                    bundle.setSubwaySchema(entry);
                    entry.setType(ImportEntry.FileType.SUBWAY_SCHEMA);
                    break;
                case TRAM_SCHEMAS:
                    bundle.setTramSchema(entry);
                    entry.setType(ImportEntry.FileType.TRAM_SCHEMA);
                    break;
                case SUBWAY_NETWORK:
                    bundle.setSubwayNetwork(entry);
                    entry.setType(ImportEntry.FileType.SUBWAY_NETWORK);
                    break;
                case TRAM_NETWORK:
                    bundle.setTramNetwork(entry);
                    entry.setType(ImportEntry.FileType.TRAM_NETWORK);
                    break;
            }

            // These fields are filled after the switch in the same way for every kind: element id
            // to source file, required level to minimum app version, local version to total count,
            // remote version to loaded count.
            entry.setSourceFile(viewModel.getElementId());
            entry.setMinAppVersion(viewModel.getRequiredLevel());
            entry.setTotalCount(viewModel.getLocalVersion());
            entry.setLoadedCount(viewModel.getRemoteVersion());

            // the city is shared by all elements; the last non-null values win
            if (viewModel.getOrigin() != null) {
                city.setOrigin(viewModel.getOrigin());
            }
            if (viewModel.getCode() != null) {
                city.setCode(viewModel.getCode());
            }
        }
        // The city is attached even if no element carried an origin or a code.
        bundle.setCity(city);

        return bundle;
    }
}
