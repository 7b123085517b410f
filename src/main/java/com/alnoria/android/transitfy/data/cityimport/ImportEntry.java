/*
 * Describes one importable file: where it comes from, what kind of data it carries, the lowest app
 * version that may load it, and counters for how many items it holds versus how many were loaded.
 */
package com.alnoria.android.transitfy.data.cityimport;

public class ImportEntry {
  public enum FileType {
    BUS_SCHEMA,
    BUS_NETWORK,
    BIKE_NETWORK,
    SUBWAY_NETWORK,
    SUBWAY_SCHEMA,
    TRAM_NETWORK,
    TRAM_SCHEMA,
  }

  private int minAppVersion;
  private String sourceFile;
  /**
   * Both counters start at -1 to mean unknown; with both unset, isIncomplete gives false because
   * -1 < -1 fails.
   */
  private int totalCount = -1;
  private int loadedCount = -1;
  private FileType type;

  public int getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public int getMinAppVersion() {
    return minAppVersion;
  }

  public void setMinAppVersion(int minAppVersion) {
    this.minAppVersion = minAppVersion;
  }

  public String getSourceFile() {
    return sourceFile;
  }

  public void setSourceFile(String sourceFile) {
    this.sourceFile = sourceFile;
  }

  public int getLoadedCount() {
    return loadedCount;
  }

  public void setLoadedCount(int loadedCount) {
    this.loadedCount = loadedCount;
  }

  /**
   * For example, 3 loaded of 5 gives true. If only the loaded count was set, the total stays -1,
   * so any loaded count of -1 or more reads as complete.
   */
  public boolean isIncomplete() {
    return loadedCount < totalCount;
  }

  public boolean isCompatible() {
    // Compared against this app's version
    int appVersion = 22;
    // minAppVersion defaults to 0, so an entry that never had minAppVersion set always passes.
    return appVersion >= minAppVersion;
  }

  public FileType getType() {
    return type;
  }

  public void setType(FileType type) {
    this.type = type;
  }
}
