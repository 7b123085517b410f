/*
 * Gathers what one city import needs: a Route for the city plus one ImportEntry slot for each of
 * the seven ImportEntry.FileType values. Bus, subway and tram each get a network and a schema, and
 * bike gets only a network. It is a plain mutable holder with no checks. Any slot stays null until
 * its setter runs, so readers must handle a city that lacks, say, a tram network.
 */
package com.alnoria.android.transitfy.data.cityimport;

import com.alnoria.android.transitfy.data.model.Route;

public class CityImportBundle {
  private Route city;
  /**
   * Nothing ties an entry's own FileType to the slot it is stored in; setBusSchema accepts an
   * entry of any type.
   */
  private ImportEntry busSchema;
  private ImportEntry busNetwork;
  private ImportEntry bikeNetwork;
  private ImportEntry subwayNetwork;
  private ImportEntry subwaySchema;
  private ImportEntry tramNetwork;
  private ImportEntry tramSchema;

  public CityImportBundle() {
  }

  public Route getCity() {
    return city;
  }

  public void setCity(Route city) {
    this.city = city;
  }

  public ImportEntry getBusSchema() {
    return busSchema;
  }

  public void setBusSchema(ImportEntry busSchema) {
    this.busSchema = busSchema;
  }

  public ImportEntry getBusNetwork() {
    return busNetwork;
  }

  public void setBusNetwork(ImportEntry busNetwork) {
    this.busNetwork = busNetwork;
  }

  public ImportEntry getBikeNetwork() {
    return bikeNetwork;
  }

  public void setBikeNetwork(ImportEntry bikeNetwork) {
    this.bikeNetwork = bikeNetwork;
  }

  public ImportEntry getSubwayNetwork() {
    return subwayNetwork;
  }

  public void setSubwayNetwork(ImportEntry subwayNetwork) {
    this.subwayNetwork = subwayNetwork;
  }

  public ImportEntry getSubwaySchema() {
    return subwaySchema;
  }

  public void setSubwaySchema(ImportEntry subwaySchema) {
    this.subwaySchema = subwaySchema;
  }

  public ImportEntry getTramSchema() {
    return tramSchema;
  }

  public void setTramSchema(ImportEntry tramSchema) {
    this.tramSchema = tramSchema;
  }

  public ImportEntry getTramNetwork() {
    return tramNetwork;
  }

  public void setTramNetwork(ImportEntry tramNetwork) {
    this.tramNetwork = tramNetwork;
  }
}
